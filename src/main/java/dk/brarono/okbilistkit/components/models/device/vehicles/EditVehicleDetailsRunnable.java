/*
 * Pairs a provider with an int code in a Runnable, so one of five static
 * EditVehicleDetailsProvider state callbacks can be passed wherever a Runnable is expected and run
 * later.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles;

// Runs one of the provider's state updates, chosen by $type
public final class EditVehicleDetailsRunnable implements Runnable {
  public final EditVehicleDetailsProvider provider$async$EditVehicleDetailsRunnable;
  public final int $type;
  public EditVehicleDetailsRunnable(EditVehicleDetailsProvider provider, int $type) {
    this.$type = $type;
    this.provider$async$EditVehicleDetailsRunnable = provider;
  }

  @Override
  public final void run() {
    // Codes 0 to 3 select delete error, delete success, error and loading; any other value, such
    // as 4 or -1, falls past the switch to the success state.
    switch (this.$type) {
      case 0:
        EditVehicleDetailsProvider.invokeDeleteErrorState(this.provider$async$EditVehicleDetailsRunnable);
        return;
      case 1:
        EditVehicleDetailsProvider.invokeDeleteSuccessState(this.provider$async$EditVehicleDetailsRunnable);
        return;
      case 2:
        EditVehicleDetailsProvider.invokeErrorState(this.provider$async$EditVehicleDetailsRunnable);
        return;
      case 3:
        EditVehicleDetailsProvider.invokeLoadingState(this.provider$async$EditVehicleDetailsRunnable);
        return;
    }
    EditVehicleDetailsProvider.invokeSuccessState(this.provider$async$EditVehicleDetailsRunnable);
  }
}
