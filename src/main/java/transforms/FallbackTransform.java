package transforms;

import app.dynamite.SessionData;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.a_2;
import com.google.firebase.crashlytics.internal.settings.c_2;

import org.json.JSONObject;

/**
 * The crash-reporting settings for a settings answer of an unknown version: the default
 * settings, valid for an hour from now (8 custom exception events a session, reports collected,
 * ANRs and build ids not, on-demand uploads 10 a minute with backoff base 1.2 and 60 s steps).
 */
public final class FallbackTransform implements c_2 {
    public final int kind;

    public FallbackTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public a_2 n(CurrentTimeProvider timeSource, JSONObject json) {
        return new a_2(timeSource.getCurrentTimeMillis() + 3600 * 1000L, new SessionData(8),
                new Settings.FeatureFlagData(true, false, false), 10.0d, 1.2d, 60);
    }
}
