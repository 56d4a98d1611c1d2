package browser;

/**
 * The view of a browser session. New content marks it {@link #dirty}; {@link #refresh} redraws it
 * then and clears the mark.
 */
public final class BrowserView {
    public final BrowserData data;
    public volatile boolean dirty;
    private final Runnable redraw;

    public BrowserView(BrowserData data, Runnable redraw) {
        this.data = data;
        this.redraw = redraw;
    }

    public void refresh() {
        if (dirty) {
            dirty = false;
            redraw.run();
        }
    }
}
