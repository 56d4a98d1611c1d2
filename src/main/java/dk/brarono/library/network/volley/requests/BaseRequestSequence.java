package dk.brarono.library.network.volley.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import dk.brarono.library.network.caching.CachedResponse;
import dk.brarono.library.network.caching.ICacheManager;
import dk.brarono.library.network.events.SHPNetworkError;
import dk.brarono.library.network.utils.Logger;
import dk.brarono.library.network.volley.VolleyHelper;
import dk.brarono.library.network.volley.listeners.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Runs a stack of requests either all at once or one after another. Each result is collected in
 * _responses, and the map goes to the listener when done.
 */
public abstract class BaseRequestSequence implements IRequestSequence, RequestListener {
	
	private ICacheManager _cache;
	private boolean _ignoreCache = false;
	private boolean _runAsync = false;
	protected int _numberOfRequests;
	protected RequestListener _listener;
	protected ObjectMapper _mapper;
	protected VolleyHelper _volleyHelper;

	// LIFO data structure for Requests
	protected Stack<IRequest> _requests = new Stack<IRequest>();
	
	// Responses received so far, keyed by their request
	protected Map<IRequest, Object> _responses = new HashMap<IRequest, Object>();
	
	// Constructor, sets synchronous or asynchronous run
	public BaseRequestSequence(boolean runAsync) {
		_runAsync = runAsync;
	}

	/**
	 * Used to initialize the Sequence with its cache, mapper, listener and Volley helper.
	 * @param ignoreCache Set to true to ignoreCache
	 */
	@Override
	public void init(boolean ignoreCache, ICacheManager cache, ObjectMapper mapper, RequestListener listener, VolleyHelper volleyHelper) {
		_ignoreCache = ignoreCache;
		_cache = cache;
		_mapper = mapper;
		_listener = listener;
		_volleyHelper = volleyHelper;

        // This is counted before any pops, and async completion compares it with the number of
        // responses. Requests pushed after init are not counted.
        _numberOfRequests = _requests.size();
        // Set the tag for each request to the Sequence to allow cancelling of requests
        Logger.info("================");
        Logger.info("List of requests");
        Logger.info("================");
        for (IRequest request : _requests) {
            Logger.info(request.getClass().getName());
            request.setTag(this);
        }
	}
	
	// Executes request based on async configuration
	@Override
	public void execute() {
		if(_runAsync) {
            Logger.info("Running Asynchronous");
			executeRequestsAsync();
		} else {
			executeRequests();
		}
	}
	
	// Runs each request asynchronously
	private void executeRequestsAsync() {
		// Cached requests are answered inline inside this loop, so completion can fire before the
		// loop ends. An empty sequence completes at once.
		if(_requests.empty()) {
			onSequenceCompleted();
		}
		while(_requests.size() > 0) {
            IRequest request = getNextRequest();
			if(request != null) {
                Logger.info("Executing async request: " + request.getClass().getName());
				_volleyHelper.addToQueue(request.getRequest());
			}
		}
	}
	
	// Runs each request synchronously, by calling the onResponse method on the listener when a request finishes
	// Root request is fired from the outside by calling 'execute'
	private void executeRequests() {
		// In sync mode each response calls execute again, so an empty stack here means every
		// request has answered. An empty sequence completes at once.
		if(_requests.empty()) {
			onSequenceCompleted();
		} else {
            IRequest request = getNextRequest();
			if(request != null) {
                Logger.info("Executing request: " + request.getClass().getName());
				_volleyHelper.addToQueue(request.getRequest());
			}
		}
	}

    /*
    * Pops the next request. If a cached response exists it is delivered directly and null is returned,
    * otherwise the request is prepared and returned.
     */
    private IRequest getNextRequest() {
        // Callers check for an empty stack first, because pop throws EmptyStackException. A cache
        // hit is delivered with no url, so it is not stored again. In sync mode that delivery
        // starts the next request before this returns.
        IRequest request = _requests.pop();
        if (!_ignoreCache && request.isCached() && _cache != null) {
            CachedResponse response = _cache.getCachedResponse(request);
            if(response != null) {
                onResponse(request, response.getCachedResponse());
                return null;
            }
        }
        request.setRequestListener(this);
        request.setObjectMapper(_mapper);
        return request;
    }
	
	// Override to add additional handler for when the sequence is finished
	public void onSequenceCompleted() {
        Logger.info("Sequence Completed");
		// The live _responses map is passed, not a copy.
		_listener.onResponse(this, _responses);
	}
	
	@Override
	public void onResponse(IRequestSequence requestSequence, Object object) { }
	
	@Override
	public void onResponse(IRequest request, Object object) {
        onResponse(request, null, object);
	}

    @Override
    public void onResponse(IRequest request, String url, Object object) {
        // Because ignoreCache is forwarded as true, invalidation classes are applied even for
        // responses served from the cache.
        onResponse(request, url, object, true, false);
    }

	// Main method for handling the response
	@Override
    public void onResponse(IRequest request, String url, Object object, boolean ignoreCache, boolean isCachedResponse) {
        Logger.info("Incoming Request: " + request.getClass().getName() + " - Caching Ignored: " + ignoreCache);
		if(_cache != null) {
            List<Class<?>> classesToInvalidate = request.getClassesToInvalidate();
            if (ignoreCache && classesToInvalidate != null &&  classesToInvalidate.size() > 0) {
                Logger.info("Invalidating caches specified in the request: " + request.getClass().getName());
                _cache.invalidateCache(classesToInvalidate);
            }

            if (url != null && object != null) {
                Logger.info("Storing response in cache for request: " + request.getClass().getName());
                _cache.putInCache(url, object);
            }
		}

        // Responses are keyed by request instance. A null object is stored too, so 304 and
        // unparsed responses still count toward completion.
        _responses.put(request, object);

		// Async
		if(_runAsync) {
			if(_numberOfRequests == _responses.size()) {
				onSequenceCompleted();
			}
		// Sync
		} else {
			execute();
		}
	}

	/**
	 * Method called on request error, cancels the remaining requests of the sequence and forwards the error to the listener
	 */
	@Override
	public void onError(SHPNetworkError shpNetworkError) {
        Logger.error("An error occurred with the request: " + shpNetworkError.getRequest().getClass().getName(), shpNetworkError.getVolleyError());

		// Removes all other requests in the queue
		_volleyHelper.cancelAllRequests(this);
		_listener.onError(shpNetworkError);
	}
}
