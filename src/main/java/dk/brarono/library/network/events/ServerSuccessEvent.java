/*
 * Event that carries only the request it refers to, with no payload or error attached.
 */
package dk.brarono.library.network.events;

import dk.brarono.library.network.volley.requests.IRequest;

public class ServerSuccessEvent
{
    private IRequest _request;

    public ServerSuccessEvent(IRequest request)
    {
        _request = request;
    }

    public IRequest getRequest()
    {
        return _request;
    }
}
