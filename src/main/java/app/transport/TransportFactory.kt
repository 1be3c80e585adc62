/*
 * Holds one integer, kind, fixed at construction and read-only.
 */
package app.transport

class TransportFactory(val kind: Int)
