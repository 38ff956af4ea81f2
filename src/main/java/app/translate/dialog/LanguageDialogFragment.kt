/*
 * Shows a full-screen dialog with a transparent background that lists languages parsed from a
 * string array resource. The fragment acts as the adapter's selection listener: a pick is
 * forwarded to `listener` and the dialog closes. onResume makes the root view focusable and
 * installs DialogKeyListener, so the back key also reports a dismissal before closing.
 */
package app.translate.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.tortator.lovestories.R
import com.tortator.lovestories.model.Language
import kotlinx.android.synthetic.main.select_lang_dialog.*

class LanguageDialogFragment : DialogFragment(), LanguageSelectionListener {

    // When this is null, a selection still dismisses the dialog but nothing is reported.
    var listener: LanguageDialogCallback? = null
    var languages = arrayListOf<Language>()

    // The callback runs before dismiss, so the receiver sees the choice while the picker is still
    // attached.
    override fun onLanguageSelected(language: Language) {
        listener?.onLanguageChosen(language)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature is requested before the layout is returned, because window features
        // must be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.select_lang_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        val view = view
        if (view != null) {
            // The view must be focusable and hold focus to receive key events through the listener
            // set below.
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener(DialogKeyListener(this))
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, after super.onStart, so the dialog window fills the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arrLanguages = resources.getStringArray(R.array.languages)
        for (itm in arrLanguages) {
            // Each entry must split on "|" into at least three fields, passed in order to
            // Language. An entry with fewer fields throws IndexOutOfBoundsException.
            val elementLangs = itm.split("|")
            languages.add(Language(elementLangs[0], elementLangs[1], elementLangs[2]))
        }

        rcv_lang.addItemDecoration(LanguageItemDecoration(activity))
        rcv_lang.setHasFixedSize(true)
        // Passing this fragment as the listener routes row selections to onLanguageSelected.
        rcv_lang.adapter = LanguageAdapter(activity!!, languages, this)
    }
}
