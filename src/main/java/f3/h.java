package f3;

import android.graphics.Point;
import android.graphics.Rect;

/** One scanned barcode, as the barcode scanner's result reads it. */
public interface h {
    /** The barcode format. */
    int getFormat();

    /** The bounding box of the barcode in the image, or null when its corners are unknown. */
    Rect n();

    /** The corner points of the barcode in the image, or null. */
    Point[] v();

    /** The URL bookmark the barcode holds, or null when it holds none. */
    b9.b_2 getUrl();

    /** The type of the barcode's value. */
    int p();
}
