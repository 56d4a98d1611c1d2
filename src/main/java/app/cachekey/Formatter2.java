/*
 * Contract for turning request data plus Coil fetch options into a string.
 */
package app.cachekey;

import coil3.request.Options;

public interface Formatter2 {
    String format(Object data, Options fetchOptions);
}
