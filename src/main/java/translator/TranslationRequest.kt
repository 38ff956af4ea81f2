/*
 * Builds the service URL from source, target and the text, wraps it as the url parameter of
 * ApiClient's proxy path, and sends the request through OkHttp without blocking. The response is
 * parsed on OkHttp's thread, and the outcome reaches the callback through a main-looper Handler.
 * Each request uses its own client.
 */
package translator

import android.os.Handler
import android.os.Looper
import app.network.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * One call of the translation service's translate method, through the same proxy path as
 * TranslatePresenter.loadLanguages. The callback runs on the main thread.
 */
class TranslationRequest(private val source: String, private val target: String, private val q: String) {

    /**
     * Runs on the main thread: onSuccess gets the first translation, onFailure gets an exception's
     * text or a non-200 body.
     */
    interface TranslationCallback {
        fun onSuccess(translatedText: String)
        fun onFailure(errorText: String)
    }

    fun enqueue(callback: TranslationCallback) {
        // HttpUrl encodes each parameter, so text with spaces or & stays one value.
        val serviceUrl = HttpUrl.get("https://translation.googleapis.com/language/translate/v2/").newBuilder()
            .addQueryParameter("source", source)
            .addQueryParameter("target", target)
            .addQueryParameter("q", q)
            .build()
        // The whole service URL becomes one encoded query value, giving the base URL, then
        // proxy?url=, then the encoded service URL; a baseUrl that does not parse as an http or
        // https URL makes HttpUrl.get throw here.
        val proxyUrl = HttpUrl.get(ApiClient.baseUrl).newBuilder()
            .addPathSegment("proxy")
            .addQueryParameter("url", serviceUrl.toString())
            .build()
        val mainHandler = Handler(Looper.getMainLooper())
        // A new client for each request; enqueue returns at once and the callbacks run on OkHttp's
        // threads.
        OkHttpClient().newCall(Request.Builder().url(proxyUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onFailure(e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read in full before the status check, so an error body can be passed
                // on as the message.
                val body = response.body()!!.string()
                if (response.code() == 200) {
                    // Only the first entry of data.translations is used.
                    val translatedText = JSONObject(body).getJSONObject("data").getJSONArray("translations")
                        .getJSONObject(0).getString("translatedText")
                    mainHandler.post { callback.onSuccess(translatedText) }
                } else {
                    mainHandler.post { callback.onFailure(body) }
                }
            }
        })
    }
}
