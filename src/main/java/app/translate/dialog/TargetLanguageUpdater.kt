/*
 * Applies a chosen language as the dialog's target: it sets the label text and the fragment's
 * target code, then saves the language only when languageStore is present.
 */
package app.translate.dialog

import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.tortator.lovestories.model.Language

class TargetLanguageUpdater(private val fragment: TranslateDialog) : LanguageDialogCallback {
    override fun onLanguageChosen(language: Language) {
        fragment.requireView().findViewById<CustomTextView>(R.id.tv_target_name).text = language.name
        fragment.targetLanguage = language.language
        fragment.languageStore?.saveTargetLanguage(language)
    }
}
