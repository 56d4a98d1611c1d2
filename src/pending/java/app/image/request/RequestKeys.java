/*
 * Declares seven shared extras keys, each built from a value and the number 2, plus two helpers
 * that use them. disallowHardware stores FALSE under allowHardwareKey in a builder's extras.
 * getBitmapConfig reads the option under decoderKey from FetchOptions.
 */
package app.image.request;

import android.graphics.Bitmap;

import cache.DaldaTraViewModel;

import cache.LinkedMapHolder;

public abstract class RequestKeys {
    public static final com.google.common.cache.g memoryCachePolicyKey;
    public static final com.google.common.cache.g decoderKey;
    public static final com.google.common.cache.g nullKey;
    public static final com.google.common.cache.g trueFlagKey;
    public static final com.google.common.cache.g nullFlagKey;
    public static final com.google.common.cache.g allowHardwareKey;
    public static final com.google.common.cache.g falseFlagKey;

    static {
        memoryCachePolicyKey = new com.google.common.cache.g(cards.ChartCanvasDraw.DEFAULT, 2);
        decoderKey = new com.google.common.cache.g(util.BitmapDefaults.defaultConfig, 2);
        nullKey = new com.google.common.cache.g(null, 2);
        trueFlagKey = new com.google.common.cache.g(Boolean.TRUE, 2);
        nullFlagKey = new com.google.common.cache.g(null, 2);
        allowHardwareKey = new com.google.common.cache.g(Boolean.TRUE, 2);
        falseFlagKey = new com.google.common.cache.g(Boolean.FALSE, 2);
    }

    public static final void disallowHardware(ImageRequestBuilder builder) {
        LinkedMapHolder holder = builder.getExtras();
        Boolean disallow = Boolean.FALSE;
        // put replaces any value already stored under allowHardwareKey on this builder.
        holder.entries.put(allowHardwareKey, disallow);
    }

    public static final Bitmap.Config getBitmapConfig(FetchOptions options) {
        // The cast fails with ClassCastException if the stored option is something other than a
        // Bitmap.Config.
        return (Bitmap.Config) DaldaTraViewModel.getOption(options, decoderKey);
    }
}
