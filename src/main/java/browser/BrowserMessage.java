package browser;

/** A message to the browser session: its content, if any, and which content case it is. */
public final class BrowserMessage {
    private final BrowserContent content;
    private final int contentCase;

    public BrowserMessage(BrowserContent content, int contentCase) {
        this.content = content;
        this.contentCase = contentCase;
    }

    /** The message's content, or null when it carries none. */
    public BrowserContent getContent() {
        return content;
    }

    /** The number of the message's content case; content is stored under it. */
    public int getContentCase() {
        return contentCase;
    }
}
