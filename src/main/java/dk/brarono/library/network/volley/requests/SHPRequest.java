package dk.brarono.library.network.volley.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import org.apache.http.HttpStatus;

import dk.brarono.library.network.events.SHPNetworkError;
import dk.brarono.library.network.utils.Logger;
import dk.brarono.library.network.volley.listeners.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps a Volley request and acts as its own success and error listener. It parses the body into
 * _clazz before handing it to the sequence.
 */
public abstract class SHPRequest implements IRequest, Response.Listener<String>, Response.ErrorListener {

	private BaseRequest _request;
	protected Class<?> _clazz;
	private RequestListener _requestListener;
	private ObjectReader _objectReader;
	private ObjectMapper _objectMapper;
	private Object _body;
	protected boolean _shouldCache = false;
    protected long _cacheTime = 900000;
    private final int DEFAULT_TIMEOUT = 30000;
    private String _completeUrl;
    protected List<Class<?>> _classesToInvalidate;
	protected String _elementInResponseToParse;
	
	/**
	 * Constructor for SHPRequest, takes a method and a url.
	 * @param method
	 * @param url
	 */
	public SHPRequest(int method, String url) {
		_completeUrl = url;

		// Only these five methods are handled. Any other leaves _request null, and setRetryPolicy
		// below then throws NullPointerException.
		switch(method) {
			case Method.GET:
			case Method.DELETE:
				_request = new BaseRequest(method, _completeUrl, this, this);
				// Only GET is cached by default. The "GET " prefix affects only the cache key,
				// because the Volley request was already built with the bare url.
				if(method == Method.GET) {
					_shouldCache = true;
					_completeUrl = "GET " + _completeUrl;
				}
				break;
			case Method.POST:
			case Method.PUT:
			case Method.PATCH:
				_request = new RequestWithBody(method, _completeUrl, this, this);
				break;
		}

        _classesToInvalidate = new ArrayList<Class<?>>();
        // The policy uses a 30000 ms timeout and one retry. The 1.0 multiplier means the retry
        // also waits 30000 ms.
        _request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT, 1, 1.0f)); // Set retrypolicy to a single retry

	}
	
	public SHPRequest(String url) {
		this(Method.GET, url);
	}

	/**
	 * Returns the Volley equivialent
     * class to the SHPRequest (BaseRequest for GET and DELETE, RequestWithBody for POST, PUT, PATCH).
	 */
	public StringRequest getRequest() {
		return _request;
	}
	
	/**
	 * Called on request error. Calles the onError method on the RequestListener (class running the requests)
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		_requestListener.onError(new SHPNetworkError(this, error));
	}

	/**
	 * Called on request success, if the class to parse to is defined it will parse object and call on RequestListener (class running the requests)
	 */
	@Override
	public void onResponse(String response) {
        Logger.info("Received response from server by request: " + this.getClass().getName());

		// Not Modified (return)
		if(_request._statusCode == HttpStatus.SC_NOT_MODIFIED && response == null) {
            Logger.info("StatusCode 304: Not Modified" + this.getClass().getName());
			_requestListener.onResponse(this, null);
		} else if(_clazz == null) {
			_requestListener.onResponse(this, null);
		} else {
			
			// Get element from response to parse to
			if(_elementInResponseToParse != null) {
				try {
                    Logger.info("Getting elementInResponseToParse: " + _elementInResponseToParse);
					JsonNode jnode = _objectMapper.readTree(response);
					// A missing element makes get return null, so toString throws the
					// NullPointerException caught below.
					response = jnode.get(_elementInResponseToParse).toString();
				} catch (JsonProcessingException e) {
					_requestListener.onError(new SHPNetworkError(this, new VolleyError("JsonProcessingException: Error trying to get elementInResponseToParse - " + _elementInResponseToParse, e)));
					return;
				} catch (IOException e) {
					_requestListener.onError(new SHPNetworkError(this, new VolleyError("IOException: Error trying to get elementInResponseToParse - " + _elementInResponseToParse, e)));
					return;
				} catch (NullPointerException e) {
					_requestListener.onError(new SHPNetworkError(this, new VolleyError("NullPointerException: Error trying to get elementInResponseToParse - " + _elementInResponseToParse, e)));
					return;
				}
			}
			
			// Parse response to object
			try {
				Object object = _objectReader.readValue(response);
				// Only cacheable requests pass their key, which is what makes the sequence store
				// the result.
				if(_shouldCache) {
					_requestListener.onResponse(this, _completeUrl, object);
				} else {
					_requestListener.onResponse(this, object);
				}
			} catch (IOException e) {
				_requestListener.onError(new SHPNetworkError(this, new VolleyError("IOException: Error parsing json to object of type - " + _clazz, e)));
			}
		}
	}
	
	// Used to set the requestListener schedulling the requests
	public void setRequestListener(RequestListener requestListener) {
		_requestListener = requestListener;
	}
	
	// Sets and creates and objectReader with the specific settings from within the objectmapper and the class to parse to from the request
	public void setObjectMapper(ObjectMapper mapper) {
		// The body is serialized here, so setBody must come before the sequence prepares the
		// request. If serialization fails, the request is cancelled and the error is reported.
		if(_body != null) {
			if (_request instanceof RequestWithBody) {
	            try {
	            	
	            	((RequestWithBody) _request).setBody(mapper.writeValueAsString(_body));
	            } catch (JsonProcessingException e) {
	                Logger.error("Error adding body to request: " + _request.getClass().getName());
	                _request.cancel();
	                if (_requestListener != null) {
	                	_requestListener.onError(new SHPNetworkError(this, new VolleyError("JsonProcessingException: Error adding body to request - " + _request.getClass().getName(), e)));
	                }
	            }
	        }
		}

		// Without _clazz no reader is built, which is consistent with onResponse skipping parsing
		// in that case.
		if(_clazz != null) {
			_objectMapper = mapper;
			_objectReader = mapper.reader(_clazz);
		}
	}
	
	public long getCacheTime() {
		return _cacheTime;
	}
	
	public String getCompleteUrl() {
		return _completeUrl;
	}
	
	public void addHeader(String key, String value) {
		_request.addHeader(key, value);
	}
	
	public List<Class<?>> getClassesToInvalidate() { return _classesToInvalidate; }
	
	public void setTag(Object o) {
		_request.setTag(o);
	}
	
	public void setBody(Object body) {
		_body = body;
	}

	public boolean isCached() {
		return _shouldCache;
	}

    public Map<String, String> getResponseHeaders() {
        return _request._responseHeaders;
    }

    /**
     * This sets Volley's own HTTP cache, which is separate from the sequence's cache manager.
     */
    public void setShouldVolleyCache(boolean shouldVolleyCache) {
        _request.setShouldCache(shouldVolleyCache);
    }

    public int getStatusCode() {
        return _request._statusCode;
    }
}
