package com.velderen.runsen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velderen.runsen.server.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test support: one stand-in server for the JVM, with the host setting pointed at it, and a wait
 * that runs the main looper while the app's requests come back.
 */
public final class Backend {

    public static final StubServer SERVER = start();

    private Backend() {
    }

    private static StubServer start() {
        StubServer server;
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("runsen.host", server.baseUrl());
        System.setProperty("runsen.verify", server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
