/*
 * A drag-to-confirm slider that draws a rounded track, a hint text and a thumb, and moves the
 * thumb in pixels between 0 and _thumbTrackWidth. Touches go to a GestureDetectorCompat built with
 * SliderGestureListener. Once the user lets go, computeScroll either follows the fling Scroller,
 * animates the thumb back through an ObjectAnimator on the "progress" property, or locks the thumb
 * at the end and notifies the listener. Progress maps linearly between thumb pixels and
 * 0.._maxProgress, so the conversions depend on onLayout having set _thumbTrackWidth.
 */
package dk.brarono.feature.common.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.cardview.R
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat

import animation2.SequenceAnimatorListener
import app.bindings.AppContext
import app.carwash.SliderAnimationCallback
import app.carwash.SliderController
import app.carwash.WashConfirmStartViewModel
import app.databinding.StyleableAttributes
import dialog.CircleShadowHelper
import dialog.SliderListener
import dk.brarono.smartdirectionskit.ui.views.SliderGestureListener
import fonts.FontCache

import kotlin.math.max
import kotlin.math.min

@Keep
class SliderView : CircleShadowHelper, SliderController {

    /**
     * Shadow radius plus offset is the top inset from getTopWithSpacing; the desired height adds
     * it twice so the thumb shadow fits inside the view.
     */
    private val _thumbShadowRadius: Int
    private val _thumbShadowOffset: Int
    private val _paint: Paint

    // The defaults below are assigned only after init() and the attributes have been handled
    constructor(context: Context) : super(context) {
        init()
        // With null attributes every value falls back to its default: thumb size 40, max progress
        // 100, white colors and no hint text.
        handleAttributes(null)
        _thumbShadowRadius = 12
        _thumbShadowOffset = 1
        _thumbEnabled = true
        // handleAttributes(null) has just set this to 0; resetting it to -1 means onLayout leaves
        // _thumbX at 0.
        _providedProgress = -1
        _sliderStrokeWidth = 5
        _touchAreaPadding = 5
        _paint = Paint(Paint.ANTI_ALIAS_FLAG)
        _textBounds = Rect()
        _croppedTextBounds = Rect()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // init must come first so that _res is set before handleAttributes uses it for the default
        // colors.
        init()
        // handleAttributes overwrites this with the attribute value, 0 by default, so the first
        // onLayout places the thumb from XML.
        _providedProgress = -1
        if (attrs != null) {
            // The indices read in handleAttributes are positions in the array returned by
            // getAttributesRes.
            val array = this.context.obtainStyledAttributes(attrs, getAttributesRes()!!)
            handleAttributes(array)
            array.recycle()
        }
        _thumbShadowRadius = 12
        _thumbShadowOffset = 1
        _thumbEnabled = true
        _sliderStrokeWidth = 5
        _touchAreaPadding = 5
        _paint = Paint(Paint.ANTI_ALIAS_FLAG)
        _textBounds = Rect()
        _croppedTextBounds = Rect()
    }

    private var _fixedHeight: Boolean = false
    /**
     * A pending progress that onLayout converts to _thumbX once; -1 means none is pending.
     */
    private var _providedProgress: Int
    private var _maxProgress: Int = 0

    private var _thumbEnabled: Boolean

    private var _snapToEdgeAnimator: ObjectAnimator? = null
    private var _thumbColor: Int = 0
    /**
     * Set by onSlideToEnd and cleared only by resetSlider. It re-pins the thumb on each layout and
     * keeps computeScroll from finishing twice.
     */
    private var _thumbLockedToEnd: Boolean = false

    private var sliderHintTextSize: Float? = null
    private var _croppedHintCharCount: Int = 0
    private var _croppedHintX: Int = 0
    private var _croppedSliderHint: String? = null
    /**
     * While _scrolling is false, computeScroll copies currX of this scroller into _thumbX.
     */
    var _flingScroller: Scroller? = null
    private var _gestureDetector: GestureDetectorCompat? = null
    private var _ignoreThumbToCenterHintText: Boolean = false
    private var _listener: SliderListener? = null
    private var _providedThumbSize: Int = 0
    private var _res: Resources? = null
    /**
     * Whether the slider is being scrolled by the user
     */
    var _scrolling: Boolean = false
    private var _sliderTextFont: Typeface? = null
    private var thumbSize: Int = 0
    private var _thumbRadius: Int = 0
    /**
     * Left offset of the thumb from paddingLeft, in pixels: 0 at the start and _thumbTrackWidth at
     * the end.
     */
    var _thumbX: Int = 0
    /**
     * Distance the thumb can travel, recomputed in onLayout as width minus horizontal padding
     * minus thumbSize.
     */
    var _thumbTrackWidth: Int = 0
    private var _thumbIcon: Drawable? = null
    private var _thumbIconPadding: Int = 0
    private var _thumbIconCenterInside: Boolean = false
    private var _thumbPadding: Int = 0
    private var _sliderBackgroundColor: Int = 0
    private var _sliderStrokeColor: Int = 0
    private var _sliderHintText: String? = null
    @ColorInt
    private var _sliderHintTextColor: Int = 0
    var _touchSlop: Int = 0
    private var _visibleHintWidth: Int = 0

