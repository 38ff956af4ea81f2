/*
 * Each click inverts activity.darkMode and then derives both colours from the new value: dark
 * gives white text on black, light gives dark grey text on white. The new value is stored right
 * after, so the view and the saved setting change together.
 */
package com.tortator.lovestories.function.detail

import android.view.View
import android.widget.RelativeLayout

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView
import androidx.core.content.ContextCompat

/**
 * Flips the mode, repaints text and background, and saves it in the setting DetailActivity uses.
 */
class FamousDarkModeClickListener(private val activity: DetailFamousActivity) : View.OnClickListener {
 override fun onClick(v: View) {
  activity.darkMode = !activity.darkMode
  val textColor = if (activity.darkMode) R.color.white else R.color.dark_grey
  val backgroundColor = if (activity.darkMode) R.color.black else R.color.white
  activity.findViewById<CustomTextView>(R.id.tvDetailFamous).setTextColor(
   ContextCompat.getColor(activity, textColor),
  )
  activity.findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
   ContextCompat.getColor(activity, backgroundColor),
  )
  activity.mySharePreference.setDarkMode(activity.darkMode)
 }
}
