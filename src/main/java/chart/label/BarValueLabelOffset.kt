/*
 * Supplies the offset a bar's value label needs, as BarData's labelOffset, derived from the label
 * text size and where the label is drawn.
 */
package chart.label

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_barcode.hg
import dk.brarono.chartskit.bar.renderer.label.DrawLocation

class BarValueLabelOffset : BarData {
  /**
   * Fixed at XAxis, so labelOffset returns 0f here.
   */
  internal val drawLocation: DrawLocation = DrawLocation.XAxis
  internal val textSize: TextUnit = 12.sp

  internal val paint = Paint().apply {
    textAlign = Paint.Align.CENTER
    color = hg.a(Color.Black)
  }
  internal val bounds = Rect()

  override fun labelOffset(drawScope: DrawScope): Float {
    return when (drawLocation) {
      DrawLocation.Outside -> {
        // Outside reserves 2.25 times the text size in pixels, e.g. 12.sp at density 2 and font
        // scale 1 gives 24px, so 54px.
        with(drawScope) { textSize.toPx() } * 1.5f * 1.5f
      }
      DrawLocation.Inside,
      DrawLocation.XAxis              -> 0f
    }
  }
}
