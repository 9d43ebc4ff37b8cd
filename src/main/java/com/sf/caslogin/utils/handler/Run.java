/*
 * Runs a Func on the main thread and hands its result back to whichever thread asked for it.
 */
package com.sf.caslogin.utils.handler;

import android.os.Handler;
import android.os.Looper;

import com.sf.caslogin.utils.handler.runable.Func;

import java.util.concurrent.CountDownLatch;

public class Run {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    /**
     * Runs func on the UI thread and returns its result; a caller on another thread waits until
     * it has run.
     */
    public static Object onUiSync(final Func func) {
        // On the main thread the call runs at once. Posting and then waiting there would block the
        // very thread that has to run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return func.call();
        }
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        UI.post(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = func.call();
                } finally {
                    // Counting down in finally releases the waiting caller even when func throws.
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupted caller stops waiting, keeps its interrupt flag and gets null if func
            // has not run yet.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
