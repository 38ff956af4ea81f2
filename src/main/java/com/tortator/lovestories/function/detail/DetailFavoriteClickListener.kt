/*
 * Toggles the story's favorite state through a new EssayPresenter built from the activity on each
 * click.
 */
package com.tortator.lovestories.function.detail

import android.view.View

import app.essay.presenter.EssayPresenter
import com.tortator.lovestories.model.Story

/**
 * Marks the story as a favorite when it isn't one, else removes the mark; the Story keeps the new
 * value so the next tap turns it back.
 */
class DetailFavoriteClickListener(
 private val activity: DetailActivity,
 private val story: Story,
) : View.OnClickListener {
 override fun onClick(v: View) {
  val presenter = EssayPresenter(activity, activity)
  // 0 means not a favorite; any other value counts as marked.
  if (story.favorite == 0) {
   presenter.markFavorite(story.Id)
   story.favorite = 1
  } else {
   presenter.unmarkFavorite(story.Id)
   story.favorite = 0
  }
 }
}
