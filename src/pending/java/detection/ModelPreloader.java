/*
 * Serves two roles. onFailure logs preload errors at error level under the MobileVisionBase tag,
 * and d builds a fresh instance from a component container.
 */
package detection;

import android.util.Log;

import app.diagnostics.PrefixedLogger;

import com.google.firebase.components.ComponentContainer;

import ba.s;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import w8.f_2;

public final class ModelPreloader implements f_2, ba.f_2 {

    public static final ModelPreloader instance = new ModelPreloader();
    public static final ModelPreloader fallbackInstance = new ModelPreloader();

    @Override
    public Object d(ComponentContainer container) {
        // d returns the new preloader only when the container's set for DetectorConstants is
        // empty.
        Set detections = container.setOf(s.a(DetectorConstants.class));
        ModelPreloader preloader = new ModelPreloader();
        new HashMap<>();
        new HashMap<>();
        Iterator iterator = detections.iterator();
        // Any registered element fails the cast
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        return preloader;
    }

    @Override
    public void onFailure(Exception e) {
        PrefixedLogger logger = MobileVisionBase.LOG;
        // Level 6 is ERROR, and passing the exception to Log.e includes its stack trace in the
        // log.
        if (Log.isLoggable(logger.tag, 6)) {
            Log.e("MobileVisionBase", logger.prefix("Error preloading model resource"), e);
        }
    }
}
