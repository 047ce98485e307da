package io.reactivex.internal.functions;

/**
 * Null checks, handed on to RxJava's ObjectHelper.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
