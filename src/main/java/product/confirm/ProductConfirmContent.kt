/*
 * Draws the product confirmation screen inside a supplied ConstraintLayoutScope: a colored header,
 * an optional service icon straddling the header's bottom edge, the product details below it, and
 * payment selectors stacked above a bottom action area. The action area animates between a tap
 * button, a swipe slider or nothing, depending on paymentState. Each invocation resets the scope
 * and creates its references again, so the constraints are described anew on every composition.
 * When the scope's helper hash differs from the one recorded before the reset, onComposed runs
 * after the composition is applied. Clicks and swipes go straight to the supplied callbacks.
 */
package product.confirm

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import products.ViewState
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeConfirmButton
import app.theme.ThemeLocals
import torsaria.definitions.ProductType
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

/**
 * Takes every input through the constructor so that an instance can be passed wherever a
 * composable lambda is expected, with nothing stored beyond those values.
 */
internal class ProductConfirmContent(
    private val unitState: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onComposed: () -> Unit,
    private val productInfo: ProductConfirmInfo,
    private val confirmInfo: ProductConfirmHeaderState,
    private val title: String?,
    private val onPumpClick: () -> Unit,
    private val bottomButtonState: ViewState,
    private val onBottomButtonClick: () -> Unit,
    private val paymentState: PaymentConfirmState,
    private val stringResId: Int?,
    private val offsetDp: Int,
    private val swipeState: AbstractHolder,
    private val onSwipe: () -> Unit,
    private val onConfirmClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        unitState.value = Unit
        with(constraintScope) {
            // Remember the helpers state so a change can be reported after composition
            val previousHelpersHashCode = helpersHashCode
            // Clears what the previous pass registered, so the refs and constraints below describe
            // only this composition.
            reset()
            // Five fresh references, one per child below, used only to link the children to each
            // other.
            val (header, productLayout, productDetails, bottomColumn, buttonSection) = createRefs()
            // A truck diesel fuel product gets Cyan100, any other fuel product gets Orange100, and
            // a wash uses the brand's wash header color.
            val headerColor = when (productInfo) {
                is ProductConfirmInfo.fuel -> {
                    if (productInfo.product.type == ProductType.truckDiesel) {
                        ThemeLocals.appColors.current.Cyan100
                    } else {
                        ThemeLocals.appColors.current.Orange100
                    }
                }
                is ProductConfirmInfo.wash -> ThemeLocals.brandColors.current.washHeader
            }

            // Title and subtitle are passed as null when their show flags are false; the header is
            // 244dp tall and pinned to the parent's top.
            FlowConfirmationHeader(
                title = confirmInfo.title.takeIf { confirmInfo.showTitle },
                subtitle = confirmInfo.subtitle.takeIf { confirmInfo.showSubtitle },
                color = headerColor,
                modifier = Modifier
                    .height(244.dp)
                    .constrainAs(header, ConstrainToParentTop),
            )

            // The icon is composed only when the title is shown, so the productLayout ref gets no
            // constraints otherwise.
            if (confirmInfo.showTitle) {
                // The animation trigger is true only when the subtitle has text: a null or ""
                // subtitle gives false.
                ProductConfirmationHeaderIcon(
                    icon = confirmInfo.serviceIconRes,
                    triggerAnimation = confirmInfo.subtitle.isNullOrEmpty().not(),
                    modifier = Modifier.constrainAs(productLayout) {
                        // Linking both top and bottom to the header's bottom centers the icon
                        // vertically on that edge, so it overlaps the header and the content below
                        // by half each; it sits 24dp in from the header's end.
                        top.linkTo(header.bottom)
                        bottom.linkTo(header.bottom)
                        end.linkTo(header.end, margin = 24.dp)
                    },
                )
            }
            // The details sit below the header whether or not the icon exists, span the parent's
            // width with 45dp vertical padding, and send info taps to onPumpClick.
            ProductConfirmInfoDetails(
                stationName = title,
                productConfirmInfo = productInfo,
                modifier = Modifier
                    .constrainAs(productDetails) {
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(vertical = 45.dp),
                onInfoClick = onPumpClick,
            )
            // A fixed 60dp slot pinned to the parent's bottom, with 50dp side padding and 60dp
            // bottom padding; the selectors further down anchor to its top.
            Box(
                modifier = Modifier
                    .constrainAs(buttonSection, ConstrainToParentBottom)
                    .padding(
                        start = 50.dp,
                        end = 50.dp,
                        bottom = 60.dp
                    )
                    .height(height = 60.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Animates between contents whenever paymentState changes; the label only names
                // the animation for tooling.
                AnimatedContent(paymentState, label = "Confirmation section") { state ->
                    when (state) {
                        // Both button states share one button and differ only in its text; the
                        // inner else branch is needed so that when can be used as a value.
                        PaymentConfirmState.BUTTON, PaymentConfirmState.NEXT_BUTTON -> {
                            greenButtonWithText(
                                text = when (state) {
                                    PaymentConfirmState.BUTTON -> stringResource(R.string.approve_button_text)
                                    PaymentConfirmState.NEXT_BUTTON -> stringResource(R.string.next)
                                    else -> ""
                                },
                                onClick = onConfirmClick,
                            )
                        }
                        PaymentConfirmState.SLIDER -> {
                            // Uses the given string resource when stringResId isn't null,
                            // otherwise the fixed English text; the slider is shifted down by
                            // offsetDp, so a value of 10 moves it 10dp.
                            SwipeConfirmButton(
                                text = stringResId?.let {
                                    stringResource(stringResId)
                                } ?: "Swipe to confirm",
                                swipeConfirmButtonState = swipeState,
                                modifier = Modifier.offset(y = offsetDp.dp),
                                onSwipe = onSwipe,
                            )
                        }
                        PaymentConfirmState.NONE -> {
                            // NONE still gives the animated slot content, as a zero-size spacer.
                            Spacer(Modifier.size(0.dp))
                        }
                    }
                }
            }
            // Only the payment method state is passed, and vehicleState is null; payment taps go
            // to onBottomButtonClick.
            PaymentAndVehicleSelectors(
                paymentMethodState = bottomButtonState,
                vehicleState = null,
                modifier = Modifier
                    .constrainAs(bottomColumn) {
                        // Anchored to the button slot's top so the selectors sit just above it,
                        // with the 20dp bottom padding as the gap.
                        bottom.linkTo(buttonSection.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .padding(
                        start = 50.dp,
                        end = 50.dp,
                        bottom = 20.dp
                    ),
                paymentHandler = onBottomButtonClick,
            )
            // Compares the helper hash after this pass with the one recorded before the reset;
            // when they differ, SideEffect calls onComposed after the composition has been
            // applied, not during it.
            if (helpersHashCode != previousHelpersHashCode) {
                SideEffect {
                    onComposed()
                }
            }
        }
    }
}
