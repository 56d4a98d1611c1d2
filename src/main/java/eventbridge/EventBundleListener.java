package eventbridge;

import android.os.Bundle;

/** A registered listener for analytics events, each given as its parameter bundle. */
public interface EventBundleListener {
    void onEvent(Bundle params);

    /** Ends the registration. */
    void unregister();
}
