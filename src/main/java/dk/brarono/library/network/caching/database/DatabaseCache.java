/*
 * Adapts the static SQLite operations to the cache contract, passing the given Context so each
 * call opens its own database connection. Writes replace any row for the URL. Reads discard rows
 * that are missing or older than the request's cache time. Invalidation scans every stored value
 * to find the listed classes.
 */
package dk.brarono.library.network.caching.database;

import android.content.Context;

import dk.brarono.library.network.caching.CachedResponse;
import dk.brarono.library.network.caching.ICacheManager;
import dk.brarono.library.network.utils.Logger;
import dk.brarono.library.network.volley.requests.IRequest;

import java.util.List;

public class DatabaseCache implements ICacheManager {

    private Context _context;

    public DatabaseCache(Context context)
    {
        _context = context;
    }

    @Override
    public void clearCache()
    {
        Logger.info("Clearing cache in: " + this.getClass().getName());
        DbHelper.clear(_context);
    }

    @Override
    public void putInCache(String url, Object response)
    {
        // Deleting before inserting keeps one row per URL, since the table has no unique
        // constraint on url.
        DbHelper.removeFromCache(_context, url);
        DbHelper.insertIntoCache(_context, url, response);
    }

    @Override
    public CachedResponse getCachedResponse(IRequest request)
    {
        // No age check happens in DbHelper, so freshness is decided only in this method.
        CachedResponse response = DbHelper.getCachedResponse(_context, request);

        if (response != null && response.isValid(request.getCacheTime()))
        {
            return response;
        }
        else
        {
            //Always remove so we do not store files that are old.
            DbHelper.removeFromCache(_context, request.getCompleteUrl());
        }
        return null;
    }

    @Override
    public void invalidateCache(List<Class<?>> classesToInvalidate)
    {
        for (CachedResponse response : DbHelper.getCachedResponses(_context))
        {
            Object cachedObject = response.getCachedResponse();

            for(Class<?> clazz : classesToInvalidate)
            {
                // Exact class comparison, so subclasses of a listed class stay cached.
                if(cachedObject.getClass() == clazz)
                {
                    Logger.info("Invalidating cache for: " + clazz.getName());
                    // Deletes by the class_name column, so every row of this class goes at once.
                    // Later matches in the outer loop run the same delete again and remove nothing
                    // new.
                    DbHelper.removeFromCache(_context, clazz);
                    break;
                }
            }
        }
    }
}
