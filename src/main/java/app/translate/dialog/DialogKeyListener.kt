/*
 * Handles the back key for a LanguageDialogFragment. On key release it notifies the fragment's
 * listener, if one is set, and then dismisses the fragment.
 */
package app.translate.dialog

import android.view.KeyEvent
import android.view.View

class DialogKeyListener(private val dialog: LanguageDialogFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of the back key is consumed. The back key press, and every other key,
        // returns false so normal handling goes on.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.listener?.onDialogDismissed()
            dialog.dismiss()
            return true
        }
        return false
    }
}
