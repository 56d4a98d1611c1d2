/*
 * Pairs an ImageRequest with a SizedDrawable, and implementers supply both.
 */
package app.image.request;

import cache.SizedDrawable;
import coil3.request.ImageRequest;

public interface ImageRequestSource {
    SizedDrawable getImage();

    ImageRequest getRequest();
}
