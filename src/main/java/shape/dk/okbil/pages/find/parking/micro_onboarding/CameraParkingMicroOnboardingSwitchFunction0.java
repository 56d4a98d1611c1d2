/*
 * Lets one Function0 class stand in for eight CameraParkingMicroOnboardingDialogComponent
 * callbacks, chosen by the caseIndex fixed at construction. Indices 0 to 5 run actions that
 * advance or dismiss onboarding steps and return Unit. Index 6 and the default branch instead
 * return the object built by the component, so only for those indices does invoke's result carry a
 * value.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraParkingMicroOnboardingSwitchFunction0 implements Function0 {
	public final CameraParkingMicroOnboardingDialogComponent dialogComponent;
	public final int caseIndex;

	public CameraParkingMicroOnboardingSwitchFunction0(CameraParkingMicroOnboardingDialogComponent cameraParkingMicroOnboardingDialogComponent, int i) {
		this.caseIndex = i;
		this.dialogComponent = cameraParkingMicroOnboardingDialogComponent;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// Each advance case (0, 1, 3) and each dismiss case (2, 4, 5) calls a static method taking
		// the stored component, then returns Unit.
		switch (this.caseIndex) {
			case 0:
				CameraParkingMicroOnboardingDialogComponent.advanceAfterLoginSucceeded(this.dialogComponent);
				return Unit.INSTANCE;
			case 1:
				CameraParkingMicroOnboardingDialogComponent.advanceAfterVehicleSelected(this.dialogComponent);
				return Unit.INSTANCE;
			case 2:
				CameraParkingMicroOnboardingDialogComponent.dismissVehicleRegistrationFailed(this.dialogComponent);
				return Unit.INSTANCE;
			case 3:
				CameraParkingMicroOnboardingDialogComponent.advanceAfterNotificationsEnabled(this.dialogComponent);
				return Unit.INSTANCE;
			case 4:
				CameraParkingMicroOnboardingDialogComponent.dismissNotificationDenied(this.dialogComponent);
				return Unit.INSTANCE;
			case 5:
				CameraParkingMicroOnboardingDialogComponent.dismissFinished(this.dialogComponent);
				return Unit.INSTANCE;
			case 6:
				// Unlike the cases above, this branch returns the component's result instead of
				// Unit, so the caller receives the created presenter creator.
				return CameraParkingMicroOnboardingDialogComponent.createOnboardingPresenterCreator(this.dialogComponent);
			// Any index above 6, or a negative one, lands here and yields the pop-over presenter.
			default:
				return CameraParkingMicroOnboardingDialogComponent.createOnboardingPopOverPresenter(this.dialogComponent);
		}
	}
}
