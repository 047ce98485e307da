package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserver<T> implements Observer<T>, Disposable {
    private AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable next) {
        ObjectHelper.requireNonNull(next, "next is null");
        // only the first disposable is kept; a later one is disposed at once
        if (this.upstream.compareAndSet(null, next)) {
            return;
        }
        next.dispose();
        // If the reference already holds DISPOSED, the late disposable is dropped without a
        // report. Any other held value means a second subscription, which is reported.
        if (this.upstream.get() != DisposableHelper.DISPOSED) {
            EndConsumerHelper.reportDoubleSubscription(getClass());
        }
    }
}
