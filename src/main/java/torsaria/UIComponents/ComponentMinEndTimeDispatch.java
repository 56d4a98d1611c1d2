/*
 * Wraps one deferred call to a parking end-time or wash component so it can be passed around as a
 * Runnable and executed later through run(). The constructor used decides the call: the Date
 * constructor always sets kind 0, while the Promise constructor takes kind from its caller.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Promise;

import java.util.Date;

import dialogs.NavigationComponent;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentMinEndTimeDispatch implements Runnable {
    public final int kind;
    public final NavigationComponent component;
    public final int value;
    public final Object argument;

    public ComponentMinEndTimeDispatch(ParkingProductEndTimeValidationProviderComponent component, Date minEndTime, int value) {
        this.kind = 0;
        this.component = component;
        this.argument = minEndTime;
        this.value = value;
    }

    /**
     * Kind 1 launches the wash confirmation, and any value other than 0 or 1 reaches the wash
     * security acceptance. Kind 0 would cast the Promise to Date in run().
     */
    public ComponentMinEndTimeDispatch(NavigationComponent component, int value, Promise promise, int kind) {
        this.kind = kind;
        this.component = component;
        this.value = value;
        this.argument = promise;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ParkingProductEndTimeValidationProviderComponent.Companion.runSetMinEndTimeOnMain((ParkingProductEndTimeValidationProviderComponent) component, (Date) argument, value);
                break;
            case 1:
                ((WashConfirmationProviderComponent) component).launchConfirmation(value, (Promise) argument);
                break;
            default:
                WashSecurityInformationProviderComponent.Companion.runUserAcceptsOnMain((WashSecurityInformationProviderComponent) component, value, (Promise) argument);
                break;
        }
    }
}
