/*
 * Builds the object returned by create from a CodecWrapper for the given context, after adding
 * Unit under UnitCacheKeys.unitKey to the builder's entry map.
 */
package cache;

import android.content.Context;

import java.util.Map;

import kotlin.Unit;

public abstract class CacheFactory {

    public static OverviewButtonsKt create(Context context) {
        builders.CodecWrapper builder = new builders.CodecWrapper(context);
        LinkedMapHolder holder = (LinkedMapHolder) builder.holder;
        com.google.common.cache.g key = UnitCacheKeys.unitKey;
        Unit value = Unit.INSTANCE;
        Map entries = holder.entries;
        if (value != null) {
            entries.put(key, value);
        } else {
            entries.remove(key);
        }
        return builder.build();
    }
}
