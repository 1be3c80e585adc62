/*
 * Declares one operation mapping an array of stack trace elements to another.
 */
package app.trace

interface ClockSource {
    fun trimRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
