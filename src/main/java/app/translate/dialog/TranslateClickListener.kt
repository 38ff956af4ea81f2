/*
 * Handles the translate button by checking the input and the network before asking the presenter
 * to translate. The progress dialog opens only once a request is about to be sent; each failed
 * check shows a short toast instead.
 */
package app.translate.dialog

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.common.AppUtils
import com.tortator.lovestories.R

internal class TranslateClickListener(private val fragment: TranslateDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Length is tested before trimming, so input of only spaces passes and an empty string is
        // then sent; both language codes must be non-empty.
        if (fragment.requireView().findViewById<EditText>(R.id.edt_input).text.toString().length > 0 &&
            fragment.sourceLanguage != "" && fragment.targetLanguage != ""
        ) {

            // activity!! throws if the fragment is no longer attached.
            if (AppUtils.isNetworkAvailable(fragment.activity!!)) {
                TranslateDialog.launchProgressDialog(fragment)
                fragment.translatePresenter.translate(fragment.requireView().findViewById<EditText>(R.id.edt_input).text.toString()
                        .trim(), fragment.sourceLanguage, fragment.targetLanguage)

            } else {
                Toast.makeText(fragment.activity!!, fragment.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(fragment.activity!!, fragment.getString(R.string.msg_not_input_data), Toast.LENGTH_SHORT).show()
        }
    }
}
