/*
 * Builds four shared extras keys, each a com.google.common.cache.g wrapping a value and the number
 * 2. The wrapped values are an empty list, a ChartCanvasDraw made of two 4096-sized
 * CircleShadowHelper instances, FALSE and TRUE. initMemoryCache sets a value under
 * RequestKeys.memoryCachePolicyKey on a request builder.
 */
package app.image.request;

import com.google.android.gms.internal.mlkit_vision_barcode.hc;

import cache.LinkedMapHolder;

import kotlin.collections.EmptyList;

public abstract class RequestDefaults {
    public static final com.google.common.cache.g emptyTagsKey;
    public static final com.google.common.cache.g bitmapCacheKey;
    public static final com.google.common.cache.g nullableValueKey;
    public static final com.google.common.cache.g enabledFlagKey;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        emptyTagsKey = new com.google.common.cache.g(emptyList, 2);
        // hc.a(4096) is called before each of the two helpers and its return value is discarded.
        hc.a(4096);
        drawing.CircleShadowHelper firstCache = new drawing.CircleShadowHelper(4096);
        hc.a(4096);
        drawing.CircleShadowHelper secondCache = new drawing.CircleShadowHelper(4096);
        // Both 4096-sized helpers go into one ChartCanvasDraw, which becomes the value wrapped by
        // bitmapCacheKey.
        drawing.ChartCanvasDraw combinedCache = new drawing.ChartCanvasDraw(firstCache, secondCache);
        bitmapCacheKey = new com.google.common.cache.g(combinedCache, 2);
        Boolean falseValue = Boolean.FALSE;
        nullableValueKey = new com.google.common.cache.g(falseValue, 2);
        Boolean trueValue = Boolean.TRUE;
        enabledFlagKey = new com.google.common.cache.g(trueValue, 2);
    }

    /**
     * Stores a new SolveFenState(200) in the builder's extras under memoryCachePolicyKey. Calling
     * put on the same key replaces any value set earlier on this builder.
     */
    public static final void initMemoryCache(ImageRequestBuilder builder) {
        com.google.common.cache.g memoryCachePolicyKey = RequestKeys.memoryCachePolicyKey;
        cards.SolveFenState memoryCache = new cards.SolveFenState(200);
        LinkedMapHolder holder = builder.getExtras();
        com.google.common.cache.g key = RequestKeys.memoryCachePolicyKey;
        // Writes straight into the holder's entries map, keyed by the shared RequestKeys field, so
        // any lookup using that same field object finds this value.
        holder.entries.put(key, memoryCache);
    }
}
