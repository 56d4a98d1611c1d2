package app.map3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Several one-argument lambdas in one class, chosen by [kind]. Kind 13 is the green button's
 * content transition: the new label (or spinner) fades in while the old one fades out.
 */
class BooleanLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        13 -> (value as AnimatedContentTransitionScope<*>).run { fadeIn() togetherWith fadeOut() }
        else -> throw IllegalArgumentException("BooleanLambda has no case $kind")
    }
}
