package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Delivers calls to the wrapped observer one at a time. A caller that finds an emission in
 * progress (d_2) queues its notification in e, and the emitting thread delivers it. f marks
 * termination.
 */
public final class e<T> implements Observer<T>, Disposable {
    private Observer<? super T> a;
    private boolean d_2;
    private AppendOnlyLinkedArrayList<Object> e;
    private Disposable c;
    private boolean b;
    /**
     * Volatile so the checks outside the lock see termination. Every path checks it again inside
     * the lock.
     */
    private volatile boolean f;

    public e(Observer<? super T> observer) {
        this(observer, false);
    }

    // delivers queued notifications to the wrapped observer until none are left
    private void a() {
        AppendOnlyLinkedArrayList<Object> queue;
        do {
            synchronized (this) {
                // The queue is taken and cleared under the lock and drained outside it. d_2 is
                // cleared only when no queue is left, under the same lock, so no notification is
                // stranded.
                queue = this.e;
                if (queue == null) {
                    this.d_2 = false;
                    return;
                }
                this.e = null;
            }
        } while (!queue.accept(this.a));
    }

    @Override
    public final void dispose() {
        this.c.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.c.isDisposed();
    }

    @Override
    public final void onComplete() {
        if (this.f) {
            return;
        }
        synchronized (this) {
            if (this.f) {
                return;
            }
            if (this.d_2) {
                AppendOnlyLinkedArrayList<Object> queue = this.e;
                if (queue == null) {
                    // The queue is created only when a notification has to wait.
                    queue = new AppendOnlyLinkedArrayList<>(4);
                    this.e = queue;
                }
                queue.add(NotificationLite.complete());
                return;
            }
            // Setting both flags drops every later call and keeps other threads from emitting.
            this.f = true;
            this.d_2 = true;
        }
        this.a.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        boolean alreadyTerminated;
        if (this.f) {
            // Errors arriving after termination go to RxJavaPlugins.onError instead of the
            // observer.
            RxJavaPlugins.onError(t);
            return;
        }
        synchronized (this) {
            if (this.f) {
                alreadyTerminated = true;
            } else {
                if (this.d_2) {
                    this.f = true;
                    AppendOnlyLinkedArrayList<Object> queue = this.e;
                    if (queue == null) {
                        queue = new AppendOnlyLinkedArrayList<>(4);
                        this.e = queue;
                    }
                    Object notification = NotificationLite.error(t);
                    // b is always false from the shown constructors, so the error goes through
                    // queue.setFirst.
                    if (this.b) {
                        queue.add(notification);
                        return;
                    } else {
                        queue.setFirst(notification);
                        return;
                    }
                }
                this.f = true;
                this.d_2 = true;
                alreadyTerminated = false;
            }
        }
        if (alreadyTerminated) {
            RxJavaPlugins.onError(t);
        } else {
            this.a.onError(t);
        }
    }

    @Override
    public final void onNext(final T t) {
        if (this.f) {
            return;
        }
        // A null item disposes upstream and is turned into an error.
        if (t == null) {
            this.c.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.f) {
                return;
            }
            if (this.d_2) {
                AppendOnlyLinkedArrayList<Object> queue = this.e;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<>(4);
                    this.e = queue;
                }
                queue.add(NotificationLite.next(t));
                return;
            }
            this.d_2 = true;
        }
        this.a.onNext(t);
        // Delivers whatever other threads queued while this item was being delivered.
        a();
    }

    @Override
    public final void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(this.c, s)) {
            this.c = s;
            // Downstream receives this wrapper, so its dispose calls reach c through this class.
            this.a.onSubscribe(this);
        }
    }

    /**
     * The second argument is ignored, and b is always false.
     */
    private e(Observer<? super T> observer, boolean ignored) {
        this.a = observer;
        this.b = false;
    }
}