    private val _sliderStrokeWidth: Int
    val _touchAreaPadding: Int

    private val _textBounds: Rect
    private val _croppedTextBounds: Rect

    /**
     * Whether the slider is animating back to the start
     */
    var _animating: Boolean = false

    /**
     * The track starts at the thumb's left edge, so the part the thumb has passed stays unpainted.
     * The corner radius is 10dp truncated to whole pixels, for example 27 at density 2.75.
     */
    private fun drawSlider(canvas: Canvas) {
        _paint.color = _sliderBackgroundColor
        _paint.style = Paint.Style.FILL
        val rect = RectF(
            (paddingLeft + _thumbX).toFloat(),
            (paddingTop + getTopWithSpacing()).toFloat(),
            (width - paddingRight).toFloat(),
            (paddingTop + getTopWithSpacing() + thumbSize).toFloat()
        )
        canvas.drawRoundRect(
            rect,
            (10 * AppContext.context().resources.displayMetrics.density).toInt().toFloat(),
            (10 * AppContext.context().resources.displayMetrics.density).toInt().toFloat(),
            _paint
        )
        resetPaint(_paint)
    }

    /**
     * Crops the hint from the left as the thumb moves right, so the thumb never covers text.
     */
    private fun drawSliderHintText(canvas: Canvas) {
        if (!_sliderHintText.isNullOrEmpty()) {
            _paint.typeface = _sliderTextFont
            _paint.textSize = sliderHintTextSize
                ?: (20 * AppContext.context().resources.displayMetrics.density).toInt().toFloat()
            _paint.color = _sliderHintTextColor
            _paint.getTextBounds(_sliderHintText!!, 0, _sliderHintText!!.length, _textBounds)

            val measuredWidth = width - paddingRight

            // Example: track 300, thumb at 100 and thumb size 60 give 300 - 100 - 30 = 170 visible
            // pixels.
            _visibleHintWidth = _thumbTrackWidth - _thumbX - thumbSize / 2
            // With measureForwards false, breakText counts how many characters at the end of the
            // hint fit in the visible width.
            _croppedHintCharCount = _paint.breakText(_sliderHintText, false, _visibleHintWidth.toFloat(), null)
            _croppedSliderHint = _sliderHintText
            if (_croppedHintCharCount != _sliderHintText!!.length) {
                // Keeps only those trailing characters; for a 10-character hint where 6 fit,
                // substring(4) keeps the last 6.
                _croppedSliderHint = _croppedSliderHint!!.substring(_sliderHintText!!.length - _croppedHintCharCount)
            }
            _paint.getTextBounds(_croppedSliderHint!!, 0, _croppedSliderHint!!.length, _croppedTextBounds)
            // The span from measuredWidth - _thumbTrackWidth to measuredWidth is the track to the
            // right of the resting thumb. The full hint is centered there, and the cropped text is
            // shifted so its right edge stays where the full text would end.
            _croppedHintX = measuredWidth - (_thumbTrackWidth / 2) + (_textBounds.width() / 2) - _croppedTextBounds.right
            // Moves the text half a thumb left, which centers it over the whole track.
            if (_ignoreThumbToCenterHintText) {
                _croppedHintX -= thumbSize / 2
            }
            // The baseline is the thumb centre plus half of (bottom - top) of the full text
            // bounds, where top is negative. The cardview elevation dimension then lifts it.
            canvas.drawText(
                _croppedSliderHint!!,
                0,
                _croppedSliderHint!!.length,
                _croppedHintX.toFloat(),
                (paddingTop + getTopWithSpacing() + _thumbRadius + _textBounds.bottom / 2 - _textBounds.top / 2) - _res!!.getDimension(R.dimen.cardview_default_elevation),
                _paint
            )

            resetPaint(_paint)
        }
    }

