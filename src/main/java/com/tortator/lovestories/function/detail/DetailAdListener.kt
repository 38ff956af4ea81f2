/*
 * Each callback posts a reset runnable on tvDetail's queue instead of scrolling at once, so the
 * reset runs after the callback returns. Both runnables do the same work and use this listener to
 * reach the activity.
 */
package com.tortator.lovestories.function.detail

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.google.android.gms.ads.AdListener

/**
 * Scrolls the story back to the top once the banner has loaded or failed, since either changes the
 * layout.
 */
class DetailAdListener(val activity: DetailActivity) : AdListener() {
 override fun onAdLoaded() {
  activity.findViewById<CustomTextView>(R.id.tvDetail).post(AdLoadedScrollResetRunnable(this))
 }

 override fun onAdFailedToLoad(errorCode: Int) {
  activity.findViewById<CustomTextView>(R.id.tvDetail).post(AdFailedScrollResetRunnable(this))
 }
}
