/*
 * Called with the Language a user picks from the list.
 */
package app.translate.dialog

import com.tortator.lovestories.model.Language

interface LanguageSelectionListener {
    fun onLanguageSelected(language: Language)
}
