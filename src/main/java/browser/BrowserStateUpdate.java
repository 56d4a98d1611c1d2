package browser;

/** A state change for the session its host currently holds. */
public final class BrowserStateUpdate {
    public final Host host;

    public BrowserStateUpdate(Host host) {
        this.host = host;
    }

    /** Holds the session that updates go to. */
    public static final class Host {
        public volatile Object session;
    }
}
