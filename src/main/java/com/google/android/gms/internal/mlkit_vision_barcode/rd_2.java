package com.google.android.gms.internal.mlkit_vision_barcode;

/**
 * The app's own class, placed in this package by the shrinker: the state of a loading indicator.
 * Its two states are app.common.DarkTheme (loading under way) and app.common.LightTheme (loading
 * finished); each is one shared instance.
 */
public abstract class rd_2 {
}
