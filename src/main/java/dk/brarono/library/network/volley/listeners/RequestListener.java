/*
 * Receives the outcome of single requests and of sequences: a parsed object, optionally with a
 * cache key and cache flags, or an error.
 */
package dk.brarono.library.network.volley.listeners;

import dk.brarono.library.network.events.SHPNetworkError;
import dk.brarono.library.network.volley.requests.IRequest;
import dk.brarono.library.network.volley.requests.IRequestSequence;

/**
 * Callback interface for delivering parsed responses from requests.
 */
public interface RequestListener {
    void onResponse(IRequest request, Object object);
	void onResponse(IRequestSequence requestSequence, Object object);
	void onError(SHPNetworkError shpNetworkError);
	void onResponse(IRequest request, String url, Object object);
	/**
	 * In BaseRequestSequence the shorter request overloads end here with ignoreCache true.
	 */
	void onResponse(IRequest request, String url, Object object, boolean ignoreCache, boolean isCachedResponse);
}
