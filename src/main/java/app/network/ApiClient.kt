/*
 * Builds Retrofit services and runs their Rx calls. getApi builds a new Retrofit on each call from
 * the current baseUrl, so a changed baseUrl only reaches services created afterwards. enqueue and
 * enqueueWithDisposable run a call's work on the IO scheduler, deliver its results on the Android
 * main thread and route them through CallbackObserver to an ApiCallback. createHttpClient builds
 * an OkHttpClient that verifies TLS against the platform's trusted authorities.
 */
package app.network

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * The translation service's address; runs and tests on this machine point it at the local stand-in.
     */
    var baseUrl: String = "https://cxl-services.appspot.com/"

    /**
     * Gson converts bodies and the RxJava2 adapter lets service methods return Observable; baseUrl
     * is read at this moment.
     */
    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    fun getApi(): ApiService {
        return createRetrofit().create(ApiService::class.java)
    }

    fun createHttpClient(): OkHttpClient {
    try {
        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store means the platform's trusted authorities.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // Exactly one X509 trust manager is required; any other result throws, and the catch below
        // wraps that too.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
        }

        val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager

        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        // No key managers are given, so the client presents no certificate of its own; only the
        // platform trust manager checks servers.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        return OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier()).build()

    } catch (e: Exception) {
        // Every checked or unchecked failure reaches callers as a RuntimeException holding the
        // cause.
        throw RuntimeException(e)
    }
    }

    fun <T> enqueue(call: Observable<T>, callback: ApiCallback<T>) {
        enqueueWithDisposable(call, null, callback)
    }

    /**
     * With a CompositeDisposable, clearing it cancels the call before results arrive; with null,
     * nothing outside keeps the subscription.
     */
    fun <T> enqueueWithDisposable(call: Observable<T>, compositeDisposable: CompositeDisposable?, callback: ApiCallback<T>) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(compositeDisposable, callback))
    }
}
