/*
 * Extends Volley's string request with headers set per request. It records each response's status
 * code and headers so they can be read after delivery. A 304 with no body is delivered as a null
 * string instead of being decoded.
 */
package dk.brarono.library.network.volley.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.apache.http.HttpStatus;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest extends StringRequest {
	
	private Map<String, String> _headers = new HashMap<String, String>();
    protected Map<String, String> _responseHeaders;
    protected int _statusCode;
	
	public BaseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	// Method to intercept and add headers to the request.
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return _headers;
	}
	
	/**
	 * A second call with the same key replaces the earlier value.
	 */
	public void addHeader(String key, String value) {
		if(_headers.containsKey(key)) {
			_headers.remove(key);
		}
		_headers.put(key, value);
	}

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Stored before the early return, so getResponseHeaders and getStatusCode also reflect a
        // 304.
        _responseHeaders = response.headers;
        _statusCode = response.statusCode;

        // The null cache entry keeps Volley from caching this. SHPRequest.onResponse then sees
        // status 304 with a null string.
        if(_statusCode == HttpStatus.SC_NOT_MODIFIED && response.data == null) {
            return Response.success(null, null);
        }

        return super.parseNetworkResponse(response);
    }
}
