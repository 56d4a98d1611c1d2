/*
 * Gathers many unrelated two-argument functions into one Function2, LambdaDispatcher, whose fixed
 * kind picks the branch that invoke runs. Most kinds take a Composer and an Int of change flags.
 * They check whether they may skip, open a trace section if tracing is active, draw a small piece
 * of UI through runInComposition, and return Unit. Other kinds are fold steps over
 * CoroutineContext elements, a comparator, a key selector, a counter and slide-out transition
 * builders. They share no state beyond kind. The file-wide suppression lets the code reach members
 * not public outside their modules, such as Composer.shouldExecute, CombinedContext and
 * ThreadState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambdas2

import access_groups.TopBar
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text as M2Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image as GlanceImage
import androidx.glance.ImageProvider
import androidx.glance.layout.padding
import androidx.room.coroutines.b_2
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.HSpacer
import app.ui.components.Logo
import app.ui.compose3.EVChargingGuideCard
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R as KitR
import dk.brarono.okdevicekit.entities.Vehicle
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.mobilePayIcon
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.understoodLabel
import shape.dk.okbil.pages.find.parking.utils.PolyLabelCell

/** Runs the composable [content] with [composer] from this non-composable dispatcher. */
@Suppress("UNCHECKED_CAST")
private fun <T> runInComposition(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 0)

/**
 * Each instance runs one branch of invoke, chosen by kind when it is built. Because kind is a val,
 * an instance never switches branches. Arguments arrive as Any? and each branch casts them with
 * as. A caller that passes the wrong types for its kind gets a ClassCastException, not a null
 * result. Kinds outside 0 to 28 fall into the else branch.
 */
