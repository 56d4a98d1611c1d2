/*
 * Carries a downloaded object together with either the single request or the request sequence that
 * produced it. Each constructor sets only one of the two sources and leaves the other null.
 * isSequence tells listeners which getter holds data. Only the three-argument request constructor
 * can mark the object as coming from cache.
 */
package dk.brarono.library.network.events;

import dk.brarono.library.network.volley.requests.IRequest;
import dk.brarono.library.network.volley.requests.IRequestSequence;

public class DownloadCompletedEvent
{
    private IRequest _request;
    private IRequestSequence _requestSequence;
    private boolean _isCachedResponse = false;
    private Object _downloadedObject;

    public DownloadCompletedEvent(IRequest request, Object downloadedObject)
    {
        _request = request;
        _downloadedObject = downloadedObject;
    }

    public DownloadCompletedEvent(IRequest request, Object downloadedObject, boolean isCached)
    {
        _request = request;
        _downloadedObject = downloadedObject;
        _isCachedResponse = isCached;
    }

    public DownloadCompletedEvent(IRequestSequence requestSequence, Object downloadedObject)
    {
        _requestSequence = requestSequence;
        _downloadedObject = downloadedObject;
    }

    public boolean isSequence()
    {
        // True only when the sequence constructor was used.
        return _requestSequence != null;
    }

    public Object getObject()
    {
        return _downloadedObject;
    }

    public IRequest getRequest()
    {
        return _request;
    }

    public IRequestSequence getRequestSequence()
    {
        return _requestSequence;
    }

    public boolean isCachedResponse()
    {
        // Stays false for the sequence constructor and the two-argument request constructor.
        return _isCachedResponse;
    }
}
