/*
 * Draws step progress as a grey disc, then a red wedge that starts at the top and sweeps
 * clockwise, then a white disc at 80% of the radius, so only an outer ring of the wedge shows.
 * Callers set sections and shouldAnimate, then call setStepsIndicator. The wedge grows by 360 /
 * sections degrees per completed step. It is either drawn at once or animated through sweepAngle
 * by a ValueAnimator that is replaced on each call.
 */
package dk.brarono.common.ui.layouts.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import dk.brarono.okbilistkit.R

class CircularProgressIndicator(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {

    var shouldAnimate = true

    private val bounds = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.circular_progress_indicator_grey_background)
        style = Paint.Style.FILL
    }

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_red_deep)
        style = Paint.Style.FILL
    }

    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
    }

    private var animatedValue: Int = 0
    private var animator: ValueAnimator = ValueAnimator()
    private var completedSteps: Int = 0
    internal var sweepAngle: Int = 0
    var sections: Int = 0

    private var center = 0f
    private var radius = 0f
    private var innerRadius = 0f

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the update listener from writing sweepAngle and invalidating after the
        // view has left the window.
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {

        // draw background
        canvas.drawCircle(center, center, radius, backgroundPaint)

        // draw the arc
        val endAngle = if (shouldAnimate) {
            sweepAngle
        } else {
            if (sections != 0) {
                // The integer division runs first: with 7 sections, 360 / 7 is 51, so 3 steps give
                // 153 and all 7 give 357. Zero sections gives no wedge.
                360 / sections * completedSteps
            } else {
                0
            }
        }
        canvas.drawArc(bounds, 270f, endAngle.toFloat(), true, arcPaint)

        // draw the inner
        canvas.drawCircle(center, center, innerRadius, innerPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Radius and center come from the width alone, and center is used for both axes, while
        // bounds spans the full size. The wedge therefore matches the circle when the view is
        // square.
        radius = width / 2f
        innerRadius = radius - 0.2f * radius
        center = w / 2f
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun setStepsIndicator(completedSteps: Int) {
        this.completedSteps = completedSteps

        // Reading the old animator's current value lets a new animation start where the last one
        // stopped, for example at 90 on its way to 180. The first, empty animator yields no value,
        // so the start stays 0.
        animator.animatedValue?.let {
            animatedValue = it as Int
        }

        if (shouldAnimate) {

            // The old animator is cancelled before it is replaced, so its listener no longer sets
            // sweepAngle.
            animator.cancel()

            animator = ValueAnimator.ofInt(
                animatedValue,
                if (sections != 0) {
                    360 / sections * completedSteps
                } else {
                    0
                }
            ).apply {
                duration = 1000
                startDelay = 350
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener {
                    sweepAngle = it.animatedValue as Int
                    invalidate()
                }
            }
            animator.start()
        }

        // Redraws right away, which is what shows the new angle when shouldAnimate is false.
        invalidate()
    }
}
