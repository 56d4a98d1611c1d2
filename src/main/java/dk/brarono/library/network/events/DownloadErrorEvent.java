/*
 * Error event type that only passes its network error to the base class.
 */
package dk.brarono.library.network.events;

public class DownloadErrorEvent extends BaseErrorEvent
{
    public DownloadErrorEvent(SHPNetworkError shpNetworkError) {
        super(shpNetworkError);
    }
}
