/*
 * A Retrofit API whose getLanguages sends a GET to a caller-built URL and emits the raw response,
 * with status and body unparsed.
 */
package app.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {
    /**
     * url is relative to ApiClient's base URL.
     */
    @GET
    fun getLanguages(@Url url: String): Observable<Response<ResponseBody>>
}
