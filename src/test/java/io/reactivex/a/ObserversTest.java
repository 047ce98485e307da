/*
 * Plain JUnit tests of the observer types in this package: SerializedObserver, DisposableObserver
 * and DefaultObserver. Before each test an RxJava error handler is installed that collects into
 * reported, so undeliverable events are counted instead of going to the default handler. Such
 * events include an error after completion or a second onSubscribe, and the handler is reset after
 * each test. SerializedObserver is checked for delivery order, for its terminal event, for queuing
 * a call from another thread during a delivery, and for null items. The other two types are
 * checked for how they treat a second subscription.
 */
package io.reactivex.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ObserversTest {
    /**
     * Filled by the plugin error handler; the tests count reports by its size.
     */
    private final List<Throwable> reported = new ArrayList<>();

    @Before
    public void catchReports() {
        RxJavaPlugins.setErrorHandler(reported::add);
    }

    @After
    public void reset() {
        // RxJavaPlugins holds the handler globally, so without this reset it would carry over into
        // later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void serializedObserverDeliversInOrderAndEndsAtTheTerminalEvent() {
        TestObserver<Integer> downstream = new TestObserver<>();
        SerializedObserver<Integer> serialized = new SerializedObserver<>(downstream);
        Disposable upstream = Disposables.empty();
        serialized.onSubscribe(upstream);
        serialized.onNext(1);
        serialized.onNext(2);
        serialized.onComplete();
        // After onComplete, the late item is dropped and the late error goes to the plugin
        // handler, which gives exactly one report.
        serialized.onNext(3);
        serialized.onError(new IllegalStateException("late"));
        downstream.assertValues(1, 2).assertComplete().assertNoErrors();
        assertEquals(1, reported.size());

        // Disposing the serialized observer must dispose the upstream it was given in onSubscribe.
        serialized.dispose();
        assertTrue(upstream.isDisposed());

        TestObserver<Integer> failed = new TestObserver<>();
        SerializedObserver<Integer> erroring = new SerializedObserver<>(failed);
        erroring.onSubscribe(Disposables.empty());
        // Once an error has arrived first, the later onNext and onComplete are dropped, and
        // downstream sees only that error.
        erroring.onError(new IllegalStateException("first"));
        erroring.onNext(4);
        erroring.onComplete();
        failed.assertNoValues().assertError(IllegalStateException.class).assertNotComplete();
    }

    @Test
    public void serializedObserverQueuesACallMadeDuringDeliveryForTheEmittingThread() throws InterruptedException {
        CountDownLatch delivering = new CountDownLatch(1);
        CountDownLatch queued = new CountDownLatch(1);
        List<Integer> seen = new ArrayList<>();
        // Item 1 blocks inside delivery until queued is counted down, which keeps the serialized
        // observer busy; delivering tells the test that this delivery has begun.
        TestObserver<Integer> downstream = new TestObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                seen.add(value);
                if (value == 1) {
                    delivering.countDown();
                    try {
                        queued.await();
                    } catch (InterruptedException ex) {
                        throw new AssertionError(ex);
                    }
                }
                super.onNext(value);
            }
        };
        SerializedObserver<Integer> serialized = new SerializedObserver<>(downstream);
        serialized.onSubscribe(Disposables.empty());
        Thread first = new Thread(() -> serialized.onNext(1));
        first.start();
        delivering.await();
        // This thread starts only after delivering is counted down, so its onNext and onComplete
        // arrive while item 1 is still being delivered.
        Thread second = new Thread(() -> {
            serialized.onNext(2);
            serialized.onComplete();
        });
        second.start();
        second.join();
        // The second thread returned without delivering: its calls wait for the first.
        assertEquals(Arrays.asList(1), seen);
        queued.countDown();
        // After the release, the test expects the first thread to deliver the queued 2 and the
        // completion before its onNext returns, so it joins before the final assertions.
        first.join();
        downstream.assertValues(1, 2).assertComplete();
    }

    @Test
    public void serializedObserverTurnsANullItemIntoAnErrorAndDisposesUpstream() {
        TestObserver<Integer> downstream = new TestObserver<>();
        SerializedObserver<Integer> serialized = new SerializedObserver<>(downstream);
        Disposable upstream = Disposables.empty();
        serialized.onSubscribe(upstream);
        serialized.onNext(null);
        assertTrue(upstream.isDisposed());
        downstream.assertError(NullPointerException.class);
    }

    /**
     * The handlers are empty, so the test exercises only DisposableObserver's own subscription
     * handling.
     */
    private static class Disposing extends DisposableObserver<Object> {
        @Override
        public void onNext(Object value) {
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onComplete() {
        }
    }

    @Test
    public void disposableObserverDisposesAndReportsASecondSubscription() {
        Disposing observer = new Disposing();
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        observer.onSubscribe(first);
        // The second onSubscribe is refused: the new disposable is disposed, the first is kept,
        // and a ProtocolViolationException is reported.
        observer.onSubscribe(second);
        assertTrue(second.isDisposed());
        assertFalse(first.isDisposed());
        assertTrue(reported.get(0) instanceof ProtocolViolationException);

        observer.dispose();
        assertTrue(observer.isDisposed());
        assertTrue(first.isDisposed());
        // Once the observer is disposed, a later subscription is disposed at once and nothing new
        // is reported, so the count stays at 1.
        Disposable late = Disposables.empty();
        observer.onSubscribe(late);
        assertTrue(late.isDisposed());
        assertEquals(1, reported.size());
    }

    @Test
    public void firstDisposableObserverKeepsTheFirstAndReportsASecond() {
        // An anonymous DefaultObserver with empty handlers, so only its onSubscribe behaviour is
        // exercised.
        Observer<Object> observer = new DefaultObserver<Object>() {
            @Override
            public void onNext(Object value) {
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onComplete() {
            }
        };
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        observer.onSubscribe(first);
        observer.onSubscribe(second);
        assertFalse(first.isDisposed());
        assertTrue(second.isDisposed());
        assertEquals(1, reported.size());
    }
}