    private fun drawThumb(canvas: Canvas) {
        _paint.color = _thumbColor
        // The Paint shadow layer relies on the software layer type set in init.
        _paint.setShadowLayer(_thumbShadowRadius.toFloat(), 0f, _thumbShadowOffset.toFloat(), _res!!.getColor(dk.brarono.okbilistkit.R.color.confirm_blur_color))

        // The thumb is inset by _thumbPadding on every side and moved down by the shadow inset.
        val thumbTop = (paddingTop + _thumbPadding).let { padding  ->
            getTopWithSpacing() + padding
        }
        val thumbBottom = (paddingTop + thumbSize - _thumbPadding).let {  padding ->
            getTopWithSpacing() + padding
        }

        val rect = RectF(
            (paddingLeft + _thumbX + _thumbPadding).toFloat(),
            thumbTop.toFloat(),
            (paddingLeft + _thumbX + thumbSize - _thumbPadding).toFloat(),
            thumbBottom.toFloat()
        )
        canvas.drawRoundRect(
            rect,
            (10 * AppContext.context().resources.displayMetrics.density).toInt().toFloat(),
            (10 * AppContext.context().resources.displayMetrics.density).toInt().toFloat(),
            _paint
        )
        resetPaint(_paint)
        if (_thumbIcon != null) {
            // The icon keeps its minimum size and is centered, then clamped to the padded thumb.
            // Example: thumb 60 at x 0, padding 5, icon 80 wide: left max(-10, 5) = 5 and right
            // min(70, 55) = 55.
            if (_thumbIconCenterInside) {
                val center = paddingLeft + _thumbX + thumbSize / 2
                _thumbIcon!!.setBounds(
                    max(center - (_thumbIcon!!.minimumWidth / 2), paddingLeft + _thumbX + _thumbPadding),
                    max((height / 2) - (_thumbIcon!!.minimumHeight / 2), thumbTop),
                    min(center + (_thumbIcon!!.minimumWidth / 2), paddingLeft + _thumbX + thumbSize - _thumbPadding),
                    min((height / 2) + (_thumbIcon!!.minimumHeight / 2), thumbBottom)
                )
            } else {
                // Otherwise the icon is stretched over the thumb square minus _thumbIconPadding on
                // each side.
                _thumbIcon!!.setBounds(
                    paddingLeft + _thumbX + _thumbIconPadding,
                    (paddingTop + _thumbIconPadding) +  getTopWithSpacing(),
                    paddingLeft + _thumbX + thumbSize - _thumbIconPadding,
                    (paddingTop + thumbSize - _thumbIconPadding) + getTopWithSpacing()
                )
            }
            _thumbIcon!!.draw(canvas)
        }
        resetPaint(_paint)
    }

    /**
     * In fixed-height mode the computed desired height replaces the measured height, so onLayout
     * does not shrink the thumb.
     */
    private fun getHeightWithSpacing(): Int {
        if (_fixedHeight) {
            return getDesiredHeight()
        } else {
            return this.height
        }
    }

    /**
     * Divides before multiplying, so truncation comes first: 100 gives 75, but 10 gives 2 * 3 = 6.
     */
    fun getThresholdRatio(number: Int): Int {
        return number / 4 * 3
    }
    
    private fun getTopWithSpacing(): Int {
        return (_thumbShadowRadius + _thumbShadowOffset)
    }

    /**
     * Pins the thumb and disables touch. A set listener is treated as a WashConfirmStartViewModel:
     * the slider hands itself over, attaches a SliderAnimationCallback carrying the
     * arrow-to-spinner AnimationDrawable, starts the spinner and completes the promise with Unit.
     */
    fun onSlideToEnd() {
        _thumbX = _thumbTrackWidth
        _thumbEnabled = false
        _thumbLockedToEnd = true
        if(_listener != null){
            (_listener as WashConfirmStartViewModel).run {
                this.slider = this@SliderView
                val spinnerAnimation = AppContext.run {
                    context().resources.getDrawable(dk.brarono.okbilistkit.R.drawable.anim_arrow_to_spinner_loop) as AnimationDrawable
                }
                this.spinnerDrawable.get()?.callback = SliderAnimationCallback(this.spinnerDrawable.get()!!, this@SliderView, this, spinnerAnimation)
                this.spinnerDrawable.get()?.start()
                this.promise.returnValue(Unit)
            }
        }
        invalidate()
    }

    /**
     * Animates "progress" from the current value down to 0, and the animator calls setProgress on
     * each frame. Example: thumb 150 on a 300 track with max 100 starts at 50.
     */
    fun animateSliderToStart() {
        _snapToEdgeAnimator!!.cancel()
        _snapToEdgeAnimator!!.interpolator = AccelerateInterpolator()
        _snapToEdgeAnimator!!.setIntValues(_thumbX * _maxProgress / _thumbTrackWidth, 0)
        _snapToEdgeAnimator!!.addListener(SequenceAnimatorListener(this, 1))
        _snapToEdgeAnimator!!.start()
        _animating = true
    }

