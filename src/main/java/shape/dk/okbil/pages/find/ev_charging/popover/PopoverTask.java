/*
 * Wraps four different follow-up calls in one Runnable type, with the call chosen by the variant
 * stored alongside the receiver. This lets each call be handed to code that accepts only a
 * Runnable.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

/**
 * One Runnable serves four callbacks. The receiver's type must match the variant: 0
 * EVTeldeTraViewModel, 1 EVChargingStationViewModel, 2 QrScanningView, others
 * RoamingChargingStationViewModel. Otherwise run() throws ClassCastException.
 */
public final class PopoverTask implements Runnable {
    public final int variant;
    public final Object receiver;

    /**
     * The constructor takes the receiver first and the variant second, which is the reverse of the
     * field order.
     */
    public PopoverTask(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                EVTeldeTraViewModel.showAnimateUpwards((EVTeldeTraViewModel) this.receiver);
                return;
            case 1:
                EVChargingStationViewModel.showRestrictionTooltipFromCallback((EVChargingStationViewModel) this.receiver);
                return;
            case 2:
                QrScanningView.setUpCameraAsync((QrScanningView) this.receiver);
                return;
            // Any variant other than 0, 1 or 2, including negative values, lands here.
            default:
                RoamingChargingStationViewModel.runAccessRestrictionTooltip((RoamingChargingStationViewModel) this.receiver);
                return;
        }
    }
}
