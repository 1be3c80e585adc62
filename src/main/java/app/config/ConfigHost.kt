/*
 * An interface with two no-argument calls, reset and destroy, which implementers define.
 */
package app.config

interface ConfigHost {
    fun reset()

    fun destroy()
}
