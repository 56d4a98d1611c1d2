/*
 * Composes a wash confirmation into a ConstraintLayout scope supplied by the caller. All inputs
 * come in through the constructor, and invoke reads them on each composition. Each pass resets the
 * scope and creates five references. It places the header, with an optional icon, at the top and
 * the price summary below the header. A fixed-height confirm section, whose control changes with
 * paymentState, sits at the bottom, with an optional selector row below it. A change in the
 * scope's helper hash during the pass is reported through onHelpersChanged after composition.
 */
package product.confirm

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.greenButtonWithText
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.okbilistkit.R
import components.header.FlowConfirmationHeader
import components.header.ProductConfirmationHeaderIcon
import productconfirm.ProductConfirmHeaderState
import products.IdleState
import products.SliderAction
import products.StateMarker
import products.ViewState
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeConfirmButton
import app.theme.OKThemeLocals
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

// Constraint layout content of the wash confirmation: header, price summary, confirm control and actions.
class WashConfirmContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val confirmInfo: ProductConfirmHeaderState,
    private val priceTopPadding: Float,
    private val washProduct: ProductConfirmInfo.wash,
    private val onWashAction: (() -> Unit)?,
    private val title: String?,
    private val primaryAction: ViewState?,
    private val secondaryAction: StateMarker?,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val paymentState: PaymentConfirmState,
    private val labelRes: Int?,
    private val swipeOffset: Int,
    private val sliderState: AbstractHolder,
    private val onSwipeConfirm: () -> Unit,
    private val onPinEntry: () -> Unit,
) {
    @Composable
    operator fun invoke(): Unit {
        // Writes the shared trigger state at the start of every composition, before the scope is
        // touched.
        recomposeTrigger.value = Unit
        // Snapshot of the helper hash taken before reset, so the end of the pass can tell whether
        // this composition changed the constraint helpers.
        val numHelpers = layoutScope.helpersHashCode
        // Clears the constraints from the previous pass, so the createRefs call below starts from
        // fresh references.
        layoutScope.reset()
        // Yields exactly five references. titleRef is constrained only when showTitle is true.
        val (headerRef, titleRef, priceRef, buttonRef, sectionRef) = layoutScope.createRefs()
        val productSubtitle = confirmInfo.subtitle
        val titleText = if (confirmInfo.showTitle) confirmInfo.title else null
        val subtitleText = if (confirmInfo.showSubtitle) productSubtitle else null
        // The top padding is applied before the fixed height. For example, a priceTopPadding of
        // 16f gives 16dp of padding above a 244dp header.
        val headerHeight = Modifier.padding(top = priceTopPadding.dp).height(244.0.dp)
        val headerWeight = OKThemeLocals.LocalOkCviColors.current.headerColor
        FlowConfirmationHeader(
            title = titleText,
            subtitle = subtitleText,
            color = headerWeight,
            modifier = with(layoutScope) {
                headerHeight.constrainAs(headerRef, ConstrainToParentTop2)
            },
        )
        // The icon is pinned to the header's bottom edge. It animates only when the subtitle is
        // neither null nor empty.
        if ((confirmInfo.showTitle)) {
            ProductConfirmationHeaderIcon(
                icon = confirmInfo.serviceIconRes,
                triggerAnimation = !(productSubtitle.isNullOrEmpty()),
                modifier = with(layoutScope) {
                    Modifier.constrainAs(titleRef, ConstrainBottomToReferenceBottom(headerRef))
                },
            )
        }
        val titleModifier = Modifier.padding(all = 24.0.dp)
        val priceModifier = with(layoutScope) {
            // The constraint comes first and the 24dp padding on all sides is chained after it, so
            // the padding lies inside the constrained bounds below the header.
            Modifier.constrainAs(priceRef, ConstrainBelowReferenceWithMargin(headerRef))
        }.then(other = titleModifier)
        val washName = washProduct.nameWithWashSuffix
        val basePrice = washProduct.price
        val addOnName = washProduct.addOnName
        val addOnPrice = washProduct.addOnPrice
        val totalPrice = washProduct.totalPrice
        // The flag passed on as hasAddOn comes from washProduct.isFree.
        val hasAddOn = washProduct.isFree
        // A handler that does nothing stands in when onWashAction is null, so the info block
        // always gets a handler.
        val clickHandler = onWashAction ?: {}
        WashConfirmationInfo(
            stationName = title.orEmpty(),
            washProgramName = washName,
            price = basePrice,
            totalPrice = totalPrice,
            modifier = priceModifier,
            addOnName = addOnName,
            hasAddOn = hasAddOn,
            addOnPrice = addOnPrice,
            onClick = clickHandler,
        )
        // The 50dp side and 60dp bottom padding, together with the fixed 60dp height, keep the
        // section the same size whichever control it shows. This stops the layout from jumping
        // when the content switches.
        val sectionModifier = Modifier.padding(start = 50.0.dp, top = 0.0.dp, end = 50.0.dp, bottom = 60.0.dp)
        val finalModifier = with(layoutScope) {
            Modifier.constrainAs(sectionRef, ConstrainToParentBottom2)
        }.then(other = sectionModifier).height(height = 60.0.dp)
        Box(
            modifier = finalModifier,
            contentAlignment = Alignment.Center,
            content = {
                AnimatedContent(
                    targetState = paymentState,
                    label = "Confirmation section",
                ) { section ->
                    when (section) {
                        // SLIDER and NEXT_BUTTON share the same swipe control, so switching
                        // between these two states animates identical content.
                        PaymentConfirmState.SLIDER,
                        PaymentConfirmState.NEXT_BUTTON -> {
                            // The literal label is used only when labelRes is null. Otherwise the
                            // string resource replaces it.
                            var sliderText = "Swipe to confirm"
                            if (labelRes != null) {
                                sliderText = stringResource(id = labelRes)
                            }
                            // The slider is shifted vertically by swipeOffset dp. For example, a
                            // swipeOffset of 8 moves it 8dp down and -8 moves it 8dp up.
                            val sliderOffset = Modifier.offset(y = swipeOffset.dp)
                            SwipeConfirmButton(
                                text = sliderText,
                                swipeConfirmButtonState = sliderState,
                                modifier = sliderOffset,
                                onSwipe = onSwipeConfirm,
                            )
                        }
                        // BUTTON swaps the swipe control for a pin-entry button that calls
                        // onPinEntry.
                        PaymentConfirmState.BUTTON -> {
                            greenButtonWithText(
                                text = stringResource(id = R.string.enter_pincode),
                                onClick = onPinEntry,
                            )
                        }
                        // NONE composes a disabled button with its spinner inside the
                        // fixed-height box instead of leaving it empty.
                        PaymentConfirmState.NONE -> {
                            greenButtonWithText(
                                text = "",
                                enabled = false,
                                isLoading = true,
                            )
                        }
                    }
                }
            },
        )
        // The selector row is composed when at least one of primaryAction or secondaryAction is
        // non-null.
        if (!((primaryAction == null) && (secondaryAction == null))) {
            // Narrower side padding only when both actions are active.
            val buttonPadding = if (((primaryAction == null || primaryAction is IdleState) || (secondaryAction == null || secondaryAction is SliderAction))) {
                50.0.dp
            } else {
                24.0.dp
            }
            val buttonsModifier = with(layoutScope) {
                // The row is placed directly under the confirm section and spans the full width,
                // with a 20dp bottom padding.
                Modifier.constrainAs(buttonRef, ConstrainBelowReference2(sectionRef))
            }
                .fillMaxWidth()
                .padding(start = buttonPadding, top = 0.0.dp, end = buttonPadding, bottom = 20.0.dp)
            PaymentAndVehicleSelectors(
                paymentMethodState = primaryAction,
                vehicleState = secondaryAction,
                modifier = buttonsModifier,
                vehicleHandler = onSecondaryClick,
                paymentHandler = onPrimaryClick,
            )
        }
        // The callback is wrapped in SideEffect so it runs only after this composition succeeds,
        // not while the layout is still being built.
        if ((layoutScope.helpersHashCode != numHelpers)) {
            SideEffect(effect = onHelpersChanged)
        }
    }

}
