package app.cachekey;

import app.image.request.FetchOptions;

/**
 * Turns data into a string with the given fetch options.
 */
public interface Formatter2 {
    String format(Object data, FetchOptions fetchOptions);
}
