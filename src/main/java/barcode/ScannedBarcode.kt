package barcode

import android.graphics.Point
import android.graphics.Rect
import barcodedata.BarcodeUrl

/**
 * One barcode that the scanner found in a frame: its format, where it lies in the frame (its
 * corner points and the rectangle around them), how far the frame was rotated, and the link it
 * carries, if it carries one.
 */
interface ScannedBarcode {
    fun getFormat(): Int

    fun getCorners(): Array<Point>?

    fun getBounds(): Rect?

    fun getRotation(): Int

    fun getUrl(): BarcodeUrl?
}
