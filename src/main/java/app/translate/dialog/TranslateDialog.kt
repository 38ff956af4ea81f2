/*
 * Implements a translation dialog. It prefills its input from the clipboard, shows the stored
 * target language, and wires buttons for picking a target and starting a translation.
 * TranslatePresenter, created in onCreate with this dialog as its TranslateView, reports back
 * through onTranslated or onError. Both callbacks first hide the loading dialog. The loading
 * dialog is built on first use and then reused, and the click listeners reach the private picker
 * and loading helpers through the companion functions.
 */
package app.translate.dialog

import android.app.Dialog
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import app.common.AppUtils
import app.common.SettingsPrefs
import com.tortator.lovestories.R
import androidx.fragment.app.DialogFragment
import com.tortator.lovestories.model.Language
import com.tortator.lovestories.model.Translation
import kotlinx.android.synthetic.main.dialog_translate.*
import java.io.IOException
import java.net.SocketTimeoutException

class TranslateDialog : DialogFragment(), TranslateView {

    /**
     * This is assigned in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var translatePresenter: TranslatePresenter
    var languageStore: SettingsPrefs? = null

    /**
     * The source is fixed to "en". This matches the "English" label set in onViewCreated.
     */
    var sourceLanguage = "en"
    /**
     * This stays empty unless a stored target language is found in onViewCreated or other code
     * assigns it.
     */
    var targetLanguage = ""

    /**
     * This is created only by showProgressDialog. The isInitialized checks keep other code from
     * touching it before then.
     */
    lateinit var mProgressDialog: Dialog

    /**
     * Does nothing if no loading dialog was ever built or if it is already hidden.
     */
    private fun dismissProgressDialog() {
        if (this::mProgressDialog.isInitialized) {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }
    }

    /**
     * Returns the first clip item's text when the clip is plain text, or the plain-text rendering
     * when it is HTML. Otherwise it returns null. Plain text is checked first, so a clip that
     * declares both MIME types is read as is.
     */
    private fun readClipboardText(): String? {
        val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (!clipboard.hasPrimaryClip()) {
            return null
        }

        val description = clipboard.primaryClipDescription
        val data = clipboard.primaryClip

        if (data == null || description == null) {
            return null
        }

        return if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            data.getItemAt(0).text.toString()
        } else if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
            // The mode flag form of fromHtml exists from API 24. Older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(data.getItemAt(0).text.toString(), Html.FROM_HTML_MODE_LEGACY)
                    .toString()
            } else {
                Html.fromHtml(data.getItemAt(0).text.toString()).toString()
            }

        } else {
            return null
        }
    }

    private fun showLanguagePicker() {
        val languagePickerDialog = LanguageDialogFragment()
        languagePickerDialog.listener = TargetLanguageUpdater(this)
        // Using the child fragment manager ties the picker to this dialog's lifecycle.
        languagePickerDialog.show(childFragmentManager, "")
    }

    /**
     * The first call builds, shows and styles the dialog. Later calls only show it again if it is
     * hidden. The layout attributes are applied after show.
     */
    private fun showProgressDialog() {
        if (!this::mProgressDialog.isInitialized) {
            mProgressDialog = Dialog(activity!!)
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Because the dialog is cancelable, the user can close it with back while a request is
            // still running.
            mProgressDialog.setCancelable(true)
            mProgressDialog.setContentView(R.layout.dialog_loading)
            if (mProgressDialog.window != null) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                if (!mProgressDialog.isShowing) {
                    mProgressDialog.show()
                }
                mProgressDialog.window?.attributes = layoutParams
                mProgressDialog.window?.setBackgroundDrawableResource(R.color.bg_dialog)
            }
        } else {
            if (!mProgressDialog.isShowing) {
                mProgressDialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both objects are set up here so they exist before onViewCreated reads languageStore.
        languageStore = SettingsPrefs(activity!!).getInstance()
        translatePresenter = TranslatePresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        return inflater.inflate(R.layout.dialog_translate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_source_name.text = "English"
        // A stored target supplies both the label text and the language value used for
        // translation.
        val targetLang = languageStore?.getTargetLanguage()
        if (targetLang != null) {
            tv_target_name.text = targetLang.name
            targetLanguage = targetLang.language
        }
        // The input is prefilled only when the clipboard holds plain text or HTML.
        if (readClipboardText() != null) {
            edt_input.setText(readClipboardText())
        }
        tv_choose_target.setOnClickListener(ChooseTargetClickListener(this))
        btn_translate.setOnClickListener(TranslateClickListener(this))
    }

    override fun onLanguages(arrLanguage: List<Language>) {
        super.onLanguages(arrLanguage)
    }

    override fun onTranslated(translation: Translation) {
        // The loading dialog is hidden before the result is rendered, and the result is rendered
        // as HTML.
        dismissProgressDialog()
        AppUtils.setHtmlText(tv_response_data, translation.translatedText)
    }

    override fun onError(throwable: Throwable) {
        dismissProgressDialog()
        // SocketTimeoutException is an IOException, so it must be tested first or the timeout
        // message would never show.
        if (throwable is SocketTimeoutException) {
            Toast.makeText(activity!!, getString(R.string.msg_time_out), Toast.LENGTH_SHORT).show()
        } else if (throwable is IOException) {
            // For other IOExceptions, the message depends on connectivity: a no-internet message
            // when offline, otherwise a server error message.
            if (!AppUtils.isNetworkAvailable(activity!!)) {
                Toast.makeText(activity!!, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    activity!!,
                    "A server error occurred!\nPlease contact Contoso Support.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                activity!!,
                "A server error occurred!\nPlease try again or contact Contoso Support.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        fun createInstance(): TranslateDialog {
            return TranslateDialog()
        }

        // Give the click listeners access to the private dialog helpers.
        internal fun launchLanguagePicker(dialog: TranslateDialog) {
            dialog.showLanguagePicker()
        }

        internal fun launchProgressDialog(dialog: TranslateDialog) {
            dialog.showProgressDialog()
        }
    }
}