@Suppress("FunctionName")
class LambdaDispatcher(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    // Branches on kind alone and checks neither argument first. Some kinds ignore one argument:
    // 15, 16, 17 and 25 ignore the second, and 21 ignores the first.
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val composer = first as Composer
            val changed = second as Int
            // The low two bits of changed carry the caller's change flags. With changed = 2
            // (binary 10), the first argument is false and the second is 0, so the composer may
            // skip. With changed = 0 or 3, the first argument is true. When shouldExecute returns
            // false, the else path below calls skipToGroupEnd.
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    // Opens a trace section, keyed by the number and label, only while a system
                    // trace is running. The matching traceEventEnd after the content closes it.
                    // Both calls check isTraceInProgress, so neither runs when tracing is off.
                    traceEventStart(-2133208506, changed, -1, "dk.brarono.evcharging.home.feature.map.mini_card.ComposableSingletons\$RennoFenMiniCardLayoutKt.lambda\$-2133208506.<anonymous> (RennoFenMiniCardLayout.kt:94)")
                }
                // runInComposition passes this composer in and sets the content's changed flags to
                // 0. Logo takes no arguments, so nothing else flows in.
                runInComposition(composer) { Logo() }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // On the skip path the earlier output of this group stays in place, and neither
                // trace call is reached. No section is opened, so none is left open.
                composer.skipToGroupEnd()
            }
            // Each composable kind returns Unit, and whatever its content produces is dropped.
            Unit
        }
        1 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1311283109, changed, -1, "dk.brarono.profile.vehicle_details.ComposableSingletons\$VehicleDetailsScreenKt.lambda\$1311283109.<anonymous> (VehicleDetailsScreen.kt:221)")
                }
                runInComposition(composer) {
                    // Places the trash-can image, a 4 dp gap and the delete title in one row. They
                    // start at the left edge, are aligned at their tops, and have 4 dp of padding
                    // above and below.
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(painter = painterResource(R.drawable.ic_car_details_trashcan), contentDescription = stringResource(R.string.delete_vehicle_icon), modifier = Modifier)
                        HSpacer(4.dp)
                        // textAlign null leaves alignment to the text style. Clip cuts overflowing
                        // text at the bounds instead of adding an ellipsis. The explicit Pink100
                        // color applies over the style's color.
                        Text(text = stringResource(R.string.delete_vehicle_dialog_title), modifier = Modifier, textAlign = null, overflow = TextOverflow.Clip, style = OKTheme.cviTypography.cviTitle, color = OKTheme.appCviColors.Pink100)
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(351172848, changed, -1, "dk.brarono.evcharging.onboarding.finished.ComposableSingletons\$EVOnboardingFinishedScreenKt.lambda\$351172848.<anonymous> (EVOnboardingFinishedScreen.kt:28)")
                }
                runInComposition(composer) {
                    // The singleton's click callback captures nothing and does nothing; remember
                    // keeps the one instance across recompositions, so the card does not
                    // recompose for a new callback.
                    EVChargingGuideCard(onClick = remember { {} })
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            // Builds a comma-separated list one element at a time. Starting from "", element A
            // gives "A", then element B gives "A, B". The empty check keeps a leading ", " out of
            // the result.
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        4 -> {
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Removes any element with the same key first, so the new element replaces the old one
            // instead of appearing twice.
            val removed = acc.minusKey(element.key)
            when {
                // If nothing else remains, the new element alone is the result, with no
                // CombinedContext wrapper.
                removed === EmptyCoroutineContext -> element
                else -> {
                    // The continuation interceptor is moved to the end of the chain every time an
                    // element is added, which keeps it quick to find at the outermost position.
                    val interceptor = removed[ContinuationInterceptor]
                    when {
                        interceptor == null -> CombinedContext(removed, element)
                        else -> {
                            val left = removed.minusKey(ContinuationInterceptor)
                            when {
                                // Example: the accumulator holds a job and a dispatcher, and the
                                // new element is a name. removed is job + dispatcher, and left is
                                // the job. The result nests as ((job, name), dispatcher). Without
                                // a job, left is empty and the result is (name, dispatcher).
                                left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                                else -> CombinedContext(CombinedContext(left, element), interceptor)
                            }
                        }
                    }
                }
            }
        }
        // Equality test using ==, so the arguments' equals decides. Two nulls compare as true.
        5 -> first == second
        6 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(854337472, changed, -1, "dk.brarono.evcharging.onboarding.guide.ComposableSingletons\$ChargingGuideCardKt.lambda\$854337472.<anonymous> (ChargingGuideCard.kt:93)")
                }
                runInComposition(composer) {
                    // Tints the close icon with the theme icon tint at 80 percent alpha. alpha 1.0
                    // keeps the image layer fully opaque, so only the tint is faded. Fit scales
                    // the image inside its 4 dp-padded bounds without cropping it.
                    Image(painter = painterResource(KitR.drawable.icon_navbar_close), contentDescription = "Dismiss", modifier = Modifier.padding(4.dp), alignment = Alignment.Center, contentScale = ContentScale.Fit, alpha = 1.0F, colorFilter = ColorFilter.tint(OKTheme.colors.appColors.iconTint.copy(alpha = 0.8F)))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-467192118, changed, -1, "dk.brarono.evcharging.onboarding.guide.ComposableSingletons\$ChargingGuideIntroPageKt.lambda\$-467192118.<anonymous> (ChargingGuideIntroPage.kt:143)")
                }
                runInComposition(composer) {
                    // Shows the down-arrow image with 4 dp of padding. The positional arguments
                    // are painter, content description and modifier.
                    Image(painterResource(R.drawable.icon_arrow_down), "Next", Modifier.padding(4.dp))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(38195432, changed, -1, "dk.brarono.evcharging.onboarding.guide.ComposableSingletons\$ChargingGuideIntroPageKt.lambda\$38195432.<anonymous> (ChargingGuideIntroPage.kt:179)")
                }
                runInComposition(composer) {
                    // Tints the cross image pure white, whatever colors its drawable has.
                    Image(painterResource(R.drawable.enter_new_password_cross), "Next", Modifier.padding(4.dp), colorFilter = ColorFilter.tint(Color.White))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1379500209, changed, -1, "dk.brarono.evcharging.remote.guest_charging.access_groups.ComposableSingletons\$EVAccessGroupsScreenKt.lambda\$1379500209.<anonymous> (EVAccessGroupsScreen.kt:234)")
                }
                runInComposition(composer) {
                    // Color.Unspecified makes Text take its color from the style. The copied title
                    // style sets that color to Navy100.
                    Text(text = stringResource(R.string.GC_ACCESS_GROUPS_SCREEN_TITLE), modifier = Modifier, textAlign = null, overflow = TextOverflow.Clip, style = OKTheme.cviTypography.cviTitle.copy(color = OKTheme.appCviColors.Navy100), color = Color.Unspecified)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(768913483, changed, -1, "dk.brarono.evcharging.remote.guest_charging.access_groups.ComposableSingletons\$EVAccessGroupsScreenKt.lambda\$768913483.<anonymous> (EVAccessGroupsScreen.kt:249)")
                }
                runInComposition(composer) {
                    // Uses the auto-mirrored back arrow, which flips to point the other way in
                    // right-to-left layouts.
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-824739017, changed, -1, "dk.brarono.evcharging.remote.guest_charging.access_groups.ComposableSingletons\$EVAccessGroupsScreenKt.lambda\$-824739017.<anonymous> (EVAccessGroupsScreen.kt:271)")
                }
                runInComposition(composer) {
                    // The singleton's back callback captures nothing and does nothing; remember
                    // keeps the same instance across recompositions, so TopBar does not see a new
                    // callback each time.
                    TopBar(remember { {} })
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1320540437, changed, -1, "dk.brarono.feature.common.station.popover.shared.ComposableSingletons\$SharedVehicleListViewKt.lambda\$1320540437.<anonymous> (SharedVehicleListView.kt:86)")
                }
                runInComposition(composer) {
                    // Draws the back icon with the theme's icon tint. The tint argument replaces
                    // the drawable's own colors.
                    Icon(painterResource(KitR.drawable.icon_navbar_back), "back", tint = OKTheme.colors.appColors.iconTint)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1023392025, changed, -1, "dk.brarono.feature.common.station.popover.shared.ComposableSingletons\$SharedVehicleListViewKt.lambda\$1023392025.<anonymous> (SharedVehicleListView.kt:179)")
                }
                runInComposition(composer) {
                    // A 16 dp square clipped to the theme's Round12 shape, filled with the overlay
                    // background color. The close icon sits centered inside it with 2 dp of
                    // padding.
                    Box(modifier = Modifier.size(16.dp).clip(OkThemeAccess.shapes.Round12).background(color = OkThemeAccess.colors.appColors.overlayBackground), contentAlignment = Alignment.Center) {
                        Icon(painterResource(KitR.drawable.icon_navbar_close), "", Modifier.padding(2.dp), OkThemeAccess.colors.appColors.iconTint)
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14 -> {
            val composer = first as Composer
            val changed = second as Int
            // This kind returns a value, so it has no skip check. It always opens a replace group
            // with this key, reads the insets and closes the group. startReplaceGroup and
            // endReplaceGroup must stay paired on every path.
            composer.startReplaceGroup(-973095804)
            if (isTraceInProgress()) {
                traceEventStart(-973095804, changed, -1, "dk.brarono.profile.free_wash_details.WashProgramDetailsBottomSheet.<anonymous> (WashProgramDetailsBottomSheet.kt:89)")
            }
            // Reads the navigation bar insets inside the group. invoke returns them to the caller
            // instead of Unit.
            val navigationBars = runInComposition(composer) { WindowInsets.navigationBars }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            navigationBars
        }
        // Adds one to an Int, so 4 gives 5. Int.MAX_VALUE wraps around to Int.MIN_VALUE.
        15 -> (first as Int) + 1
        // Unlike the skip-checking kinds, this kind and the next run their content with no group,
        // skip check or trace. They return whatever that content returns.
        16 -> runInComposition(first as Composer) { mobilePayIcon() }
        17 -> runInComposition(first as Composer) { understoodLabel() }
        18 -> {
            val element = second as CoroutineContext.Element
            // Fold step that finds ThreadContextElement elements, starting from 0. Non-matching elements
            // pass the accumulator through unchanged. The first match replaces 0 with the element
            // itself. A later match finds a non-Int accumulator, treats it as 1, and adds 1. So
            // the result is 0 for no matches, the element for exactly one match, and the count for
            // two or more (for example, 3 for three matches).
            if (element is ThreadContextElement<*>) {
                (first as? Int ?: 1).let { if (it == 0) element else it + 1 }
            } else {
                // An element that is not a ThreadContextElement leaves the accumulator unchanged,
                // whether it is 0, an element or a count.
                first
            }
        }
        19 -> {
            // Keeps the first ThreadContextElement encountered. Once the accumulator is non-null, later
            // elements are ignored.
            val acc = first as ThreadContextElement<*>?
            val element = second as CoroutineContext.Element
            acc ?: if (element is ThreadContextElement<*>) element else null
        }
        20 -> {
            // The cast to CoroutineContext.Element happens before the type check, so every element
            // of the context passes through this step.
            val state = first as ThreadState
            val element = second as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // Each ThreadContextElement receives the state's context, and the value it returns is
                // kept beside it (append) so it can be restored later. The state needs room for
                // every ThreadContextElement in the context, or the append throws
                // ArrayIndexOutOfBoundsException.
                state.append(element, element.updateThreadContext(state.context))
            }
            // Returns the same ThreadState object, so the next fold step keeps filling it.
            state
        }
        // Returns the vehicle's id as the result. The first argument is never read or cast.
        21 -> (second as Vehicle).id
        // Comparator over PolyLabelCell values. The ordering is PolyLabelCell's own (larger max first).
        22 -> (first as PolyLabelCell).compareTo(second as PolyLabelCell)
        23 -> {
            val scope = first as AnimatedContentTransitionScope<*>
            // Builds a transition with no enter animation, where the content that is leaving
            // slides out of its container toward the right.
            ContentTransform(EnterTransition.None, scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right))
        }
        24 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-928257803, changed, -1, "dk.brarono.profile.user.ComposableSingletons\$UserScreenKt.lambda\$-928257803.<anonymous> (UserScreen.kt:425)")
                }
                runInComposition(composer) {
                    // Settings image with a localized description for accessibility services and a
                    // plain Modifier.
                    Image(painterResource(KitR.drawable.icon_navbar_settings), stringResource(R.string.settings_icon_description), Modifier)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // The active transaction card preview's indicator: an empty 100 by 50 box.
        25 -> runInComposition(first as Composer) { Box(modifier = Modifier.size(100.dp, 50.dp)) }
        26 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1637645211, changed, -1, "dk.brarono.appwidgets.ui.small.ComposableSingletons\$SmallWidgetKt.lambda\$1637645211.<anonymous> (SmallWidget.kt:52)")
                }
                runInComposition(composer) {
                    // A Glance image rather than a foundation Image, drawn inside a widget. It
                    // shows the navbar logo, inset 8 dp from the start and top edges, with an
                    // empty description.
                    GlanceImage(ImageProvider(R.drawable.icon_navbar_logo), "", GlanceModifier.padding(start = 8.dp, top = 8.dp))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-855244783, changed, -1, "dk.brarono.evcharging.home.feature.settings.dialogs.support.help.ComposableSingletons\$RennoFenHelpLayoutKt.lambda\$-855244783.<anonymous> (RennoFenHelpLayout.kt:62)")
                }
                runInComposition(composer) {
                    b_2.q(43, Modifier)
                    // Fills the full width and aligns the restart warning title to the start edge.
                    // It uses the headline style in Indigo100.
                    M2Text(text = stringResource(R.string.EV_HOME_WARN_OUT_OF_ORDER_RESTART_TITLE), modifier = Modifier.fillMaxWidth(), color = OKTheme.appCviColors.Indigo100, textAlign = TextAlign.Start, style = OKTheme.cviTypography.cviHeadline)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        28 -> {
            val composer = first as Composer
            val changed = second as Int
            // Works the same way as kind 14, under its own group key. It always runs, reads the
            // navigation bar insets inside a paired replace group and returns them.
            composer.startReplaceGroup(-1779891582)
            if (isTraceInProgress()) {
                traceEventStart(-1779891582, changed, -1, "dk.brarono.profile.vehicles.screens.edit.VehicleDeleteBottomSheet.<anonymous> (VehicleDeleteScreen.kt:111)")
            }
            val navigationBars = runInComposition(composer) { WindowInsets.navigationBars }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            navigationBars
        }
        else -> {
            // Any kind not listed above builds the same transform as kind 23: no enter animation,
            // and the leaving content slides out to the right.
            val scope = first as AnimatedContentTransitionScope<*>
            ContentTransform(EnterTransition.None, scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right))
        }
    }
}
