package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class b<T> implements Observer<T> {
    private Disposable a;

    @Override
    public final void onSubscribe(Disposable next) {
        Disposable current = this.a;
        Class<?> cls = getClass();
        ObjectHelper.requireNonNull(next, "next is null");
        // only the first disposable is kept; a later one is disposed at once
        boolean accepted = true;
        if (current != null) {
            next.dispose();
            // A second disposable is reported only when the held value is not the DISPOSED marker.
            if (current != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(cls);
            }
            accepted = false;
        }
        if (accepted) {
            this.a = next;
        }
    }
}
