/*
 * Receives the chosen language. Handling a dismissal is optional.
 */
package app.translate.dialog

import com.tortator.lovestories.model.Language

interface LanguageDialogCallback {
    fun onLanguageChosen(language: Language)
    fun onDialogDismissed() {}
}
