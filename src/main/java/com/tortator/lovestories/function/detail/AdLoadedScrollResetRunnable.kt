/*
 * DetailAdListener posts this once the banner has loaded. It runs later on the main thread and
 * reaches tvDetail and background through the listener's activity, so both must be in that layout.
 */
package com.tortator.lovestories.function.detail

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView

/**
 * Scrolls the story back to the top; the background takes focus only when no child wants it.
 */
class AdLoadedScrollResetRunnable(private val owner: DetailAdListener) : Runnable {
 override fun run() {
  owner.activity.findViewById<CustomTextView>(R.id.tvDetail).scrollTo(0, 0)
  owner.activity.findViewById<RelativeLayout>(R.id.background)
   .descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
 }
}
