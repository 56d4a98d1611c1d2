package app.bindingadapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws a view that is not attached to a window (an inflated marker layout) into a bitmap of its
 * own measured size.
 */
object ViewBitmaps {
    @JvmStatic
    fun capture(view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
