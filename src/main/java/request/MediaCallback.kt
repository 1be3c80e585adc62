/*
 * Callback contracts for media requests. A failure carries the url, the status, the exception, the
 * raw error body and the response headers.
 */
package request

import java.io.IOException

/** The answer of a request: a failed load (with what the server sent) or the release of the request. */
interface MediaCallback {
    /**
     * Everything but the status code may be null.
     */
    fun onLoadFailed(url: String?, statusCode: Int, error: IOException?, errorResponse: ByteArray?, headers: Map<String?, String?>?)

    fun onRelease()
}

/** Takes the response of a request back with the url and the headers it was sent with. */
interface MediaRequestHandler {
    /**
     * failed separates error delivery from success. Here the headers are an untyped list, unlike
     * the map in MediaCallback.
     */
    fun deliverResponse(failed: Boolean, statusCode: Int, error: IOException?, body: ByteArray?, url: String?, headers: List<*>?)
}
