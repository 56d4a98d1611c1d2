/*
 * A batch of requests run together: init supplies cache, mapper, listener and queue before
 * execute, and onSequenceCompleted reports the collected responses.
 */
package dk.brarono.library.network.volley.requests;

import com.fasterxml.jackson.databind.ObjectMapper;

import dk.brarono.library.network.caching.ICacheManager;
import dk.brarono.library.network.volley.VolleyHelper;
import dk.brarono.library.network.volley.listeners.RequestListener;

public interface IRequestSequence {
	public void init(boolean ignoreCache, ICacheManager cache, ObjectMapper mapper, RequestListener listener, VolleyHelper volleyHelper);
	public void execute();
	public void onSequenceCompleted();
}
