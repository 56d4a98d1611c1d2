/*
 * Error event subtype whose only content is the network error it hands up.
 */
package dk.brarono.library.network.events;

public class JsonParseErrorEvent extends BaseErrorEvent
{
    public JsonParseErrorEvent(SHPNetworkError networkError)
    {
        super(networkError);
    }
}
