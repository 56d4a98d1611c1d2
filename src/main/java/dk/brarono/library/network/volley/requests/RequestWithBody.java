package dk.brarono.library.network.volley.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * The Volley request for POST, PUT and PATCH: a BaseRequest that sends the JSON body that
 * SHPRequest serialized with its ObjectMapper.
 */
public class RequestWithBody extends BaseRequest {

	private String _body;

	public RequestWithBody(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public void setBody(String body) {
		_body = body;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (_body == null) {
			return null;
		}
		return _body.getBytes(StandardCharsets.UTF_8);
	}
}
