/*
 * Pairs a cached value with the time this wrapper was created, so callers can check the value's
 * age against a lifetime in milliseconds.
 */
package dk.brarono.library.network.caching;

import java.io.Serializable;
import java.util.Date;

public class CachedResponse implements Serializable
{
    private Date _lastServerRequest = new Date();
    private Object _response;

    public Object getCachedResponse()
    {
        return _response;
    }

    public CachedResponse(Object response)
    {
        _response = response;
    }

    public boolean isValid(long cacheTime)
    {
        // The comparison is strict: with cacheTime 5000, an entry aged exactly 5000 ms counts as
        // stale.
        return ((new Date()).getTime() - _lastServerRequest.getTime()) < cacheTime;
    }
}
