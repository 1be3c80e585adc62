/*
 * copy overwrites any existing destination, and a missing source throws NoSuchFileException.
 */
package fileio

import java.io.File

object FileUtils {
    /** Copies source's bytes to destination, replacing what it held. */
    @JvmStatic
    fun copy(source: File, destination: File) {
        source.copyTo(destination, overwrite = true)
    }
}
