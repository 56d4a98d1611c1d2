/*
 * Keeps a widget holder and an order-info cache alongside an in-memory map, a FlagValueSource
 * built with 25, and a pending value provider. clearCaches drops the in-memory state and resets
 * stored order info.
 */
package app.consumption2;

import app.common.ValueProvider;
import app.consumption3.WidgetHolder;
import app.flags.FlagValueSource;

import consumption.OrderInfoCache;

import dk.brarono.cachekit.OKCache;
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo;

import java.util.HashMap;

public final class CacheManager {

    public final WidgetHolder repository;
    public final OrderInfoCache cacheProvider;
    public final FlagValueSource lruCache;
    public final HashMap entries;
    public ValueProvider pendingCache;

    public CacheManager(WidgetHolder repository, OrderInfoCache cacheProvider) {
        this.repository = repository;
        this.cacheProvider = cacheProvider;
        this.lruCache = new FlagValueSource(25);
        this.entries = new HashMap();
    }

    public final void clearCaches() {
        this.pendingCache = null;
        this.entries.clear();
        // The cache is emptied and then seeded with the default order info, so later reads find a
        // default rather than nothing.
        OKCache cache = this.cacheProvider.getCache();
        cache.removeCache();
        cache.cache(BrareRixAppSheetsOrderInfo.Companion.getDefaultInstance());
    }


}
