/*
 * Shared stateless Callable used as the preload task. call reads the logger and returns null.
 */
package detection;

import app.diagnostics.PrefixedLogger;

import java.util.concurrent.Callable;

public final class PreloadCallable implements Callable {
    public static final PreloadCallable instance = new PreloadCallable();

    @Override
    public final Object call() {
        PrefixedLogger logger = MobileVisionBase.LOG;
        return null;
    }

}
