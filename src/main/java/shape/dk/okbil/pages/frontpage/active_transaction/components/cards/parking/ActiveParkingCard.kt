/*
 * Renders the front-page card for an active parking transaction. The first overload turns a click
 * into an analytics event carrying the station id, then passes an OnClick action with the card
 * state and the current context to the supplied actions. The second overload fills
 * ActiveTransactionCardLayout with a 48 dp animation header picked from the state's flags, plus an
 * optional vehicle badge. The two previews build the state from preview view models.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.parking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.jf_2
import dk.ok.android.obrono.R
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.lottie.n
import app.action.ActiveServices
import app.action.EventDispatcher
import app.action.ParkingStation
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors
import shape.dk.okbil.pages.find.process_indicator.ParkingProcessIndicatorViewModelForPreview
import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayout
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ParkingActiveTransactionCardStateImp
import com.airbnb.lottie.compose.LottieCompositionSpec

/**
 * Overload for callers that hold an ActiveTransactionCardActions. It only builds the click handler
 * and passes it to the onClick overload below.
 */
@Composable
fun ActiveParkingCard(
    imp: ParkingActiveTransactionCardStateImp,
    actions: ActiveTransactionCardActions,
    modifier: Modifier = Modifier,
    isOngoing: Boolean = false,
) {
    // Read here during composition, because the click lambda runs later, outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current
    // The analytics event is sent before the action is dispatched, so the event is recorded even
    // if the action navigates away.
    ActiveParkingCard(
        imp = imp,
        onClick = {
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(
                    ActiveServices(ParkingStation(imp.stationId))
                )
            )
            actions.onAction(ActiveTransactionCardAction.OnClick(imp, context))
        },
        modifier = modifier,
        isOngoing = isOngoing
    )
}

@Composable
fun ActiveParkingCard(
    imp: ParkingActiveTransactionCardStateImp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isOngoing: Boolean = false,
) {
    // Inside with(imp), the parameter isOngoing still takes priority over any receiver member of
    // the same name, because Kotlin resolves parameters before implicit receiver members.
    with(imp) {
        ActiveTransactionCardLayout(
            {
                Box(contentAlignment = Alignment.TopStart) {
                    // Camera parking has priority: in this branch isAboutToExpire is never
                    // checked, and Int.MAX_VALUE is passed as the iteration count instead of a
                    // progress value.
                    if (isAutomaticCameraParking) {
                        val composition by jf_2.c(
                            LottieCompositionSpec.RawRes(R.raw.frontpage_ongoing_parking_minimised)
                        )
                        n.a(
                            composition = composition,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clip(AppShapes.Medium),
                            restartOnPlay = false,
                            iterations = Int.MAX_VALUE,
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        // For other parking, the red resource is picked only when the state
                        // reports the session is about to expire.
                        val composition by jf_2.c(
                            LottieCompositionSpec.RawRes(
                                if (isAboutToExpire) {
                                    R.raw.frontpage_parking_minimised_red
                                } else {
                                    R.raw.frontpage_parking_minimised
                                }
                            )
                        )
                        // The progress lambda reads imp.progress again on every call, so a
                        // progress of 0.25 gives frame position 0.75.
                        n.b(
                            composition = composition,
                            // The animation frame follows the inverted parking progress
                            progress = { 1 - imp.progress },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clip(AppShapes.Medium),
                            restartOnPlay = false,
                            contentScale = ContentScale.Crop,
                        )
                    }

                    // Box stacks its children, so the badge is drawn on top of the animation's
                    // top-right corner, with 4 dp of padding.
                    if (isOngoing) {
                        VehicleIdentifier(
                            vehicleIdentifier = vehicleIdentifier,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                        )
                    }
                }
            },
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            onClick = onClick,
        )
    }
}

/**
 * Small label showing the vehicle identifier on a background at 80 percent opacity. It is
 * internal, so other files in the module can reuse it.
 */
@Composable
internal fun VehicleIdentifier(
    vehicleIdentifier: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = l5_2.g(modifier, 3)
            .background(
                color = AppColors.vehicleIdentifierBackground.copy(alpha = 0.8f),
            )
            .padding(horizontal = 6.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = vehicleIdentifier,
            color = ThemeColors.Navy100,
            style = OKTypography.caption
        )
    }

}

/**
 * Shows the ongoing layout using the preview view model's default values.
 */
@Preview
@Composable
private fun Preview_ActiveParkingCard_Ongoing() {
    ActiveParkingCard(
        imp = ParkingActiveTransactionCardStateImp(
            viewModel = object : ParkingProcessIndicatorViewModelForPreview {}
        ),
        actions = object : ActiveTransactionCardActions {
            // The click only drops the action: the first overload still sends its analytics event
            // through EventDispatcher.instance.
            override fun onAction(action: ActiveTransactionCardAction) {}

        },
        isOngoing = true
    )
}

/**
 * Sets camera parking to false and expiry to true, so the preview shows the red progress animation
 * together with the badge.
 */
@Preview
@Composable
private fun Preview_ActiveParkingCard_Progress() {
    ActiveParkingCard(
        imp = ParkingActiveTransactionCardStateImp(
            viewModel = object : ParkingProcessIndicatorViewModelForPreview {
                override val isAboutToExpire: Boolean
                    get() = true

                override val isAutomaticCameraParking: Boolean
                    get() = false
            }
        ),
        actions = object : ActiveTransactionCardActions {
            override fun onAction(action: ActiveTransactionCardAction) {}
        },
        isOngoing = true
    )
}
