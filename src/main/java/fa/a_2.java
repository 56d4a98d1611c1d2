package fa;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.common.o;

/**
 * Receives analytics events and turns them into crash-report breadcrumbs for the handler that
 * registered itself.
 */
public interface a_2 {
    void m(o handler);

    void onEvent(String name, Bundle params);
}
