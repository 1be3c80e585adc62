/*
 * Mutable result holder: code stays 0 and body null until a caller fills them.
 */
package network

/** The status code and body text of an HTTP answer. */
class HttpResponse {
    var code: Int = 0
    var body: String? = null
}
