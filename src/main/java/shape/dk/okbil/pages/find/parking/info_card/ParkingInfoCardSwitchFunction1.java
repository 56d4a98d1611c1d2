/*
 * Wraps two single-argument ParkingInfoCardViewModel callbacks as one Kotlin Function1, picking
 * between them by the caseIndex given at construction. Each branch casts the incoming argument to
 * the type its method expects and returns Unit.
 */
package shape.dk.okbil.pages.find.parking.info_card;

import dk.brarono.okbilistkit.components.pages.find.parking.info_card.ParkingInfoCardState;
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParkingInfoCardSwitchFunction1 implements Function1 {
	public final ParkingInfoCardViewModel viewModel;
	public final int caseIndex;

	public ParkingInfoCardSwitchFunction1(ParkingInfoCardViewModel parkingInfoCardViewModel, int i) {
		this.caseIndex = i;
		this.viewModel = parkingInfoCardViewModel;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object obj) {
		switch (this.caseIndex) {
			case 0:
				// Index 0 expects a ParkingInfoCardState; an argument of any other non-null type
				// throws ClassCastException at this cast.
				ParkingInfoCardViewModel.onInfoCardStateChanged(this.viewModel, (ParkingInfoCardState) obj);
				return Unit.INSTANCE;
			// Every non-zero index takes this branch, so the argument must then be a
			// ParkingAreaProtocol.
			default:
				ParkingInfoCardViewModel.onParkingAreaSelected(this.viewModel, (ParkingAreaProtocol) obj);
				return Unit.INSTANCE;
		}
	}
}
