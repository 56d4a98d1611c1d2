package browser;

/** One piece of content a browser message carries (one case of the message's content). */
public interface BrowserContent {
}
