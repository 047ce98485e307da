package io.reactivex.internal.a;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The disposed marker and the helpers that compare against it. The marker is this enum's own
 * DISPOSED, the value the observers in io.reactivex.a look for.
 */
public enum d implements Disposable {
    DISPOSED;

    /**
     * Swaps DISPOSED into the field and disposes what it held; false when it was disposed already.
     */
    public static boolean a(AtomicReference<Disposable> field) {
        Disposable current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when next may be set: it is non-null and nothing is set yet.
     */
    public static boolean a(Disposable current, Disposable next) {
        return DisposableHelper.validate(current, next);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
