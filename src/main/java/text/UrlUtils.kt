/*
 * Joins the two strings as they are and adds no separator between them.
 */
package text

object UrlUtils {
    /** The url with the query part appended. */
    @JvmStatic
    fun concat(url: String, query: String): String = url + query
}
