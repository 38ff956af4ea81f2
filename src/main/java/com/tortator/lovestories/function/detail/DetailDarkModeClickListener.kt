/*
 * Every click is handed to DetailActivity.toggleDarkModeFor with the activity given here.
 */
package com.tortator.lovestories.function.detail

import android.view.View

class DetailDarkModeClickListener(private val activity: DetailActivity) : View.OnClickListener {
 override fun onClick(v: View) {
  DetailActivity.toggleDarkModeFor(activity)
 }
}
