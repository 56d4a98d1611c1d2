/*
 * One request with the settings a sequence needs: listener, Jackson mapper, body, cache flag and
 * time, cache key, classes to invalidate, headers, and the response's status and headers.
 */
package dk.brarono.library.network.volley.requests;

import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.brarono.library.network.volley.listeners.RequestListener;

import java.util.List;
import java.util.Map;

public interface IRequest {
	public StringRequest getRequest();
	public void setRequestListener(RequestListener listener);
	public void setTag(Object tag);
	public void setObjectMapper(ObjectMapper mapper);
	public void setBody(Object body);
	public boolean isCached();
	public long getCacheTime();
	/**
	 * In SHPRequest this is the cache key; for GET it is the url prefixed with "GET ".
	 */
	public String getCompleteUrl();
    public List<Class<?>> getClassesToInvalidate();
	public void addHeader(String key, String value);
    public Map<String, String> getResponseHeaders();
    public int getStatusCode();
    public void setShouldVolleyCache(boolean shouldCache);
}
