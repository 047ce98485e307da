package io.reactivex.internal.i;

import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list whose size is read through a volatile field; it hands each call on to RxJava's
 * VolatileSizeArrayList.
 */
public final class m<T> extends AbstractList<T> implements RandomAccess {
    private final VolatileSizeArrayList<T> list = new VolatileSizeArrayList<>();

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public T set(int index, T element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        list.add(index, element);
    }

    @Override
    public T remove(int index) {
        return list.remove(index);
    }
}
