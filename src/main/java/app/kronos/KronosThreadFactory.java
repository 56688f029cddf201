/*
 * Thread factory with one static instance; every thread it creates runs the given task and is
 * named kronos-android.
 */
package app.kronos;

import java.util.concurrent.ThreadFactory;

public final class KronosThreadFactory implements ThreadFactory {

    public static final KronosThreadFactory instance = new KronosThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "kronos-android");
    }
}
