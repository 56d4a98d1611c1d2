/*
 * Produces CameraParkingMicroOnboardingLauncherImpl instances, each built around the same untyped
 * e_2 supplied to create. get() never calls get() on that e_2 and passes the object itself to the
 * launcher, so this factory does not produce a dialog itself.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding;

import dagger.internal.e_2;

import javax.inject.Provider;

public final class CameraParkingMicroOnboardingLauncherImpl_Factory implements e_2<CameraParkingMicroOnboardingLauncherImpl> {
  /**
   * Declared without a type argument, matching the untyped Provider parameter that newInstance
   * takes.
   */
  private final e_2 dialogProvider;

  private CameraParkingMicroOnboardingLauncherImpl_Factory(
      e_2 dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public CameraParkingMicroOnboardingLauncherImpl get() {
    // The provider itself is handed over, not an instance taken from it.
    return newInstance(dialogProvider);
  }

  public static CameraParkingMicroOnboardingLauncherImpl_Factory create(
      e_2 dialogProvider) {
    return new CameraParkingMicroOnboardingLauncherImpl_Factory(dialogProvider);
  }

  /**
   * Wraps the given Provider in a new launcher on every call; nothing is cached between calls.
   */
  public static CameraParkingMicroOnboardingLauncherImpl newInstance(
      Provider dialog) {
    return new CameraParkingMicroOnboardingLauncherImpl(dialog);
  }
}
