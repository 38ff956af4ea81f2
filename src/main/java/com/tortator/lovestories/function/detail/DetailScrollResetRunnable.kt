package com.tortator.lovestories.function.detail

import android.view.ViewGroup
import android.widget.RelativeLayout

import app.stories.core.ResourceIds
import com.tortator.lovestories.common.baseclass.CustomTextView

/**
 * Scrolls the story to the top and lets child views take focus before the background does.
 */
class DetailScrollResetRunnable(private val activity: DetailActivity) : Runnable {
 override fun run() {
  activity.findViewById<CustomTextView>(ResourceIds.ViewIds.tvDetail).scrollTo(0, 0)
  activity.findViewById<RelativeLayout>(ResourceIds.ViewIds.background)
   .descendantFocusability =
   ViewGroup.FOCUS_AFTER_DESCENDANTS
 }
}
