/*
 * Displays a single story fetched by id and lets the reader change how it looks and act on it.
 * onCreate reads the saved dark-mode and font flags, asks EssayPresenter for the story, sets up
 * ads and schedules a delayed scroll reset. The showStory callback fills the text view and
 * attaches a listener object, each holding this activity, to the translate, share, size, favourite
 * and dark-mode buttons. Dark-mode changes are saved back to preferences, so the next launch
 * starts in the same mode.
 */
package com.tortator.lovestories.function.detail

import android.os.Bundle
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import app.constants.WordKeys
import app.common.AppUtils
import app.essay.presenter.EssayPresenter
import app.essay.view.EssayView
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseActivity
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.tortator.lovestories.model.Story
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import androidx.core.content.ContextCompat

/**
 * Shows one story chosen by the id extra; colours and text size come from saved preferences.
 */
class DetailActivity : BaseActivity(), EssayView {
 lateinit var mHandler: Handler
 /**
  * Kept as a single instance so onStop and onDestroy cancel exactly the callback that
  * scheduleScrollReset posted; the resets posted on the text view elsewhere are separate objects.
  */
 var scrollResetTask: Runnable = DetailScrollResetRunnable(this)
 lateinit var mAdView: AdView

 lateinit var mInterstitialAd: InterstitialAd

 override val layoutId: Int
    get() = R.layout.activity_view_detail
 var darkMode = false
 var largeText = true

 /**
  * Flips darkMode and repaints to match: white text on black when turning on, dark grey on white
  * when turning off. The new value is saved so onCreate restores it.
  */
 private fun toggleDarkMode() {
  if (darkMode) {
   darkMode = false
   findViewById<CustomTextView>(R.id.tvDetail).setTextColor(
    ContextCompat.getColor(
     this,
     R.color.dark_grey,
    ),
   )
   findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
    ContextCompat.getColor(
     this,
     R.color.white,
    ),
   )
  } else {
   darkMode = true
   findViewById<CustomTextView>(R.id.tvDetail).setTextColor(
    ContextCompat.getColor(
     this,
     R.color.white,
    ),
   )
   findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
    ContextCompat.getColor(
     this,
     R.color.black,
    ),
   )
  }
  mySharePreference.setDarkMode(darkMode)
 }

 private fun scheduleScrollReset() {
  // mHandler is assigned only here, so onStop and onDestroy rely on onCreate having reached this
  // call before they remove the task.
  mHandler = Handler()
  // Runs the task once, one minute from now.
  mHandler.postDelayed(scrollResetTask, 60000)
 }

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  darkMode = mySharePreference.isDarkMode()
  largeText = mySharePreference.isFontEnabled()
  // Falls back to id 0 when the extra is absent.
  val storyId = intent.getIntExtra(WordKeys.wordId, 0)
  // The presenter gets this activity both as context and as the EssayView whose showStory receives
  // the loaded story.
  EssayPresenter(this, this).showStory(storyId)
  setupAds()
  scheduleScrollReset()
  if (darkMode) {
   findViewById<CustomTextView>(R.id.tvDetail).setTextColor(
    ContextCompat.getColor(
     this,
     R.color.white,
    ),
   )
   findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
    ContextCompat.getColor(
     this,
     R.color.black,
    ),
   )
  } else {
   findViewById<CustomTextView>(R.id.tvDetail).setTextColor(
    ContextCompat.getColor(
     this,
     R.color.dark_grey,
    ),
   )
   findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
    ContextCompat.getColor(
     this,
     R.color.white,
    ),
   )
  }
  // Only the enabled case changes the size, to 20sp; otherwise the size set by the layout stays.
  if (largeText) {
   findViewById<CustomTextView>(R.id.tvDetail).setTextSize(
    TypedValue.COMPLEX_UNIT_SP,
    20f,
   )
  }
 }

 override fun showStory(story: Story) {
  findViewById<CustomTextView>(R.id.tvDetail).apply {
   movementMethod = ScrollingMovementMethod()
   setTextIsSelectable(true)
   typeface = getAppTypeface()
   // Pads the story with one leading and three trailing line breaks, so a story "Hi" shows as a
   // newline, "Hi", then three newlines.
   text = "\n${story.content}\n\n\n"
  }

  // Posting queues the reset behind the text view's pending layout, so new text starts scrolled to
  // the top.
  findViewById<CustomTextView>(R.id.tvDetail).post(
   DetailScrollResetRunnable(
    this,
   ),
  )

  findViewById<FloatingActionButton>(R.id.btnTranslate).setOnClickListener(
   DetailTranslateClickListener(
    this,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnShare).setOnClickListener(
   DetailShareClickListener(
    this,
    story,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnUpSize).setOnClickListener(
   DetailUpSizeClickListener(
    this,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnFavorite).setOnClickListener(
   DetailFavoriteClickListener(this, story),
  )
  findViewById<CustomTextView>(R.id.tvDetail).setTextColor(
   ContextCompat.getColor(
    this,
    R.color.dark_grey,
   ),
  )
  findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
   ContextCompat.getColor(
    this,
    R.color.white,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnDartMode).setOnClickListener(
   DetailDarkModeClickListener(this),
  )
 }

 companion object {
  /**
   * Gives code outside the class a way to run the private toggle for a given activity.
   */
  fun toggleDarkModeFor(activity: DetailActivity) {
   activity.toggleDarkMode()
  }
 }

 /**
  * Online, the banner loads and gets a listener; offline it is hidden and the text is reset to the
  * top instead. The full-screen ad is created and loaded in both cases.
  */
 private fun setupAds() {
  if (AppUtils.isNetworkAvailable(this)) {
   findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
   findViewById<AdView>(R.id.adView).adListener =
    DetailAdListener(this)
  } else {
   findViewById<AdView>(R.id.adView).visibility = View.GONE
   findViewById<CustomTextView>(R.id.tvDetail).post(
    DetailScrollResetRunnable(
     this,
    ),
   )
  }
  mInterstitialAd = InterstitialAd(this)
  mInterstitialAd.adUnitId = getStringById(R.string.ads_full)
  mInterstitialAd.loadAd(AdRequest.Builder().build())
 }

 /**
  * Consumes every menu item, but closes the screen only for the home item.
  */
 override fun onOptionsItemSelected(item: MenuItem): Boolean {
  if (item.itemId == android.R.id.home) finish()
  return true
 }

 override fun onDestroy() {
  mHandler.removeCallbacks(scrollResetTask)
  super.onDestroy()
 }

 override fun onStop() {
  // The delayed reset is scheduled only from onCreate, so once removed here it is not queued again
  // when the activity returns to the foreground.
  mHandler.removeCallbacks(scrollResetTask)
  super.onStop()
 }
}
