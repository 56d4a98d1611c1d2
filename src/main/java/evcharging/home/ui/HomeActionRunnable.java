/*
 * Wraps one of two actions on a ChargerSettingsViewModel as a no-argument Kotlin function: kind 0
 * opens the home app through the host's app switch, and every other kind shows the home-charging
 * message. Both paths return Unit.
 */
package evcharging.home.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeActionRunnable implements Function0 {
    public final int kind;
    public final ChargerSettingsViewModel host;

    public HomeActionRunnable(ChargerSettingsViewModel chargerSettingsViewModel, int kind) {
        this.kind = kind;
        this.host = chargerSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    this.host.getAppSwitch().openHomeApp();
                    return Unit.INSTANCE;
                default:
                    this.host.getMessageDisplay().displayHomeChargingMessage();
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            // The catch only forwards the throwable through rethrow, so callers see the original
            // exception type, checked ones included.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
