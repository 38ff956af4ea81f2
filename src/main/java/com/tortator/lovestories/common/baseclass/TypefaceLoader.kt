/*
 * Maps a style to a font file name, then loads that file from the assets fonts folder, caching
 * each loaded Typeface by file name for reuse.
 */
package com.tortator.lovestories.common.baseclass

import android.content.Context
import android.graphics.Typeface

object TypefaceLoader {

    /**
     * Keyed by font file name, with at most three entries because getFontFileName returns only
     * three names.
     */
    private val typefaceCache = HashMap<String, Typeface>()

    fun getTypeface(ctx: Context, fontStyle: Int): Typeface? {

        return loadTypeface(ctx, getFontFileName(fontStyle))

    }

    private fun loadTypeface(context: Context, typefaceFileName: String): Typeface? {
        var typeface: Typeface? = typefaceCache[typefaceFileName]
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, "fonts/$typefaceFileName")
            } catch (e: Exception) {
                // A failed load returns null and caches nothing, so the next call tries again.
                return null
            }

            typefaceCache[typefaceFileName] = typeface
        }

        return typeface
    }

    /**
     * BOLD_ITALIC falls back to regular.
     */
    private fun getFontFileName(fontStyle: Int): String {

        return if (fontStyle == Typeface.BOLD) {
            "Lato-Bold.ttf"
        } else {
            if (fontStyle == Typeface.ITALIC) {
                "Lato-Italic.ttf"
            } else "Lato.ttf"
        }
    }

}
