/*
 * Runs one of several composable bodies through a single three-argument function object. The
 * constructor fixes which body runs and supplies two captured values, and each call supplies the
 * other three arguments; for every kind but 9, those are a scope, the Composer and the
 * changed-flags integer. Each branch casts its untyped inputs to the types its body expects, so a
 * caller must pair each kind with matching values, or the cast throws ClassCastException. Kinds 0
 * to 7 forward to other functions, while kind 8 and the fallback build their UI inline.
 */
package shape.dk.okbil.pages.find.ev_charging.overlay

import android.text.Spannable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import dk.brarono.evcharging.onboarding.navigation.OnboardingNavigationAction
import dk.brarono.okdevicekit.entities.PaymentMethod
import fonts.placeholder as _unusedPlaceholder
import indicator.IndicatorState
import bottomsheet.OtherSectionItem
import app.compose9.ComposeLambdas
import other.section.OtherSectionState
import popover.PopoverScope
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingHeaderInfoUiData
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.drawPaymentContent
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingIndicatorViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.indicatorContent
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.renderCardItem
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoBottomSheetContent
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoState
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorUiState
import shape.dk.okbil.pages.find.parking.popover.receipt.invokeReceiptInfoTable
import shape.dk.okbil.pages.frontpage.whatsnew.whatsNewBottomSheetContentUpdate
import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener
import shape.dk.okbil.pages.multiplestations.evcharging.stationsHeaderItem
import unnamed.LayoutNodeUpdates
import whatsnew.WhatsNewInfo

/**
 * Function object shared by several composable lambda bodies; [kind] selects the body,
 * [firstArg] and [secondArg] are the values it captured.
 */
class OverlayComposableLambda(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The result is whatever the selected body returns; the two inline branches end with Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        when (kind) {
            // The captured pair always fills the leading parameters. Kinds 0 to 2 expect an
            // AnimatedVisibilityScope as the first call argument, kind 3 a PopoverScope, kinds 4
            // to 6 a ColumnScope and kind 7 a LazyItemScope.
            0 -> AvailabilityToggleContent(firstArg as MapViewModel, secondArg as State<Boolean>, first as AnimatedVisibilityScope, second as Composer, third as Int)
            1 -> drawPaymentContent(firstArg as PaymentMethod, secondArg as () -> Unit, first as AnimatedVisibilityScope, second as Composer, third as Int)
            2 -> indicatorContent(firstArg as IndicatorState, secondArg as CameraParkingIndicatorViewModel, first as AnimatedVisibilityScope, second as Composer, third as Int)
            3 -> renderCardItem(firstArg as CameraParkingNavigationViewModel, secondArg as Modifier, first as PopoverScope, second as Composer, third as Int)
            4 -> CameraParkingPriceInfoBottomSheetContent(firstArg as CameraParkingPriceInfoState, secondArg as () -> Unit, first as ColumnScope, second as Composer, third as Int)
            5 -> invokeReceiptInfoTable(firstArg as ParkingHeaderInfoUiData, secondArg as ParkingTorriLorUiState, first as ColumnScope, second as Composer, third as Int)
            6 -> whatsNewBottomSheetContentUpdate(firstArg as WhatsNewInfo, secondArg as () -> Unit, first as ColumnScope, second as Composer, third as Int)
            7 -> stationsHeaderItem(firstArg as List<Nothing>, secondArg as OnChargingLocationSelectedListener, first as LazyItemScope, second as Composer, third as Int)
            // Kind 8 shows one row for the captured OtherSectionState, and the captured callback
            // receives that same state when the row is clicked.
            8 -> {
                val state = firstArg as OtherSectionState
                val onClick = secondArg as (OtherSectionState) -> Unit
                val composer = second as Composer
                val changed = third as Int
                // Trace events are recorded only while tracing is active, and this start is
                // matched by the end check after the row is shown.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1773791959,
                        changed,
                        -1,
                        "dk.brarono.profile.user.other_section.OtherSectionContent.<anonymous>.<anonymous>.<anonymous> (OtherSection.kt:43)",
                    )
                }
                val icon = state.iconRes
                // Both texts are resolved through the passed composer, so a configuration change
                // that alters the resources updates them on recomposition.
                val title = stringResource(state.titleRes, composer, 0)
                val subtitle = stringResource(state.subtitleRes, composer, 0)
                val trailingIcon = state.trailingIconRes
                // The click lambda is rebuilt when the callback or the state has changed, or on
                // first composition when the slot still holds Composer.Empty. Otherwise the stored
                // lambda is reused, so the row receives the same instance across recompositions.
                val invalid = composer.changed(onClick) or composer.changed(state)
                var onItemClick = composer.rememberedValue()
                if (invalid || onItemClick === Composer.Empty) {
                    onItemClick = { onClick.invoke(state) }
                    composer.updateRememberedValue(onItemClick)
                }
                OtherSectionItem.showItem(
                    title,
                    subtitle,
                    onItemClick as () -> Unit,
                    null,
                    icon,
                    trailingIcon,
                    composer,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }

            // Kind 9 takes no Composer: the second and third call arguments are cast to Int and
            // passed on, and the delegate's result is returned unchanged.
            9 -> SpannableExtensions_androidKt.a(
                firstArg as Spannable,
                secondArg as (Any?, Any?, Any?, Any?) -> Any?,
                first as SpanStyle,
                second as Int,
                third as Int,
            )

            else -> {
                // The fallback branch handles every kind above 9, as well as negative ones. It
                // draws a box that wraps an icon button: the captured modifier goes on the box,
                // and the captured callback drives the button.
                val modifier = firstArg as Modifier
                val onClick = secondArg as (Any?) -> Unit
                val composer = second as Composer
                val changed = third as Int
                // shouldExecute uses the changed flags to decide whether the body must run. When
                // it returns false, the composer skips to the group end and keeps the output from
                // the previous composition.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -655786822,
                            changed,
                            -1,
                            "dk.brarono.consumption_overview_feature.ui.views.TopBar.<anonymous> (BrareRix.kt:129)",
                        )
                    }
                    // Centered box layout node holding the top bar icon button
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    // The key hash and the composition locals are read before the node starts, so
                    // they describe this call's position in the tree.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = composer.materializeModifier(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    // The box node needs an Applier; if the composer's applier is anything else,
                    // invalidApplier is called before any node work.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // A new node is created only while the composer is inserting, and
                    // recomposition reuses the existing one. The endNode after the button closes
                    // this node, so the button becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    val setKeyHash = LayoutNodeUpdates.setMeasurePolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    // The composite key hash is written on insertion, or when it differs from the
                    // remembered value, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutNodeUpdates.setCompositeKeyHash(setKeyHash, compositeKeyHash, composer, compositeKeyHash)
                    }
                    // The materialized modifier is applied to the node on every execution of this
                    // branch, through the updater.
                    updater.set(nodeModifier, uiNode.SetModifier)
                    val invalid = composer.changed(onClick)
                    var onIconClick = composer.rememberedValue()
                    // As with kind 8, the click wrapper is rebuilt only when the callback changes
                    // or on first composition. This keeps IconButton from receiving a new lambda
                    // on each recomposition.
                    if (invalid || onIconClick === Composer.Empty) {
                        onIconClick = OnboardingNavigationAction(onClick, 25)
                        composer.updateRememberedValue(onIconClick)
                    }
                    IconButton(onIconClick as () -> Unit, null, false, null, ComposeLambdas.contentLambda, composer, 24576, 14)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
