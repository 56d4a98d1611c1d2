/*
 * Wraps two CameraParkingMicroOnboardingDialogComponent callbacks that also need a Function0
 * captured at construction. Both the stored function and the component are passed to the static
 * method chosen by caseIndex. Index 0 runs onFinishedPresented, every other index runs
 * onVehicleAgreementCreated, and both return Unit.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraParkingMicroOnboardingWrapperFunction0 implements Function0 {
	public final CameraParkingMicroOnboardingDialogComponent dialogComponent;
	/**
	 * The stored function is forwarded, not invoked here; whether it runs is up to the component
	 * method that receives it.
	 */
	public final Function0 function;
	public final int caseIndex;

	public CameraParkingMicroOnboardingWrapperFunction0(Function0 function0, CameraParkingMicroOnboardingDialogComponent cameraParkingMicroOnboardingDialogComponent, int i) {
		this.caseIndex = i;
		this.function = function0;
		this.dialogComponent = cameraParkingMicroOnboardingDialogComponent;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.caseIndex) {
			case 0:
				CameraParkingMicroOnboardingDialogComponent.onFinishedPresented(this.function, this.dialogComponent);
				return Unit.INSTANCE;
			// Every index except 0 reaches this branch, including negative ones.
			default:
				CameraParkingMicroOnboardingDialogComponent.onVehicleAgreementCreated(this.function, this.dialogComponent);
				return Unit.INSTANCE;
		}
	}
}
