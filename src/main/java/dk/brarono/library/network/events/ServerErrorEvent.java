/*
 * Error event subtype that adds nothing to the stored network error.
 */
package dk.brarono.library.network.events;

public class ServerErrorEvent extends BaseErrorEvent {

    public ServerErrorEvent(SHPNetworkError networkError) {
        super(networkError);
    }
}
