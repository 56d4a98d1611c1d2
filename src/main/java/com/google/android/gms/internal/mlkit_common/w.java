package com.google.android.gms.internal.mlkit_common;

import app.dynamite.SessionData;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.a_2;
import com.google.firebase.crashlytics.internal.settings.c_2;

import org.json.JSONObject;

/**
 * The app's own reader of version-3 crash-reporting settings (shrunk name): the session and
 * feature sections, the on-demand upload limits, and the expiry ("expires_at", else now plus
 * "cache_duration" seconds); a missing value takes its default (cache 3600 s, 8 custom
 * exception events, reports collected, ANRs and build ids not, 10 uploads a minute, backoff base
 * 1.2, 60 s steps).
 */
public final class w implements c_2 {
    public final int kind;

    public w(int kind) {
        this.kind = kind;
    }

    @Override
    public a_2 n(CurrentTimeProvider timeSource, JSONObject json) {
        JSONObject session = json.optJSONObject("session");
        if (session == null) {
            session = new JSONObject();
        }
        JSONObject features = json.optJSONObject("features");
        if (features == null) {
            features = new JSONObject();
        }
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = timeSource.getCurrentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L;
        }
        return new a_2(expiresAt,
                new SessionData(session.optInt("max_custom_exception_events", 8)),
                new Settings.FeatureFlagData(features.optBoolean("collect_reports", true),
                        features.optBoolean("collect_anrs", false),
                        features.optBoolean("collect_build_ids", false)),
                json.optDouble("on_demand_upload_rate_per_minute", 10.0d),
                json.optDouble("on_demand_backoff_base", 1.2d),
                json.optInt("on_demand_backoff_step_duration_seconds", 60));
    }
}
