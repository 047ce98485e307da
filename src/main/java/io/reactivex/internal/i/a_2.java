package io.reactivex.internal.i;

import io.reactivex.Observer;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

/**
 * A queue of notifications that is only appended to, handed on to RxJava's
 * AppendOnlyLinkedArrayList.
 */
public class a_2<T> extends AppendOnlyLinkedArrayList<T> {
    public a_2(int capacity) {
        super(capacity);
    }

    public void a(T value) {
        add(value);
    }

    public void b(T value) {
        setFirst(value);
    }

    /**
     * Delivers the queued notifications to the observer; true when a terminal one was delivered.
     */
    public <U> boolean a(Observer<? super U> observer) {
        return accept(observer);
    }
}
