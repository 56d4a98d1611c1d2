/*
 * Defers one single-argument call on a parking, pin, selection or wash component until run()
 * executes. The kind number alone chooses among fifteen target calls. The one untyped argument
 * must match the chosen branch: a selection, end-time details, a Promise, a start time String, a
 * timeslot restriction, a Date, a status update or a pin String. The same argument type recurs
 * across kinds, so a wrong kind with the right argument type still reaches another component's
 * method and fails only on the component cast.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Component;
import dk.brarono.componentkit3.Promise;
import dk.brarono.parkingkit.entities.ParkingPrice;

import java.util.Date;

import torsaria.definitions.StationProductSelection;
import torsaria.flowcomponents.ParkingProgressStatusUpdate;
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentValuePromiseDispatch implements Runnable {
    public final int kind;
    public final Component component;
    /**
     * Holds whichever value the chosen branch casts to. For kinds 2, 7, 10 and the default it is
     * the Promise itself rather than a data value.
     */
    public final Object argument;

    public ComponentValuePromiseDispatch(Component component, Object argument, int kind) {
        this.kind = kind;
        this.component = component;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 2 to 4 and 7 to 9 form matching pairs for the extend and plain parking selection
        // components: observing end time, setting the payment start time, and setting the timeslot
        // restriction. Swapping a kind within a pair changes only the component class expected.
        switch (kind) {
            case 0:
                LegacyProductSelectionProvider.Companion.runProductSelection((LegacyProductSelectionProvider) component, (StationProductSelection) argument);
                break;
            case 1:
                ParkingConfirmEndTimeValidationProviderComponent.Companion.runUpdatedEndTimeDetailsOnMain((ParkingConfirmEndTimeValidationProviderComponent) component, (ParkingProductEndTimeValidationDetails) argument);
                break;
            case 2:
                ParkingExtendProductSelectionProviderComponent.Companion.runObserveEndTimeChangeOnMain((ParkingExtendProductSelectionProviderComponent) component, (Promise) argument);
                break;
            case 3:
                ParkingExtendProductSelectionProviderComponent.Companion.runSetParkingPaymentStartTimeOnMain((ParkingExtendProductSelectionProviderComponent) component, (String) argument);
                break;
            case 4:
                ParkingExtendProductSelectionProviderComponent.Companion.runSetTimeslotRestrictionOnMain((ParkingExtendProductSelectionProviderComponent) component, (ParkingPrice.TimeslotRestriction) argument);
                break;
            case 5:
                ParkingProductEndTimeValidationProviderComponent.Companion.runSetSelectedEndTimeOnMain((ParkingProductEndTimeValidationProviderComponent) component, (Date) argument);
                break;
            case 6:
                ParkingProductEndTimeValidationProviderComponent.Companion.runUpdatedEndTimeDetailsOnMain((ParkingProductEndTimeValidationProviderComponent) component, (ParkingProductEndTimeValidationDetails) argument);
                break;
            case 7:
                ParkingProductSelectionProviderComponent.Companion.runObserveEndTimeChangeOnMain((ParkingProductSelectionProviderComponent) component, (Promise) argument);
                break;
            case 8:
                ParkingProductSelectionProviderComponent.Companion.runSetParkingPaymentStartTimeOnMain((ParkingProductSelectionProviderComponent) component, (String) argument);
                break;
            case 9:
                ParkingProductSelectionProviderComponent.Companion.runSetTimeslotRestrictionOnMain((ParkingProductSelectionProviderComponent) component, (ParkingPrice.TimeslotRestriction) argument);
                break;
            case 10:
                ParkingProgressProviderComponent.Companion.runSessionCompleteOnMain((ParkingProgressProviderComponent) component, (Promise) argument);
                break;
            case 11:
                ParkingProgressProviderComponent.Companion.runSessionStatusOnMain((ParkingProgressProviderComponent) component, (ParkingProgressStatusUpdate) argument);
                break;
            case 12:
                PinProviderComponent.Companion.runPinCodeReceivedOnMain((PinProviderComponent) component, (String) argument);
                break;
            case 13:
                ProductSelectionProvider.Companion.runProductSelectionOnMain((ProductSelectionProvider) component, (StationProductSelection) argument);
                break;
            // Taken by 14 and by every value outside 0 to 13, for example 20. It launches the wash
            // ready-to-start step directly on the component.
            default:
                ((WashConfirmationProviderComponent) component).launchReadyToStart((Promise) argument);
                break;
        }
    }
}
