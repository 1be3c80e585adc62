/*
 * Both accessors read FontInfo's own fields, and kind does not change what either one returns.
 */
package fontstyle

import androidx.core.provider.FontsContractCompat.FontInfo

/** Reads the weight and slant of a font entry for the closest-style match. */
class StyleExtractor(val kind: Int) {
    fun getWeight(font: FontInfo): Int = font.weight

    fun isItalic(font: FontInfo): Boolean = font.isItalic
}
