/*
 * Holds the shared recording state for test consumers: received values and errors, a completion
 * count, the last calling thread, a fusion mode and a one-shot done latch. Only fields are
 * declared, all protected so subclasses reach them directly.
 */
package io.reactivex.a;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class BaseTestConsumer<T, U extends BaseTestConsumer<T, U>> implements Disposable {
    protected int initialFusionMode;
    /**
     * The latch starts at one, so a single countDown releases every waiting thread.
     */
    protected final CountDownLatch done = new CountDownLatch(1);
    protected final List<Throwable> errors = new VolatileSizeArrayList<>();
    protected Thread lastThread;
    protected boolean checkSubscriptionOnce;
    protected long completions;
    protected final List<T> values = new VolatileSizeArrayList<>();
}
