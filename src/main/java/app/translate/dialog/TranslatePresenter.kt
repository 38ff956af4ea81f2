/*
 * Starts the dialog's two requests and passes itself to their callbacks, which report to the view
 * it holds.
 */
package app.translate.dialog

import app.network.ApiClient
import translator.TranslationRequest
import io.reactivex.disposables.CompositeDisposable

class TranslatePresenter(var view: TranslateView) {
    fun loadLanguages(
        compositeDisposable: CompositeDisposable,
        target: String
    ) {
        // The target code goes into the proxy query unescaped; the CompositeDisposable lets the
        // caller cancel this load.
        ApiClient.enqueueWithDisposable(
            ApiClient.getApi().getLanguages("proxy?url=https://translation.googleapis.com/language/translate/v2/languages/?target=$target"),
            compositeDisposable,
            LanguageListCallback(this)
        )
    }

    fun translate(q: String, source: String, target: String) {
        // Newlines become <br> before sending, so "a\nb" goes out as "a<br>b".
        TranslationRequest(source, target, q.replace("\n", "<br>")).enqueue(
            TranslationResultCallback(this)
        )
    }
}
