/*
 * Runnable for the famous-story screen that scrolls its text view back to the top and sets the
 * background to take focus only after its children decline it.
 */
package com.tortator.lovestories.function.detail

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView

class FamousScrollResetRunnable(private val activity: DetailFamousActivity) : Runnable {
 override fun run() {
  activity.findViewById<CustomTextView>(R.id.tvDetailFamous).scrollTo(0, 0)
  activity.findViewById<RelativeLayout>(R.id.background).descendantFocusability =
   ViewGroup.FOCUS_AFTER_DESCENDANTS
 }
}
