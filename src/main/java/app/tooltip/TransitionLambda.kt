/*
 * Packs many small one-argument lambda bodies into one Function1 class and picks the body by the
 * constructor's kind on each call. The argument arrives as Any? and each branch casts it to the
 * type it expects. Branches cover content transforms, keyframe durations, a dashed line drawing, a
 * DataStore corruption fallback, conversions between dates and milliseconds, JSON builder setup
 * and card sort keys. Several branches only check the argument's type and return Unit.
 */
package app.tooltip

import android.app.Activity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.dp


// Shared Function1 implementation; [kind] selects which lambda body runs.
internal class TransitionLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Cast-only kinds like this one return Unit; their only effect is a ClassCastException
        // when the argument has another type.
        21 -> {
            (p1 as Int);
            Unit
        }
        // Kinds 20 and 19 configure a keyframes animation, setting its total duration to 0 ms and
        // 200 ms.
        20 -> {
            (p1 as KeyframesSpec.KeyframesSpecConfig<Any?>).durationMillis = 0;
            Unit
        }
        19 -> {
            (p1 as KeyframesSpec.KeyframesSpecConfig<Any?>).durationMillis = 200;
            Unit
        }
        18 -> {
            (p1 as Float);
            Unit
        }
        17 -> {
            (p1 as app.chart.bar.ChartClickEvent);
            Unit
        }
        16 -> {
            // Draws a dashed black line along the top edge from x = 0 to the full width, 0.5 dp
            // thick, with 3 dp dashes and 3 dp gaps.
            with(p1 as androidx.compose.ui.graphics.drawscope.DrawScope) {
                drawLine(
                    color = androidx.compose.ui.graphics.Color.Black,
                    start = androidx.compose.ui.geometry.Offset(0f, 0f),
                    end = androidx.compose.ui.geometry.Offset(
                        size.width,
                        0f
                    ),
                    strokeWidth = 0.5.dp.toPx(),
                    pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(
                        floatArrayOf(
                            3.dp.toPx(),
                            3.dp.toPx()
                        ),
                        0f
                    )
                )
            };
            Unit
        }
        15 -> {
            (p1 as androidx.datastore.core.CorruptionException).also {
                android.util.Log.w(
                    "FirebaseSessions",
                    "CorruptionException in session configs DataStore",
                    it
                )
            };
            // After logging, returns a SessionConfigs built with all five values null instead of
            // rethrowing.
            com.google.firebase.sessions.settings.SessionConfigs(null, null, null, null, null)
        }
        14 -> {
            (p1 as androidx.compose.animation.AnimatedContentTransitionScope<Any?>).let {
                // There is no enter animation, and the outgoing content slides out toward the
                // right.
                androidx.compose.animation.ContentTransform(
                    androidx.compose.animation.EnterTransition.None,
                    it.slideOutOfContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right)
                )
            }
        }
        13 -> {
            (p1 as androidx.compose.animation.AnimatedContentTransitionScope<Any?>).let {
                // The incoming content slides in toward the left, and the outgoing content has no
                // exit animation.
                androidx.compose.animation.ContentTransform(
                    it.slideIntoContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Left),
                    androidx.compose.animation.ExitTransition.None
                )
            }
        }
        12 -> {
            (p1 as List<Any?>);
            Unit
        }
        11 -> {
            (p1 as androidx.compose.ui.graphics.drawscope.DrawScope);
            Unit
        }
        8 -> {
            throw NullPointerException()
        }
        7 -> p1 == null
        27 -> {
            p1 as AnimatedContentTransitionScope<*>
            fadeIn() togetherWith fadeOut()
        }
        28 -> (p1 as dk.brarono.profile.user.homecharger.HomeChargerBase)::class
        6 -> p1
        10 -> { (p1 as kotlinx.serialization.json.JsonBuilder).ignoreUnknownKeys = true; Unit }

        // Integer halving rounds toward zero, so 81 gives 40 and -81 gives -40.
        0 -> (p1 as Int) / 2
        1 -> (p1 as Int) / 2
        2 -> {
            if ((p1 as androidx.activity.result.ActivityResult).resultCode != Activity.RESULT_OK) p1.resultCode
            Unit
        }

        // Kinds 3 and 4 convert between epoch milliseconds and Date, so 0L becomes the epoch and
        // converts back to 0L.
        3 -> java.util.Date(p1 as Long)
        4 -> (p1 as java.util.Date).time
        5 -> (p1 as Sequence<Any?>).iterator()
        9 -> { (p1 as androidx.lifecycle.viewmodel.MutableCreationExtras); Unit }
        22 -> { (p1 as Int); Unit }
        23 -> { (p1 as Int); Unit }
        24 -> {
            dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.cardTypeSortRank(
                p1 as dk.brarono.okdevicekit.entities.OkCard
            )
        }
        25 -> {
            dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.sortKeyByExpiryOrName(
                p1 as dk.brarono.okdevicekit.entities.OkCard
            )
        }
        // Delegates to a JsonBuilderAction created with kind 17 and returns whatever that call
        // returns.
        26 -> {
            json.JsonBuilderAction(17).invoke(p1 as kotlinx.serialization.json.JsonBuilder)
        }
        else -> {
            // Any kind without its own branch gives a plain crossfade for AnimatedContent, the
            // same as kind 27.
            p1 as AnimatedContentTransitionScope<*>
            fadeIn() togetherWith fadeOut()
        }
    }
}
