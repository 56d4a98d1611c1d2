/*
 * Keeps cache entries in a HashMap keyed by URL for as long as this object lives, under the same
 * contract as the database cache. Lookups evict an entry once it has outlived the request's cache
 * time. Invalidation removes entries whose value's runtime class appears in the given list.
 */
package dk.brarono.library.network.caching.memory;

import dk.brarono.library.network.caching.CachedResponse;
import dk.brarono.library.network.caching.ICacheManager;
import dk.brarono.library.network.utils.Logger;
import dk.brarono.library.network.volley.requests.IRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryCache implements ICacheManager
{
    /**
     * Each URL maps to one wrapper, and the wrapper's timestamp is set when putInCache creates it.
     */
    private Map<String, CachedResponse> _memoryCache = new HashMap<String, CachedResponse>();

    @Override
    public void clearCache()
    {
        Logger.info("Clearing cache in: " + this.getClass().getName());
        _memoryCache.clear();
    }

    @Override
    public void putInCache(String url, Object object)
    {
        if(_memoryCache.containsKey(url))
        {
            _memoryCache.remove(url);
        }
            // A new wrapper restarts the age, so putting the same URL again renews its lifetime.
            _memoryCache.put(url,new CachedResponse(object));
    }

    @Override
    public CachedResponse getCachedResponse(IRequest request)
    {
        if(_memoryCache.containsKey(request.getCompleteUrl()))
        {
            CachedResponse response = _memoryCache.get(request.getCompleteUrl());
            // With cacheTime 60000, an entry stored 90 seconds ago fails this check, is removed
            // below, and null is returned.
            if(response.isValid(request.getCacheTime()))
            {
                return response;
            }
            else
            {
                _memoryCache.remove(request.getCompleteUrl());
            }
        }
        return null;
    }

    @Override
    public void invalidateCache(List<Class<?>> classesToInvalidate)
    {
        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating its entry set throws ConcurrentModificationException.
        List<String> toClear = new ArrayList<String>();

        for(Map.Entry<String,CachedResponse> entry: _memoryCache.entrySet())
        {
            Object cachedObject = entry.getValue().getCachedResponse();

            for(Class<?> clazz : classesToInvalidate)
            {
                // Exact class comparison, so subclasses of a listed class stay cached.
                if(cachedObject.getClass() == clazz)
                {
                    Logger.info("Class to be invalidated: " + clazz.getName());
                    toClear.add(entry.getKey());
                    // Stopping at the first match adds each key only once.
                    break;
                }

            }
        }

        for(String url : toClear)
        {
            Logger.info("Invalidating cache for: " + _memoryCache.get(url).getCachedResponse().getClass().getName());
            _memoryCache.remove(url);
        }
    }
}
