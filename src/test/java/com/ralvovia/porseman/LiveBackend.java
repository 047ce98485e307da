package com.ralvovia.porseman;

import android.os.AsyncTask;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.database.MyRoomDatabase;
import com.ralvovia.porseman.network.RetrofitClientInstance;
import com.ralvovia.porseman.views.Home.Home;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in back end on a free 127.0.0.1 port for one test, points the app's server
 * setting at it, and does the device's part at process start (Picasso's provider). The app's
 * static database and Retrofit instance are dropped, since each test has a new application.
 */
public class LiveBackend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0);
        server.start();
        System.setProperty(RetrofitClientInstance.SERVER_SETTING, server.baseUrl());
        clearStatic(RetrofitClientInstance.class, "retrofit");
        clearStatic(MyRoomDatabase.class, "instance");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Override
    protected void after() {
        server.stop();
    }

    private static void clearStatic(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Starts Home as on a first start and waits until every seeded issue is stored and shown, and
     * the poster reloads that each stored issue starts are over.
     */
    public static Home firstStart() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView mags = home.findViewById(R.id.mags_recycler);
        waitUntil(() -> mags.getAdapter() != null && mags.getAdapter().getItemCount() == 26
                && mags.getAdapter().getItemId(0) == BackendServer.SEEDED_ISSUES);
        waitUntilSettled();
        return home;
    }

    /** Runs the main looper until the app has had nothing pending at two checks in a row. */
    public static void waitUntilSettled() {
        int[] quietChecks = {0};
        waitUntil(() -> (quietChecks[0] = settled() ? quietChecks[0] + 1 : 0) == 2);
    }

    /**
     * True when no AsyncTask, server request or main-thread message of the app is pending. The
     * app's tasks go through AsyncTask's serial executor, which holds the running one as mActive
     * and the rest in mTasks.
     */
    private static boolean settled() {
        Executor tasks = AsyncTask.SERIAL_EXECUTOR;
        boolean tasksDone;
        synchronized (tasks) {
            tasksDone = field(tasks, "mActive") == null && ((Collection<?>) field(tasks, "mTasks")).isEmpty();
        }
        Dispatcher requests = ((OkHttpClient) RetrofitClientInstance.getRetrofitInstance().callFactory()).dispatcher();
        return tasksDone && requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds back the app's AsyncTasks, which run one at a time, until the latch counts down. */
    public static CountDownLatch holdTasks() {
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return hold;
    }

    /** Runs the work off the main thread, as Room asks, and returns its result. */
    public static <T> T inBackground(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper, such as a dialog button's click. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background tasks and replies run meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
