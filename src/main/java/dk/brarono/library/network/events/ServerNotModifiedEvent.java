/*
 * Event holding only the request it concerns, with no downloaded object or error attached.
 */
package dk.brarono.library.network.events;

import dk.brarono.library.network.volley.requests.IRequest;

public class ServerNotModifiedEvent
{
    private IRequest _request;

    public ServerNotModifiedEvent(IRequest request)
    {
        _request = request;
    }

    public IRequest getRequest()
    {
        return _request;
    }
}
