/*
 * Runnable that returns the detail text view to its first line and lets the background container
 * take focus only when none of its children want it.
 */
package com.tortator.lovestories.function.detail

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView

class DetailScrollResetRunnable(private val activity: DetailActivity) : Runnable {
 override fun run() {
  activity.findViewById<CustomTextView>(R.id.tvDetail).scrollTo(0, 0)
  activity.findViewById<RelativeLayout>(R.id.background)
   .descendantFocusability =
   ViewGroup.FOCUS_AFTER_DESCENDANTS
 }
}
