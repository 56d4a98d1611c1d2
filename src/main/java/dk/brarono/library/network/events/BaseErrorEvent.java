/*
 * Package-private base that stores one SHPNetworkError, through which each error event exposes the
 * failing request and Volley error.
 */
package dk.brarono.library.network.events;

abstract class BaseErrorEvent
{
    private SHPNetworkError _networkError;

    public BaseErrorEvent(SHPNetworkError SHPNetworkError)
    {
        _networkError = SHPNetworkError;
    }

    public SHPNetworkError getNetworkError()
    {
        return _networkError;
    }

}
