/*
 * Wraps the JDK default thread factory, so each thread keeps the default settings but is renamed
 * connectionLostChecker-N, where N counts up from 1 within each factory instance.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionLostThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public ConnectionLostThreadFactory() {
        delegate = Executors.defaultThreadFactory();
        namePrefix = "connectionLostChecker";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        // getAndIncrement is atomic, so threads created concurrently never share a number; the
        // first thread is suffixed -1.
        thread.setName(namePrefix + "-" + threadNumber.getAndIncrement());
        return thread;
    }
}
