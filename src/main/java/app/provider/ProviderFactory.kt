/*
 * An empty class with no members or state.
 */
package app.provider

class ProviderFactory
