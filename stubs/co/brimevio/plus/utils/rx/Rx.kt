// Stands in for the push SDK's core module, which can't be had: the host of the in-app messaging
// component. A relay on RxJava's BehaviorSubject, and a subscribe that logs errors.
package co.brimevio.plus.utils.rx

import co.brimevio.plus.utils.log.Plog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/** Takes values with accept and hands each, and the latest to a new subscriber, to its subscribers. */
class BehaviorRelay<T : Any> private constructor() {
    private val subject = BehaviorSubject.create<T>()

    fun accept(value: T) = subject.onNext(value)

    fun toFlowable(strategy: BackpressureStrategy): Flowable<T> = subject.toFlowable(strategy)

    companion object {
        fun <T : Any> create() = BehaviorRelay<T>()
    }
}

/** Subscribes with the action for each item; an error is logged under the tag. */
fun <T> Flowable<T>.justDo(tag: String, action: (T) -> Unit): Disposable =
    subscribe({ action(it) }, { Plog.error(tag, "Unhandled error", "error" to it) })
