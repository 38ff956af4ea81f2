package com.tortator.lovestories.function.detail

import android.view.ViewGroup
import android.widget.RelativeLayout

import app.stories.core.ResourceIds
import com.tortator.lovestories.common.baseclass.CustomTextView

/**
 * Scrolls the text to the top and lets child views take focus before the background does.
 */
class FamousScrollResetRunnable(private val activity: DetailFamousActivity) : Runnable {
 override fun run() {
  activity.findViewById<CustomTextView>(ResourceIds.ViewIds.tvDetailFamous).scrollTo(0, 0)
  activity.findViewById<RelativeLayout>(ResourceIds.ViewIds.background).descendantFocusability =
   ViewGroup.FOCUS_AFTER_DESCENDANTS
 }
}
