package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class DefaultObserver<T> implements Observer<T> {
    private Disposable upstream;

    @Override
    public final void onSubscribe(Disposable next) {
        ObjectHelper.requireNonNull(next, "next is null");
        // only the first disposable is kept; a later one is disposed at once
        if (this.upstream != null) {
            next.dispose();
            // A second disposable is reported only when the held value is not the DISPOSED marker.
            if (this.upstream != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(getClass());
            }
        } else {
            this.upstream = next;
        }
    }
}
