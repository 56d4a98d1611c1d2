/*
 * Error event type that only hands its network error to BaseErrorEvent.
 */
package dk.brarono.library.network.events;

public class AuthFailureEvent extends BaseErrorEvent
{

    public AuthFailureEvent(SHPNetworkError shpNetworkError) {
        super(shpNetworkError);
    }
}
