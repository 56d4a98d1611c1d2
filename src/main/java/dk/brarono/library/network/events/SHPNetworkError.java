/*
 * Pairs the request that failed with the VolleyError reported for it, so error events can hand
 * both to listeners together.
 */
package dk.brarono.library.network.events;

import com.android.volley.VolleyError;

import dk.brarono.library.network.volley.requests.IRequest;

public class SHPNetworkError
{
    private IRequest _request;
    private VolleyError _volleyError;

    public SHPNetworkError(IRequest request, VolleyError volleyError)
    {
        _request = request;
        _volleyError = volleyError;
    }

    public IRequest getRequest()
    {
        return _request;
    }

    public VolleyError getVolleyError()
    {
        return _volleyError;
    }
}
