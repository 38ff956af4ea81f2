/*
 * Results the dialog's callbacks report; onLanguages has an empty default, so a view may ignore
 * language lists.
 */
package app.translate.dialog

import com.tortator.lovestories.model.Language
import com.tortator.lovestories.model.Translation

interface TranslateView {
    fun onTranslated(translation: Translation)
    fun onError(throwable: Throwable)
    fun onLanguages(arrLanguage: List<Language>) {}
}
