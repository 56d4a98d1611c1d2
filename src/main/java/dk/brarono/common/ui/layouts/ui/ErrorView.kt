/*
 * A FrameLayout that shows an error state made of an image, a title and a button, taken from the
 * view_error layout. initViews inflates the layout, caches the children and hides the image, title
 * and button frame. Each setter then fills one part and makes it visible, so only the parts a
 * caller configures appear. Clicks go to the listener set on the button frame.
 */
package dk.brarono.common.ui.layouts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.brarono.okbilistkit.R

class ErrorView : FrameLayout {
    //region Views

    private var errorImage: ImageView? = null
    private var titleText: TextView? = null
    private var buttonFrame: FrameLayout? = null
    private var buttonText: TextView? = null

    //endregion

    //region Setup

    constructor(context: Context) : super(context)
    /**
     * Only this constructor calls initViews. With the one-argument constructor the view fields
     * stay null, so every setter does nothing until initViews runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * Each cast throws if an id is missing from the layout or has another view type.
     */
    fun initViews() {
        View.inflate(context, R.layout.view_error, this)
        errorImage = findViewById<View>(R.id.error_image) as ImageView
        titleText = findViewById<View>(R.id.error_title_text) as TextView
        buttonFrame = findViewById<View>(R.id.error_button_frame) as FrameLayout
        buttonText = findViewById<View>(R.id.error_button_text) as TextView

        // View default visibility
        errorImage?.setVisibility(GONE)
        titleText?.setVisibility(GONE)
        buttonFrame?.setVisibility(GONE)
    }
    //endregion

    //region Setters

    fun setButtonText(@StringRes buttonText: Int) {
        // Setting button text also reveals the button frame, so callers need no separate
        // visibility call.
        this.buttonText?.setText(buttonText)
        setButtonVisibility(VISIBLE)
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole button frame, not just the
     * text.
     */
    fun setButtonVisibility(visibility: Int) {
        buttonFrame?.setVisibility(visibility)
    }

    fun setImageResource(@DrawableRes drawableRes: Int) {
        errorImage?.setImageResource(drawableRes)
        errorImage?.setVisibility(VISIBLE)
    }

    /**
     * The listener sits on the frame, so the whole button area is clickable; passing null removes
     * it.
     */
    fun setOnButtonClicked(clickListener: OnClickListener?) {
        buttonFrame?.setOnClickListener(clickListener)
    }

    /**
     * Like setImageResource, this reveals the part that initViews hid.
     */
    fun setTitle(@StringRes title: Int) {
        titleText?.setText(title)
        titleText?.setVisibility(VISIBLE)
    }
    //endregion
}
