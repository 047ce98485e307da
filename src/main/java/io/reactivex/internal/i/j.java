package io.reactivex.internal.i;

import io.reactivex.internal.util.NotificationLite;

/**
 * Notifications as plain objects, handed on to RxJava's NotificationLite.
 */
public final class j {
    private j() {
    }

    public static Object a() {
        return NotificationLite.complete();
    }

    public static Object a(Throwable error) {
        return NotificationLite.error(error);
    }

    public static <T> Object a(T value) {
        return NotificationLite.next(value);
    }
}
