/*
 * Each click opens TranslateDialog's language picker for the dialog fragment given at
 * construction.
 */
package app.translate.dialog

import android.view.View

internal class ChooseTargetClickListener(private val fragment: TranslateDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        TranslateDialog.launchLanguagePicker(fragment)
    }
}