    /**
     * Runs on each draw while the user is not dragging. A running fling moves the thumb and asks
     * for another frame. A finished fling with the thumb between the ends snaps it back, and a
     * thumb exactly at the end completes the slide.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (!_scrolling) {
            if (!_flingScroller!!.isFinished) {
                if (_flingScroller!!.computeScrollOffset()) {
                    _thumbX = _flingScroller!!.currX
                    ViewCompat.postInvalidateOnAnimation(this)
                }
            } else if (!_scrolling && !_animating && _thumbX != 0 && _thumbX != _thumbTrackWidth) {
                animateSliderToStart()
            } else if (_thumbX == _thumbTrackWidth && !_thumbLockedToEnd) {
                onSlideToEnd()
            }
        }
    }

    override fun getAttributesRes(): IntArray? {
        return StyleableAttributes.styleableIds
    }

    /**
     * Example: thumb 40 with shadow 12 + 1 gives 40 + 26 = 66, plus vertical padding.
     */
    override fun getDesiredHeight(): Int {
        return (_providedThumbSize + (_thumbShadowRadius + _thumbShadowOffset) * 2) + paddingTop + paddingBottom
    }

    /**
     * Five thumbs plus shadow radius on both sides: 40 * 5 + 24 = 224, plus horizontal padding.
     */
    override fun getDesiredWidth(): Int {
        return (_providedThumbSize * 5) + (_thumbShadowRadius * 2) + paddingLeft + paddingRight
    }

    /**
     * The progress that the slider is at
     *
     * @return the progress
     */
    fun getProgress(): Int {
        // Integer math; a thumb at 150 on a 300 track with max 100 gives 50.
        return (_thumbX * _maxProgress) / _thumbTrackWidth
    }

    fun getThumbSize(): Int {
        return thumbSize
    }

    override fun handleAttributes(attributes: TypedArray?) {
        // With null attributes the resource id is 0.
        val fontRes = attributes?.getResourceId(5, 0) ?: 0
        _sliderTextFont = null
        try {
            _sliderTextFont = ResourcesCompat.getFont(context, fontRes)
        } catch (e: Resources.NotFoundException) {
        }

        // If the lookup throws NotFoundException or yields null, the font loaded through FontCache
        // is used.
        if (_sliderTextFont == null) {
            _sliderTextFont = FontCache.loadFont(dk.brarono.okbilistkit.R.font.fellix_regular, context)
        }

        _fixedHeight = attributes?.getBoolean(0, false) ?: false

        thumbSize = attributes?.getDimension(15, 40f)?.toInt() ?: 40
        // _providedThumbSize is the upper bound that onLayout may shrink thumbSize to.
        _providedThumbSize = thumbSize
        _thumbRadius = thumbSize / 2

        // Keeps the arrow icon loaded in init when the attribute is absent.
        _thumbIcon = attributes?.getDrawable(11) ?: _thumbIcon
        _thumbIconPadding = attributes?.getDimension(13, 0f)?.toInt() ?: 0
        _thumbPadding = attributes?.getDimension(14, 0f)?.toInt() ?: 0

        // The attribute default is the accent color when _res is set and white otherwise; with
        // null attributes the color is white.
        _thumbColor = attributes?.getColor(10, _res?.getColor(dk.brarono.okbilistkit.R.color.colorAccent) ?: 0xFFFFFFFF.toInt()) ?: 0xFFFFFFFF.toInt()

        _providedProgress = attributes?.getInt(8, 0) ?: 0
        _maxProgress = attributes?.getInt(7, 100) ?: 100

        _sliderHintText = attributes?.getString(3)
        _ignoreThumbToCenterHintText = attributes?.getBoolean(1, false) ?: false
        _thumbIconCenterInside = attributes?.getBoolean(12, false) ?: false

        _sliderHintTextColor = attributes?.getColor(4, _res?.getColor(dk.brarono.okbilistkit.R.color.colorAccent) ?: 0xFFFFFFFF.toInt()) ?: 0xFFFFFFFF.toInt()

        // Defaults to 20sp in pixels. With null attributes this stays null, and drawSliderHintText
        // falls back to 20dp.
        sliderHintTextSize = attributes?.getDimensionPixelSize(
            6,
            (20 * AppContext.context().resources.displayMetrics.scaledDensity).toInt()
        )?.toFloat()
        _sliderBackgroundColor = attributes?.getColor(2, _res?.getColor(dk.brarono.okbilistkit.R.color.background_slider) ?: 0xFFFFFFFF.toInt()) ?: 0xFFFFFFFF.toInt()
        _sliderStrokeColor = attributes?.getColor(9, _res?.getColor(dk.brarono.cachekit.R.color.cardview_light_background) ?: 0xFFFFFFFF.toInt()) ?: 0xFFFFFFFF.toInt()
    }

