/*
 * Central entry point for network requests. It gives each request the shared Jackson ObjectMapper
 * and itself as listener, answers from the optional cache manager when allowed, and otherwise
 * queues the Volley request. Results return through the RequestListener callbacks, which
 * invalidate or fill the cache and turn each outcome into an event on the shared BusProvider bus.
 * The cache manager is read when a request is handled, so requests handled before setCacheManager
 * never consult a cache.
 */
package dk.brarono.library.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import dk.brarono.library.network.caching.CachedResponse;
import dk.brarono.library.network.caching.ICacheManager;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.SHPNetworkError;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.ServerNotModifiedEvent;
import dk.brarono.library.network.events.ServerSuccessEvent;
import dk.brarono.library.network.events.TimeoutEvent;
import dk.brarono.library.network.utils.Logger;
import dk.brarono.library.network.volley.VolleyHelper;
import dk.brarono.library.network.volley.listeners.RequestListener;
import dk.brarono.library.network.volley.requests.IRequest;
import dk.brarono.library.network.volley.requests.IRequestSequence;

import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.List;

public class RequestHandler implements RequestListener {

    private ObjectMapper _objectMapper;
    /**
     * Stays null until setCacheManager is called; every cache step checks for that first.
     */
    private ICacheManager _cacheManager;
    private VolleyHelper _volley;

    public RequestHandler(Context context)
    {
        // The cast selects the HttpStack overload, since a bare null would be ambiguous between
        // HttpStack and SimpleModule.
        this(context, (HttpStack) null);
    }

    public RequestHandler(Context context, HttpStack stack)
    {
        _volley = VolleyHelper.getInstance(context, stack);
        _objectMapper = new ObjectMapper();
    }

    public RequestHandler(Context context, SimpleModule module)
    {
        // This null resolves to the HttpStack parameter of the three-argument constructor.
        this(context, module, null);
    }

    public RequestHandler(Context context, SimpleModule module, HttpStack stack)
    {
        // Delegates first so that the ObjectMapper exists before registerModule uses it.
        this(context, stack);
        registerModule(module);
    }

    public void registerModule(SimpleModule module)
    {
        Logger.info("Registering module of type: " + module.getModuleName());
        _objectMapper.registerModule(module);
    }

    public void setDateFormat(DateFormat dateFormat)
    {
        _objectMapper.setDateFormat(dateFormat);
    }

    public void setCacheManager(ICacheManager cacheManager)
    {
        Logger.info("Setting CacheManager: " + cacheManager.getClass().getSimpleName());
        _cacheManager = cacheManager;
    }

    public void shouldLog(boolean shouldLog)
    {
        // Calls a static Logger method, so the setting is not tied to this handler instance.
        Logger.setLogging(shouldLog);
    }

    public void handleRequest(IRequest request)
    {
        handleRequest(request, false);
    }

    public void handleRequest(IRequest request, boolean ignoreCache)
    {
        Logger.info("Incoming Request: " + request.getClass().getName() + " - Caching Ignored: " + ignoreCache);

        // Set the listener to be this class so we can listen in onError & onResponse
        request.setRequestListener(this);

        // Initialize the request with the registered ObjectMapper
        request.setObjectMapper(_objectMapper);

        // Should we check for cached version
        if(!ignoreCache && request.isCached())
        {
            // If a caching-manager have been set
            if(_cacheManager != null)
            {
                Logger.info("Checking to see if there's a cached version of the request: " + request.getClass().getName());
                CachedResponse cachedResponse = _cacheManager.getCachedResponse(request);
                if(cachedResponse != null)
                {
                    Logger.info("Returning cached version: " + cachedResponse.getCachedResponse().getClass().getName());
                    // On a cache hit the url is null, so the response is not stored again, and
                    // ignoreCache is false here, so no invalidation runs. Subscribers get a
                    // DownloadCompletedEvent flagged as cached, and nothing goes to the network.
                    onResponse(request, null, cachedResponse.getCachedResponse(), ignoreCache, true);
                    return;
                }
            } else
            {
                // Without a cache manager, a cached request simply falls through to the network.
                Logger.info("No CacheManager have been set");
            }
        }
        Logger.info("Request URL: " + request.getRequest().getUrl());
        // Reached on a cache miss, with no cache manager, for an uncached request, or when
        // ignoreCache is true. The result arrives later through onResponse or onError.
        _volley.addToQueue(request.getRequest());
    }

    public void handleRequestSequence(IRequestSequence sequenceRequest)
    {
        handleRequestSequence(sequenceRequest, false);
    }

    public void handleRequestSequence(IRequestSequence sequenceRequest, boolean ignoreCache)
    {
        Logger.info("Incoming RequestSequence: " + sequenceRequest.getClass().getName());
        // The sequence receives the same cache manager, mapper, listener and Volley helper, and
        // runs its own steps. Its final result returns through onResponse(IRequestSequence,
        // Object).
        sequenceRequest.init(ignoreCache, _cacheManager, _objectMapper, this, _volley);
        sequenceRequest.execute();
    }

