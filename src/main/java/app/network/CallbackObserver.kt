/*
 * Adapts an Rx Observer to ApiCallback: each emitted item goes to onSuccess and an error to
 * onError. The subscription joins the optional disposable set, so clearing that set stops
 * delivery.
 */
package app.network

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CallbackObserver<T>(private val disposables: CompositeDisposable?, private val callback: ApiCallback<T>) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        disposables?.add(d)
    }

    override fun onNext(data: T) {
        callback.onSuccess(data)
    }

    override fun onError(e: Throwable) {
        callback.onError(e)
    }

    override fun onComplete() {
        // do nothing
    }
}
