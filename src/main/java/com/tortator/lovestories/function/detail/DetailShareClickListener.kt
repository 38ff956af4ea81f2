/*
 * Closes the floating action menu, then shares the story through AppUtils.shareSms.
 */
package com.tortator.lovestories.function.detail

import android.view.View

import com.tortator.lovestories.R
import app.common.AppUtils
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.tortator.lovestories.model.Story
import com.github.clans.fab.FloatingActionMenu

class DetailShareClickListener(
 private val activity: DetailActivity,
 private val story: Story,
) : View.OnClickListener {
 override fun onClick(v: View) {
  activity.findViewById<FloatingActionMenu>(
   R.id.menu_green,
  ).close(true)
  // Shares the title, a newline, then tvDetail's text as it is displayed now.
  AppUtils.shareSms(
   activity,
   story.title + '\n' + activity.findViewById<CustomTextView>(R.id.tvDetail).text.toString(),
  )
 }
}
