package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Delivers calls to the wrapped observer one at a time. A caller that finds an emission in
 * progress (emitting) queues its notification in queue, and the emitting thread delivers it. done
 * marks termination.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    private Observer<? super T> downstream;
    private boolean emitting;
    private AppendOnlyLinkedArrayList<Object> queue;
    private Disposable upstream;
    private boolean delayError;
    /**
     * Volatile so the checks outside the lock see termination. Every path checks it again inside
     * the lock.
     */
    private volatile boolean done;

    public SerializedObserver(Observer<? super T> observer) {
        this(observer, false);
    }

    // delivers queued notifications to the wrapped observer until none are left
    private void emitLoop() {
        AppendOnlyLinkedArrayList<Object> queue;
        do {
            synchronized (this) {
                // The queue is taken and cleared under the lock and drained outside it. emitting is
                // cleared only when no queue is left, under the same lock, so no notification is
                // stranded.
                queue = this.queue;
                if (queue == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
        } while (!queue.accept(this.downstream));
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> queue = this.queue;
                if (queue == null) {
                    // The queue is created only when a notification has to wait.
                    queue = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = queue;
                }
                queue.add(NotificationLite.complete());
                return;
            }
            // Setting both flags drops every later call and keeps other threads from emitting.
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        boolean alreadyTerminated;
        if (this.done) {
            // Errors arriving after termination go to RxJavaPlugins.onError instead of the
            // observer.
            RxJavaPlugins.onError(t);
            return;
        }
        synchronized (this) {
            if (this.done) {
                alreadyTerminated = true;
            } else {
                if (this.emitting) {
                    this.done = true;
                    AppendOnlyLinkedArrayList<Object> queue = this.queue;
                    if (queue == null) {
                        queue = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = queue;
                    }
                    Object notification = NotificationLite.error(t);
                    // delayError is always false from the shown constructors, so the error goes through
                    // queue.setFirst.
                    if (this.delayError) {
                        queue.add(notification);
                        return;
                    } else {
                        queue.setFirst(notification);
                        return;
                    }
                }
                this.done = true;
                this.emitting = true;
                alreadyTerminated = false;
            }
        }
        if (alreadyTerminated) {
            RxJavaPlugins.onError(t);
        } else {
            this.downstream.onError(t);
        }
    }

    @Override
    public final void onNext(final T t) {
        if (this.done) {
            return;
        }
        // A null item disposes upstream and is turned into an error.
        if (t == null) {
            this.upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = queue;
                }
                queue.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(t);
        // Delivers whatever other threads queued while this item was being delivered.
        emitLoop();
    }

    @Override
    public final void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            // Downstream receives this wrapper, so its dispose calls reach upstream through this class.
            this.downstream.onSubscribe(this);
        }
    }

    /**
     * The second argument is ignored, and delayError is always false.
     */
    private SerializedObserver(Observer<? super T> observer, boolean ignored) {
        this.downstream = observer;
        this.delayError = false;
    }
}
