package browser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What a browser view shows: the content received so far, keyed by content case. */
public final class BrowserData {
    public final Cache cache = new Cache();

    public static final class Cache {
        public final Map<Integer, BrowserContent> items = new ConcurrentHashMap<>();
    }
}
