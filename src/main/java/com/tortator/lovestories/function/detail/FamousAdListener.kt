/*
 * Both callbacks post instead of acting at once, so the reset runs after the callback returns; the
 * runnables get this listener and read the activity from it.
 */
package com.tortator.lovestories.function.detail

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.google.android.gms.ads.AdListener

/**
 * Scrolls the text back to the top once the banner has loaded or failed, since either changes the
 * layout.
 */
class FamousAdListener(val activity: DetailFamousActivity) : AdListener() {
 override fun onAdLoaded() {
  activity.findViewById<CustomTextView>(R.id.tvDetailFamous).post(FamousAdLoadedScrollResetRunnable(this))
 }

 override fun onAdFailedToLoad(errorCode: Int) {
  activity.findViewById<CustomTextView>(R.id.tvDetailFamous).post(FamousAdFailedScrollResetRunnable(this))
 }
}
