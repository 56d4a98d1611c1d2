/*
 * Error event subtype that simply forwards its network error to the base class.
 */
package dk.brarono.library.network.events;

public class TimeoutEvent extends BaseErrorEvent
{

    public TimeoutEvent(SHPNetworkError networkError) {
        super(networkError);
    }
}
