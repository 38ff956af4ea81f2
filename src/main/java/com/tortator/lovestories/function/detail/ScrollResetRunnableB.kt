package com.tortator.lovestories.function.detail

import android.view.ViewGroup
import android.widget.RelativeLayout

import app.stories.core.ResourceIds
import com.tortator.lovestories.common.baseclass.CustomTextView

/**
 * Returns the story text to the top; child views get first claim on focus after that.
 */
class ScrollResetRunnableB(private val owner: DetailAdListener) : Runnable {
 override fun run() {
  owner.activity.findViewById<CustomTextView>(ResourceIds.ViewIds.tvDetail).scrollTo(0, 0)
  owner.activity.findViewById<RelativeLayout>(ResourceIds.ViewIds.background)
   .descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
 }
}
