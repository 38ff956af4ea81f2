/*
 * Click listener that closes the floating menu with its animation, then shares the story's title,
 * a newline and the text as currently displayed, including the blank lines added around it.
 */
package com.tortator.lovestories.function.detail

import android.view.View

import com.tortator.lovestories.R
import app.common.AppUtils
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.tortator.lovestories.model.Item_StoryList
import com.github.clans.fab.FloatingActionMenu

class FamousShareClickListener(
 private val activity: DetailFamousActivity,
 private val story: Item_StoryList,
) : View.OnClickListener {
 override fun onClick(v: View) {
  activity.findViewById<FloatingActionMenu>(
   R.id.menu_green,
  ).close(true)
  AppUtils.shareSms(
   activity,
   story.storyTitle + '\n' + activity.findViewById<CustomTextView>(R.id.tvDetailFamous).text.toString(),
  )
 }
}
