/*
 * Each click inverts activity.largeText, resizes tvDetail to match and stores the new value
 * through setFontEnabled.
 */
package com.tortator.lovestories.function.detail

import android.util.TypedValue
import android.view.View

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView

/**
 * Switches the story between the large 20sp text and the layout's own size, and saves the choice.
 */
class DetailUpSizeClickListener(private val activity: DetailActivity) : View.OnClickListener {
 override fun onClick(v: View) {
  activity.largeText = !activity.largeText
  val textView = activity.findViewById<CustomTextView>(R.id.tvDetail)
  if (activity.largeText) {
   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
  } else {
   // getDimension returns pixels, so the size is set in px; the 20sp above follows the font scale,
   // as 40 px at a scaledDensity of 2.
   textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.text_size_detail))
  }
  activity.mySharePreference.setFontEnabled(activity.largeText)
 }
}
