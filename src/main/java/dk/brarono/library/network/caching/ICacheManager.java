/*
 * Common contract for URL-keyed caches: store a value, fetch it for a request, clear everything,
 * or drop entries whose value has a given class.
 */
package dk.brarono.library.network.caching;

import dk.brarono.library.network.volley.requests.IRequest;

import java.util.List;

public interface ICacheManager
{
    public void clearCache();
    public void putInCache(String url, Object response);
    public CachedResponse getCachedResponse(IRequest request);
    public void invalidateCache(List<Class<?>> classes);
}
