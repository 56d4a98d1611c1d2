/*
 * Error event subtype carrying nothing beyond the wrapped network error.
 */
package dk.brarono.library.network.events;

public class NoConnectionEvent extends BaseErrorEvent
{
    public NoConnectionEvent(SHPNetworkError networkError) {
        super(networkError);
    }
}
