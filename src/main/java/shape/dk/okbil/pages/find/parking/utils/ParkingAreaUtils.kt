/*
 * Renders map marker icons as ARGB_8888 bitmaps: one helper rasterises any Drawable, and three
 * generators each allocate a new bitmap and draw a filled circle holding text, a white-tinted
 * drawable or a smaller second circle. The generators read colours, drawables, font and display
 * density through AppContext. Sizes in dp are scaled by density and truncated, while the text
 * variant works directly in pixels.
 */
package shape.dk.okbil.pages.find.parking.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.bindings.AppContext
import dk.brarono.okbilistkit.R

/**
 * A BitmapDrawable that has a bitmap returns that same bitmap object, so drawing on the result
 * changes the drawable too; any other drawable is painted onto a new bitmap.
 */
fun Drawable.drawableToBitmap(): Bitmap {
  if (this is BitmapDrawable && this.bitmap != null) {
    return this.bitmap
  }

  // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, get a 1x1 bitmap,
  // since createBitmap throws for non-positive sizes.
  val bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
  } else {
    Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
  }

  val canvas = Canvas(bitmap)
  // Bounds start as an empty rect, so without this nothing would be drawn; spanning the canvas
  // stretches the drawable to fit.
  setBounds(0, 0, canvas.width, canvas.height)
  draw(canvas)

  return bitmap
}

/**
 * Generates a Bitmap for a parking area icon with a specified text and background color.
 * The icon is a circle with the given background color and the text drawn in white on top of it.
 *
 * @param text The text to display inside the circle.
 * @param textSize The size of the text in pixels.
 * @param padding The padding around the circle in pixels.
 * @param backgroundColor The background color of the circle.
 * @return A Bitmap containing the generated icon.
 */
fun generateParkingAreaIconBitmap(
  text: String,
  textSize: Float,
  padding: Float = 20f,
  backgroundColor: Int
): Bitmap {
  // This text size is unused by the fill but feeds descent() in the height sum, measured with the
  // default typeface.
  val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.textSize = textSize
    color = backgroundColor
    textAlign = Paint.Align.LEFT
  }

  val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.textSize = textSize
    color = ContextCompat.getColor(AppContext.get(), R.color.white)
    textAlign = Paint.Align.LEFT
    typeface = ResourcesCompat.getFont(AppContext.get(), R.font.fellix_semi_bold)
  }

  // Text is measured with textPaint, so the metrics match the typeface it is drawn with.
  val textHeight = -textPaint.ascent()
  val textWidth = textPaint.measureText(text)
  // The bitmap is this value plus both paddings wide, and the circle's radius is half of it plus
  // padding: text 20 px wide gives 40, so padding 20 yields an 80 px bitmap whose radius-40 circle
  // touches both sides.
  val radius = (textWidth * 2.00f).toInt()
  val textMargin = 5

  // With empty text and zero padding the width is 0 and createBitmap throws.
  val totalHeight = (textHeight + circlePaint.descent() * 1.5f).toInt()
  val bitmapWidth = radius + padding.toInt() * 2
  val bitmapHeight = totalHeight + padding.toInt() * 2
  val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)


  circlePaint.style = Paint.Style.FILL

  canvas.drawCircle(radius / 2f + padding, totalHeight / 2f + padding, radius / 2f + padding, circlePaint)

  // X centres the text in the circle; y is the baseline, the ascent below the top padding plus a
  // net 3 px, so padding 20 and ascent 30 give 53.
  canvas.drawText(
    text,
    radius / 2f - textWidth / 2.00f + padding,
    textHeight + textMargin + padding - 2,
    textPaint
  )

  return bitmap
}

/**
 * backgroundColor and drawableInt are resource IDs; the circle fills a square bitmap and the
 * drawable is inset by the dp paddings.
 */
fun generateParkingAreaIconBitmapWithDrawable(
  backgroundColor: Int,
  circleDiameterInDp: Int,
  drawableInt: Int,
  leftPaddingInDp: Int = 0,
  topPaddingInDp: Int = 0,
  rightPaddingInDp: Int = 0,
  bottomPaddingInDp: Int = 0
): Bitmap {
  // Circle Paint
  val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = AppContext.getContext().resources.getColor(backgroundColor)
    style = Paint.Style.FILL
  }

  // For example 40 dp at density 2.0 is 80 px; a result of 0 makes createBitmap throw.
  val circleDiameterPx = (circleDiameterInDp * AppContext.get().resources.displayMetrics.density).toInt()

  val bitmap = Bitmap.createBitmap(circleDiameterPx, circleDiameterPx, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)

  val centerX = circleDiameterPx / 2f
  val centerY = circleDiameterPx / 2f

  canvas.drawCircle(centerX, centerY, centerX, circlePaint)

  val drawable = AppCompatResources.getDrawable(AppContext.getContext(), drawableInt)
  val drawablePadding = Rect(
    (leftPaddingInDp * AppContext.get().resources.displayMetrics.density).toInt(),
    (topPaddingInDp * AppContext.get().resources.displayMetrics.density).toInt(),
    (rightPaddingInDp * AppContext.get().resources.displayMetrics.density).toInt(),
    (bottomPaddingInDp * AppContext.get().resources.displayMetrics.density).toInt()
  )

  // A drawable resource that resolves to null leaves only the circle.
  drawable?.let {
    val wrappedDrawable = DrawableCompat.wrap(it)
    DrawableCompat.setTint(wrappedDrawable, Color.WHITE)
    // An 80 px circle with 10 dp padding at density 2.0 draws the drawable in the 20 to 60 px
    // square.
    wrappedDrawable.setBounds(
      drawablePadding.left,
      drawablePadding.top,
      circleDiameterPx - drawablePadding.right,
      circleDiameterPx - drawablePadding.bottom
    )
    wrappedDrawable.draw(canvas)
  }

  return bitmap
}

/**
 * The inner disc is painted after the outer one, on top of it; the bitmap is sized by the outer
 * diameter only, so a larger inner disc is cut off at the square's edges.
 */
fun generateParkingAreaSmallIconBitmap(
  outerColor: Int,
  innerColor: Int,
  outerCircleDiameterInDp: Int,
  innerCircleDiameterInDp: Int
): Bitmap {

  val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = AppContext.getContext().resources.getColor(outerColor)
    style = Paint.Style.FILL
  }

  val outerCircleDiameterPx = (outerCircleDiameterInDp * AppContext.get().resources.displayMetrics.density).toInt()
  val bitmap = Bitmap.createBitmap(outerCircleDiameterPx, outerCircleDiameterPx, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)

  val centerX = outerCircleDiameterPx / 2f
  val centerY = outerCircleDiameterPx / 2f

  canvas.drawCircle(centerX, centerY, centerX, outerCirclePaint)


  val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = AppContext.getContext().resources.getColor(innerColor)
    style = Paint.Style.FILL
  }

  val innerCircleDiameterPx = (innerCircleDiameterInDp * AppContext.get().resources.displayMetrics.density).toInt()
  canvas.drawCircle(centerX, centerY, innerCircleDiameterPx / 2f, innerCirclePaint)

  return bitmap
}
