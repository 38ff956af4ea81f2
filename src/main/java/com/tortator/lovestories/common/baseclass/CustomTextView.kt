/*
 * TextView that applies a Lato font chosen by text style through the shared TypefaceLoader cache.
 * Constructors that take attributes read android:textStyle from the XML, and the plain constructor
 * uses the normal style.
 */
package com.tortator.lovestories.common.baseclass

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView : AppCompatTextView {

    val ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android"

    constructor(context: Context) : super(context) {
        setTypeface(TypefaceLoader.getTypeface(context, Typeface.NORMAL))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyTextStyle(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyTextStyle(context, attrs)
    }

    private fun applyTextStyle(context: Context, attrs: AttributeSet) {
        // Reads the raw integer style and defaults to NORMAL when the attribute is absent; if
        // loading fails, the current typeface is kept.
        val textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL)
        val typeface = TypefaceLoader.getTypeface(context, textStyle)
        if (typeface != null) {
            setTypeface(typeface)
        }
    }

}
