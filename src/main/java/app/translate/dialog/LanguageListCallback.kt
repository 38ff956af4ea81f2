/*
 * Turns a language-list response into a list for the presenter's view. Only status 200 is parsed:
 * the array at data.languages is decoded by Gson into List<Language>. Every other status, or a
 * transport failure, goes to the view's onError.
 */
package app.translate.dialog

import app.network.ApiCallback
import com.google.gson.Gson
import com.tortator.lovestories.model.Language
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class LanguageListCallback(private val presenter: TranslatePresenter) : ApiCallback<Response<ResponseBody>> {

    override fun onSuccess(response: Response<ResponseBody>) {
        // The status must be exactly 200, so a 204 takes the error branch; on 200, a null body
        // throws at the non-null assertion.
        if (response.code() == 200) {
            val jsonResponse =
                JSONObject(response.body()!!.string()).getJSONObject("data").getJSONArray("languages")
            presenter.view.onLanguages(Gson().fromJson<List<Language>>(jsonResponse.toString(),LanguageListTypeToken().type)
            )
        } else {
            presenter.view.onError(Throwable())
        }
    }

    override fun onError(e: Throwable) {
        presenter.view.onError(e)
    }
}
