package browser;

/** A browser session: its view and its current state. */
public final class BrowserSession {
    public final BrowserView view;
    public volatile String state;

    public BrowserSession(BrowserView view, String state) {
        this.view = view;
        this.state = state;
    }
}
