/*
 * One call that returns an object of any type.
 */
package app.service

interface ServiceHost {
    fun get(): Any
}
