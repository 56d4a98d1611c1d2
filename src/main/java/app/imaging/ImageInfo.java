/*
 * Exposes an image's URL info, format code, rotation, bounding rectangle and corner points.
 */
package app.imaging;

import android.graphics.Point;
import android.graphics.Rect;

import app.links.UrlInfo;

public interface ImageInfo {
    UrlInfo getUrl();

    int getFormat();

    int getRotation();

    Rect getBounds();

    Point[] getCorners();
}
