/*
 * Adapts three ParkingInfoCardViewModel callbacks to Kotlin's no-argument Function0, so one class
 * can stand in for several lambdas. The caseIndex fixed at construction picks which static
 * view-model method runs on invoke, and every branch returns Unit.
 */
package shape.dk.okbil.pages.find.parking.info_card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingInfoCardSwitchFunction0 implements Function0 {
	public final ParkingInfoCardViewModel viewModel;
	public final int caseIndex;

	public ParkingInfoCardSwitchFunction0(ParkingInfoCardViewModel parkingInfoCardViewModel, int i) {
		this.caseIndex = i;
		this.viewModel = parkingInfoCardViewModel;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.caseIndex) {
			case 0:
				ParkingInfoCardViewModel.onInfoCardShown(this.viewModel);
				return Unit.INSTANCE;
			case 1:
				ParkingInfoCardViewModel.onInfoCardDismissed(this.viewModel);
				return Unit.INSTANCE;
			// Any index other than 0 or 1, including a negative one, falls here and triggers
			// onInfoCardAction.
			default:
				ParkingInfoCardViewModel.onInfoCardAction(this.viewModel);
				return Unit.INSTANCE;
		}
	}
}
