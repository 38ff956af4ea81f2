/*
 * Reports an asynchronous result: onSuccess with the typed data, or onError with what failed.
 */
package app.network

interface ApiCallback<T> {
    fun onSuccess(data: T)
    fun onError(e: Throwable)
}
