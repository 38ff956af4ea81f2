/*
 * Wraps translated text in Translation for the view. On failure, errorText is dropped and the view
 * gets a Throwable with no message.
 */
package app.translate.dialog

import translator.TranslationRequest
import com.tortator.lovestories.model.Translation

class TranslationResultCallback(private val presenter: TranslatePresenter) : TranslationRequest.TranslationCallback {
    override fun onFailure(errorText: String) {
        presenter.view.onError(Throwable())
    }

    override fun onSuccess(translatedText: String) {
        presenter.view.onTranslated(Translation(translatedText))
    }
}
