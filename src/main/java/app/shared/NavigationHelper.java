package app.shared;

/**
 * Schedules the document store's garbage collection: the local store it collects in, the
 * collector, the queue the rounds run on, and whether a round has run yet.
 */
public final class NavigationHelper {
    public final Object localStore;
    public final Object collector;
    public final Object queue;
    public volatile boolean started;

    public NavigationHelper(Object localStore, Object collector, Object queue) {
        this.localStore = localStore;
        this.collector = collector;
        this.queue = queue;
    }
}
