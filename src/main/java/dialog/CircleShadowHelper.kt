package dialog

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The base of the app's custom drawn views (SliderView). A subclass runs [init] and reads its
 * styled attributes ([getAttributesRes], [handleAttributes]) in its own constructors, draws with
 * one Paint that it hands back to [resetPaint] after each shape, and is measured to its desired
 * size within the parent's limits.
 */
abstract class CircleShadowHelper : View {

    private var desiredWidth: Int = 0
    private var desiredHeight: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun init()

    /** The styleable attribute ids the view reads, or null for none. */
    abstract fun getAttributesRes(): IntArray?

    abstract fun handleAttributes(attributes: TypedArray?)

    open fun getDesiredWidth(): Int = desiredWidth

    open fun setDesiredWidth(desiredWidth: Int) {
        this.desiredWidth = desiredWidth
        requestLayout()
    }

    open fun getDesiredHeight(): Int = desiredHeight

    open fun setDesiredHeight(desiredHeight: Int) {
        this.desiredHeight = desiredHeight
        requestLayout()
    }

    /**
     * Clears what one shape set on the shared paint (colour, style, text settings, shadow layer),
     * keeping anti-aliasing, so the next shape starts from a plain paint.
     */
    fun resetPaint(paint: Paint) {
        paint.reset()
        paint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(getDesiredWidth(), widthMeasureSpec),
            resolveSize(getDesiredHeight(), heightMeasureSpec)
        )
    }
}
