/*
 * Marker interfaces for results and recording callbacks, a result that keeps nothing, and the host
 * that records.
 */
package app.recorder

interface ExtractorResult

interface RecordingCallback

/** A result that keeps nothing. */
class ByteRecorder : ExtractorResult

interface RecorderHost {
    fun onRecording(callback: RecordingCallback)

    fun createResult(id: Int, type: Int): ExtractorResult

    fun stop()
}
