package io.reactivex.a;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class a_2<T, U extends a_2<T, U>> implements Disposable {
    protected int g;
    /**
     * The latch starts at one, so a single countDown releases every waiting thread.
     */
    protected final CountDownLatch a = new CountDownLatch(1);
    protected final List<Throwable> c = new VolatileSizeArrayList<>();
    protected Thread e;
    protected boolean f_2;
    protected long d_2;
    protected final List<T> b = new VolatileSizeArrayList<>();
}
