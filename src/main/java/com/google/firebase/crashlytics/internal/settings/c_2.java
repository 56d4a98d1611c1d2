package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;

import org.json.JSONObject;

/**
 * The app's own class, placed in this package by the shrinker: turns a settings JSON answer into
 * crash-reporting settings, timed by the given time source.
 */
public interface c_2 {
    a_2 n(CurrentTimeProvider timeSource, JSONObject json);
}
