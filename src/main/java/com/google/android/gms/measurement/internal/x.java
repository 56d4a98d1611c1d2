package com.google.android.gms.measurement.internal;

/**
 * The app's own class, placed in this package by the shrinker: a source of one measurement flag
 * value. Each implementation reads the flag its instance stands for.
 */
public interface x {
    Object zza();
}
