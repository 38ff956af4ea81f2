/*
 * Closes the floating action menu with its animation and shows a new TranslateDialog over the
 * activity, under an empty tag.
 */
package com.tortator.lovestories.function.detail

import android.view.View

import com.tortator.lovestories.R
import app.translate.dialog.TranslateDialog
import com.github.clans.fab.FloatingActionMenu

class FamousTranslateClickListener(private val activity: DetailFamousActivity) : View.OnClickListener {
 override fun onClick(v: View) {
  activity.findViewById<FloatingActionMenu>(R.id.menu_green).close(true)
  TranslateDialog.createInstance().show(activity.supportFragmentManager, "")
 }
}
