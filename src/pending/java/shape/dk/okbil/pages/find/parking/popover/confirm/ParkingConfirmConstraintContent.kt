/*
 * Composes a parking confirmation layout: zone info at the top, a swipe-to-confirm button at the
 * bottom, and payment and vehicle selectors stacked just above the button. Each invocation first
 * marks the shared composition source and rebuilds the scope's references, then composes the three
 * parts. After composition it snapshots the scope's constraints. That snapshot either seeds the
 * shared start and end constraint states or is submitted to the confirm channel.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import app.compose.lambdas.AbstractHolder
import dk.ok.android.obrono.R
import channels.ConfirmChannel
import products.StateMarker
import products.ViewState
import product.confirm.PaymentAndVehicleSelectors
import torsaria.flowcomponents.parking.confirm.ParkingMode

private class ParkingConfirmConstraintContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: ConfirmChannel,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val parkingConfirmUiData: ParkingConfirmUiData?,
	private val onSeePriceInfoClicked: () -> Unit,
	private val paymentMethodState: ViewState,
	private val vehicleState: StateMarker,
	private val onVehicleSelectorClicked: () -> Unit,
	private val onTalleNorClicked: () -> Unit,
	private val swipeConfirmButtonYTranslationProgress: Float,
	private val parkingMode: ParkingMode,
	private val parkingExtendType: ExtendType,
	private val swipeConfirmButtonState: AbstractHolder,
	private val onSwipe: () -> Unit
) {
	@Composable
	operator fun invoke() {
		// Writes the shared tracker state on every composition of this content.
		contentTracker.value = Unit
		
		// Only an Unknown source is overwritten, so a source that is already recorded is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		
		
		with(scope) {
			// Clears the references from the previous pass so that createRefs starts fresh on this
			// composition.
			reset()
			
			val (zoneTypeRef, selectorRef, confirmButtonRef) = createRefs()
			
			
			when (val data = parkingConfirmUiData) {
				is ParkingConfirmUiData.Normal -> NormalParkingConfirmationInfo(
					parkingAreaName = data.parkingAreaName ?: "",
					areaCode = data.zoneCode ?: "",
					providerName = data.zoneName ?: "",
					color = data.zoneColor ?: Color.Transparent.toArgb(),
					price = data.price,
					total = data.totalPrice,
					fee = data.fee,
					modifier = Modifier
						.constrainAs(zoneTypeRef, TopStartEndConstraint)
						.padding(horizontal = 24.dp, vertical = 45.dp)
				)
				is ParkingConfirmUiData.Automatic -> CameraParkingConfirmationInfo(
					parkingAreaName = data.parkingAreaName,
					providerName = data.zoneName,
					areaCode = data.zoneCode,
					color = data.zoneColor,
					modifier = Modifier
						.constrainAs(zoneTypeRef, TopStartEndConstraintB)
						.padding(horizontal = 24.dp, vertical = 45.dp),
					onPriceInfoClick = onSeePriceInfoClicked
				)
				// With no data, no zone info is composed and zoneTypeRef is left unused.
				null -> {}
			}
			
			Box(
				modifier = Modifier
					.constrainAs(confirmButtonRef, BottomStartEndConstraint)
					.padding(start = 50.dp, end = 50.dp, bottom = 60.dp)
					.height(60.dp),
				contentAlignment = Alignment.Center
			) {
				// The offset scales with progress: 0.5 moves the button 60.dp down, and 0 leaves
				// it in place.
				val swipeButtonYOffset = 120.dp * swipeConfirmButtonYTranslationProgress
				// In Extend mode the title depends on the extend type; every other mode uses the
				// start-parking string.
				val title = if (parkingMode == ParkingMode.Extend) {
					when (parkingExtendType) {
						ExtendType.Extend -> R.string.extend_parking
						ExtendType.Shorten -> R.string.shorten_parking
					}
				} else {
					R.string.start_parkering
				}
				AnimatedContent(
					targetState = swipeConfirmButtonState,
					contentKey = NonNullPredicate,
					modifier = Modifier.offset(y = swipeButtonYOffset),
					contentAlignment = Alignment.Center
				) {
					ParkingSwipeConfirm(
						title = title,
						onSwipe = onSwipe
					)
				}
			}
			
			
			PaymentAndVehicleSelectors(
				paymentMethodState = paymentMethodState,
				vehicleState = vehicleState,
				modifier = Modifier
					.constrainAs(selectorRef) {
						// Anchoring to the button's top stacks the selectors directly above it,
						// and the 20.dp bottom padding forms the gap.
						bottom.linkTo(confirmButtonRef.top)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
					}
					.fillMaxWidth()
					.padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
				vehicleHandler = onVehicleSelectorClicked,
				paymentHandler = onTalleNorClicked
			)
		}
		
		
		SideEffect {
			// Cloning the container object keeps this snapshot unchanged when the scope is reset
			// and refilled on a later pass.
			val constraintSet = RawConstraintSet(scope.containerObject.clone())
			
			// The first pass seeds both sets; later passes hand the new set to the channel
			if (start.value == null || end.value == null) {
				start.value = constraintSet
				// Both states end up holding the same snapshot instance.
				end.value = start.value
				return@SideEffect
			}
			
			channel.submit(constraintSet)
		}
	}
}
