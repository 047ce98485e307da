package com.ralvovia.porseman;

import android.os.Looper;

import com.ralvovia.porseman.database.MyRoomDatabase;
import com.ralvovia.porseman.network.RetrofitClientInstance;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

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

    /** Runs the main looper until the condition holds; background tasks and replies run meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
