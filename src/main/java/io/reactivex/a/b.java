package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.d.b.h;

public abstract class b<T> implements Observer<T> {
    private Disposable a;

    @Override
    public final void onSubscribe(Disposable next) {
        Disposable current = this.a;
        Class<?> cls = getClass();
        io.reactivex.internal.functions.a_2.a(next, "next is null");
        // only the first disposable is kept; a later one is disposed at once
        boolean accepted = true;
        if (current != null) {
            next.dispose();
            // A second disposable is reported through h.a only when the held value is not the
            // DISPOSED marker.
            if (current != io.reactivex.internal.a.d.DISPOSED) {
                h.a(cls);
            }
            accepted = false;
        }
        if (accepted) {
            this.a = next;
        }
    }
}
