/*
 * Displays a story passed whole in the intent rather than loaded by id, rendering its description
 * as HTML. onCreate does everything in one pass: it applies the saved font and dark-mode flags,
 * fills the text view, sets up the banner, queues a scroll reset and attaches listener objects,
 * each holding this activity, to the translate, share, size and dark-mode buttons.
 */
package com.tortator.lovestories.function.detail

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import app.common.AppUtils
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseActivity
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.tortator.lovestories.model.Item_StoryList
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.core.content.ContextCompat

class DetailFamousActivity : BaseActivity() {

 override val layoutId: Int
    get() = R.layout.activity_view_famous
 var darkMode = false
 var largeText = true

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  darkMode = mySharePreference.isDarkMode()
  largeText = mySharePreference.isFontEnabled()
  // Only enabled large text changes the size, to 20sp; colours are applied either way from the
  // saved dark-mode flag.
  if (largeText) {
   findViewById<CustomTextView>(R.id.tvDetailFamous).setTextSize(
    TypedValue.COMPLEX_UNIT_SP,
    20f,
   )
  }
  if (darkMode) {
   findViewById<CustomTextView>(R.id.tvDetailFamous).setTextColor(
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
   findViewById<CustomTextView>(R.id.tvDetailFamous).setTextColor(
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
  // The cast is not nullable, so launching without an "item_story" extra of this type throws here.
  val item =
   intent.getSerializableExtra("item_story") as Item_StoryList
  findViewById<CustomTextView>(R.id.tvDetailFamous).apply {
   movementMethod = ScrollingMovementMethod()
   setTextIsSelectable(true)
   typeface = getAppTypeface()
   // The description is wrapped in HTML breaks, one above and three below, and passed to
   // AppUtils.setHtmlText rather than set as plain text.
   AppUtils.setHtmlText(this, "<br/>" + item.storyDes + "<br/><br/><br/>")
  }

  if (AppUtils.isNetworkAvailable(this)) {
   findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
   findViewById<AdView>(R.id.adView).adListener =
    FamousAdListener(this)
  } else {
   findViewById<AdView>(R.id.adView).visibility = View.GONE
   findViewById<CustomTextView>(R.id.tvDetailFamous).post(
    FamousScrollResetRunnable(
     this,
    ),
   )
  }

  // Queued on every start so the text opens at the top once layout has run; when offline, an
  // earlier reset has already been queued as well.
  findViewById<CustomTextView>(R.id.tvDetailFamous).post(
   FamousScrollResetRunnable(
    this,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnTranslate).setOnClickListener(
   FamousTranslateClickListener(
    this,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnShare).setOnClickListener(
   FamousShareClickListener(
    this,
    item,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnUpSize).setOnClickListener(
   FamousUpSizeClickListener(
    this,
   ),
  )
  findViewById<FloatingActionButton>(R.id.btnDartMode).setOnClickListener(
   FamousDarkModeClickListener(
    this,
   ),
  )
 }

 override fun onOptionsItemSelected(item: MenuItem): Boolean {
  if (item.itemId == android.R.id.home) finish()
  return true
 }
}
