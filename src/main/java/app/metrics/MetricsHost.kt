/*
 * One call that returns a factory of any type.
 */
package app.metrics

interface MetricsHost {
    fun createFactory(): Any
}
