package io.reactivex.internal.d.b;

import io.reactivex.internal.util.EndConsumerHelper;

/**
 * Reports a second subscription to an end consumer, handed on to RxJava's EndConsumerHelper.
 */
public final class h {
    private h() {
    }

    public static void a(Class<?> consumer) {
        EndConsumerHelper.reportDoubleSubscription(consumer);
    }
}
