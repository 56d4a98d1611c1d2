/*
 * Holds one set of crash-reporting settings in final fields, all set once by the constructor: the
 * time until which the set is valid, the session data, the feature flags, and the on-demand upload
 * rate and backoff values. Nothing in this class compares expiresAtMillis with the current time.
 */
package com.google.firebase.crashlytics.internal.settings;

import app.dynamite.SessionData;

/**
 * The app's own class, placed in this package by the shrinker: one set of crash-reporting
 * settings, valid until expiresAtMillis.
 */
public final class a_2 {
    public final long expiresAtMillis;
    public final SessionData sessionData;
    public final Settings.FeatureFlagData featureFlagData;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public a_2(long expiresAtMillis, SessionData sessionData, Settings.FeatureFlagData featureFlagData,
               double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlagData = featureFlagData;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
