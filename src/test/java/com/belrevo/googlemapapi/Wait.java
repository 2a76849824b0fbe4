/*
 * Polls a condition while draining the main looper, returning its first value that is neither null
 * nor Boolean.FALSE.
 */
package com.belrevo.googlemapapi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Test helper: runs the main looper until the app's background tasks have reached a state. */
public class Wait {
    public static <T> T until(Callable<T> result) throws Exception {
        // 500 rounds with a 20 ms sleep give background threads about ten seconds or more.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        fail("timed out");
        // Never reached, because fail throws; it only satisfies the compiler.
        return null;
    }
}
