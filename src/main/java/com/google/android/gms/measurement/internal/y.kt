package com.google.android.gms.measurement.internal

/**
 * The app's own end-of-session task data (placed in this package by the shrinker): b is when the
 * activity paused, c the name of the activity that paused.
 */
class y(@JvmField val b: Long, @JvmField val c: Any?)
