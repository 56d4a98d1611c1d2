/*
 * A text view that loads a font from the app's assets when it is constructed. It also holds an
 * animator, steps, totalSteps and previousProgress, which it never reads itself.
 */
package dk.brarono.common.ui.layouts.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ProgressIndicatorTextView(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatTextView(context, attributeSet) {

    var animator: ObjectAnimator = ObjectAnimator()
    var shouldAnimate = false
    var steps: Int = 0
    var totalSteps: Int = 0
    var previousProgress: Int = 0

    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/fellix_semi_bold_raw.otf")
    }
}
