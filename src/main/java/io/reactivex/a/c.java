package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.d.b.h;

import java.util.concurrent.atomic.AtomicReference;

public abstract class c<T> implements Observer<T>, Disposable {
    private AtomicReference<Disposable> a = new AtomicReference<>();

    @Override
    public final void dispose() {
        io.reactivex.internal.a.d.a(this.a);
    }

    @Override
    public final boolean isDisposed() {
        return this.a.get() == io.reactivex.internal.a.d.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable next) {
        AtomicReference<Disposable> atomicReference = this.a;
        Class<?> cls = getClass();
        io.reactivex.internal.functions.a_2.a(next, "next is null");
        // only the first disposable is kept; a later one is disposed at once
        if (atomicReference.compareAndSet(null, next)) {
            return;
        }
        next.dispose();
        // If the reference already holds DISPOSED, the late disposable is dropped without a
        // report. Any other held value means a second subscription, which is reported through h.a.
        if (atomicReference.get() != io.reactivex.internal.a.d.DISPOSED) {
            h.a(cls);
        }
    }
}