    @Override
    public void onResponse(IRequest request, Object response)
    {
        // Without a url the response cannot be stored in the cache. The three-argument overload
        // still passes ignoreCache as true, so invalidation can still run.
        onResponse(request, null, response);
    }

    @Override
    public void onResponse(IRequest request, String url, Object response)
    {
        // Network responses arrive with ignoreCache true and isCachedResponse false. Only the
        // cache-hit path in handleRequest passes false for ignoreCache.
        onResponse(request, url, response, true, false);
    }

    @Override
    public void onResponse(IRequest request, String url, Object response, boolean ignoreCache, boolean isCachedResponse)
    {
        Logger.info("Request was successful: " + request.getClass().getName());
        if(_cacheManager != null)
        {
            List<Class<?>> classesToInvalidate = request.getClassesToInvalidate();
            // Invalidation runs only for fresh responses. For example, a network response whose
            // request lists two classes clears the caches of both, whereas a cache hit skips this
            // step because ignoreCache is false.
            if(ignoreCache && classesToInvalidate != null && classesToInvalidate.size() > 0)
            {
                Logger.info("Invalidating caches specified in the request: " + request.getClass().getName());
                _cacheManager.invalidateCache(classesToInvalidate);
            }
            // Storing needs both a url key and a body, so a null response such as a 304 is never
            // cached.
            if(url != null && response != null)
            {
                Logger.info("Storing response in cache for request: " + request.getClass().getName());
                _cacheManager.putInCache(url, response);
            }
        }

        // A null body is not treated as an error; the status code chooses between a not-modified
        // event and a plain success event.
        if(response == null)
        {
            // If we're given a not modified response
            if(request.getStatusCode() == 304)
            {
                Logger.info("Server returned 304 (not modified) - No object to return: " + request.getClass().getName());
                BusProvider.getInstance().post(new ServerNotModifiedEvent(request));
            } else
            {
                Logger.info("No object to return - returning ServerSuccessEvent: " + request.getClass().getName());
                BusProvider.getInstance().post(new ServerSuccessEvent(request));
            }
        } else
        {
            Logger.info("Returning object of type: " + response.getClass().getName() + " for request: " + request.getClass().getName());
            // isCachedResponse lets subscribers tell cache hits apart from network results.
            BusProvider.getInstance().post(new DownloadCompletedEvent(request, response, isCachedResponse));
        }
    }

    @Override
    public void onResponse(IRequestSequence requestSequence, Object response)
    {
        Logger.info("RequestSequence completed successfully: " + requestSequence.getClass().getName());
        // Sequence results skip the cache steps entirely and go straight to the bus.
        BusProvider.getInstance().post(new DownloadCompletedEvent(requestSequence, response));
    }

    @Override
    public void onError(SHPNetworkError shpNetworkError)
    {
        Logger.error("Request was unsuccessful: " + shpNetworkError.getRequest().getClass().getName(), shpNetworkError.getVolleyError());

        // With no VolleyError attached, the failure is only logged and no event is posted.
        if(shpNetworkError.getVolleyError() != null)
        {
            VolleyError volleyError = shpNetworkError.getVolleyError();

            // The branches are tested in order and the first match wins. Only errors that match
            // none of the listed Volley subclasses reach the JSON cause check.
            if(volleyError instanceof TimeoutError)
            {
                BusProvider.getInstance().post(new TimeoutEvent(shpNetworkError));
            } else if(volleyError instanceof NoConnectionError)
            {
                Throwable cause = volleyError.getCause();
                // A NoConnectionError caused by an IOException other than UnknownHostException or
                // NoRouteToHostException is posted as an auth failure. A cause of
                // UnknownHostException, or no cause at all, yields a NoConnectionEvent instead.
                if (cause != null && !(cause instanceof UnknownHostException) && !(cause instanceof NoRouteToHostException) &&
                    cause instanceof IOException) {
                    BusProvider.getInstance().post(new AuthFailureEvent(shpNetworkError));
                } else {
                    BusProvider.getInstance().post(new NoConnectionEvent(shpNetworkError));
                }

            } else if(volleyError instanceof AuthFailureError)
            {
                BusProvider.getInstance().post(new AuthFailureEvent(shpNetworkError));
            } else if(volleyError instanceof ServerError)
            {
                BusProvider.getInstance().post(new ServerErrorEvent(shpNetworkError));
            } else if(volleyError.getCause() != null && volleyError.getCause() instanceof JsonMappingException)
            {
                // Reached for errors of none of the types above whose cause is a
                // JsonMappingException.
                BusProvider.getInstance().post(new JsonParseErrorEvent(shpNetworkError));

            } else
            {
                // Catch-all for any other VolleyError.
                BusProvider.getInstance().post(new DownloadErrorEvent(shpNetworkError));
            }
        }
    }
}