    override fun init() {
        // Software layer, so the thumb shadow layer is drawn on the rounded rectangle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, _paint)

        _res = this.context.resources
        _gestureDetector = GestureDetectorCompat(this.context, SliderGestureListener(this))
        _flingScroller = Scroller(this.context, DecelerateInterpolator()).apply {
            setFriction(FLING_FRICTION)
        }
        _touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // The property name "progress" binds the animator to getProgress and setProgress by name;
        // the values are replaced in animateSliderToStart.
        _snapToEdgeAnimator = ObjectAnimator.ofInt(this, "progress", *intArrayOf(0, 0))
        _thumbIcon = ResourcesCompat.getDrawable(context.resources, dk.brarono.okbilistkit.R.drawable.vask_pil, null)
    }

    /**
     * Drawable callbacks let the icon and spinner frames redraw and schedule themselves on this
     * view.
     */
    override fun invalidateDrawable(who: Drawable) {
        postInvalidate()
    }

    /**
     * The thumb is drawn last so it sits above the track and hint.
     */
    public override fun onDraw(canvas: Canvas) {
        drawSlider(canvas)
        drawSliderHintText(canvas)
        drawThumb(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Unless the height is fixed, the thumb shrinks to the available height; a provided size
        // of 40 with 30 pixels of inner height gives 30.
        thumbSize = if (_fixedHeight) {
            _providedThumbSize
        } else {
            min(_providedThumbSize, max(0, getHeightWithSpacing() - paddingTop - paddingBottom))
        }
        _thumbRadius = thumbSize / 2
        _thumbTrackWidth = width - paddingLeft - paddingRight - thumbSize

        if (_thumbLockedToEnd) {
            _thumbX = width - paddingLeft - paddingRight - thumbSize
        }

        // Applies the pending progress once. Example: 50 on a 300 track with max 100 gives 150,
        // then the pending value is cleared.
        if (_providedProgress != -1) {
            _thumbX = (_providedProgress * _thumbTrackWidth) / _maxProgress
            _providedProgress = -1
        }
    }

    /**
     * Disabled after completion until resetSlider runs. Events the detector does not consume
     * return false; on up or cancel, dragging ends and the invalidate lets computeScroll snap back
     * or finish.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!_thumbEnabled) {
            return false
        }

        if (_gestureDetector!!.onTouchEvent(event)) {
            return true
        }

        val action = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            _scrolling = false
            invalidate()
        }

        return false
    }

    /**
     * Unlocks and re-enables touch before moving the thumb home, either animated or at once.
     */
    override fun resetSlider(animate: Boolean) {
        _thumbEnabled = true
        _thumbLockedToEnd = false
        if (animate) {
            animateSliderToStart()
        } else {
            _thumbX = 0
            invalidate()
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // Turns the absolute uptime into the delay that postDelayed expects.
        postDelayed(what, `when` - SystemClock.uptimeMillis())
    }

    override fun setDesiredHeight(desiredHeight: Int) {
        super.setDesiredHeight(desiredHeight)
    }

    override fun setDesiredWidth(desiredWidth: Int) {
        super.setDesiredWidth(desiredWidth)
    }

    /**
     * The text of the hint displayed on the slider
     *
     * @param hintText text of the hint
     */
    fun setHintText(hintText: String?) {
        this._sliderHintText = hintText
        invalidate()
    }

    fun setHintTextColor(@ColorInt color: Int) {
        this._sliderHintTextColor = color
        invalidate()
    }

    /**
     * Sets the listener for slide completion
     */
    fun setListener(listener: SliderListener?) {
        _listener = listener
    }
    
    /**
     * The progress that the slider should be at
     *
     * @param progress the progress
     */
    fun setProgress(progress: Int) {
        // The inverse of getProgress: 50 on a 300 track with max 100 gives 150 pixels.
        _thumbX = (progress * _thumbTrackWidth) / _maxProgress
        invalidate()
    }

    /**
     * Sets the thumb icon. Set to null to remove any icon
     *
     * @param drawable the drawable
     */
    fun setThumbDrawable(drawable: Drawable?) {
        _thumbIcon = drawable
        invalidate()
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        // Returns true for any drawable, whatever the superclass decides.
        super.verifyDrawable(who)
        return true
    }

    companion object {

        private val FLING_FRICTION = 0.1f
    }
}
