/*
 * Creates a DriveScreenViewModel from a vehicles component, a drive in/out component and the debug
 * event log repo, each read from its own e_2 source. get() reads all three and hands them to
 * newInstance in that order, so each call yields a new view model.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

public final class DriveScreenViewModel_Factory implements e_2 {
    private final e_2 driveInOutProvider;
    private final e_2 eventLogRepoProvider;
    private final e_2 vehicleCompProvider;

    private DriveScreenViewModel_Factory(e_2 vehicleCompProvider, e_2 driveInOutProvider, e_2 eventLogRepoProvider) {
        this.vehicleCompProvider = vehicleCompProvider;
        this.driveInOutProvider = driveInOutProvider;
        this.eventLogRepoProvider = eventLogRepoProvider;
    }

    public static DriveScreenViewModel_Factory create(e_2 vehicleCompProvider, e_2 driveInOutProvider, e_2 eventLogRepoProvider) {
        return new DriveScreenViewModel_Factory(vehicleCompProvider, driveInOutProvider, eventLogRepoProvider);
    }

    public static DriveScreenViewModel newInstance(VehiclesComponentInterface vehiclesComponentInterface, DriveInOutComponent driveInOutComponent, ParkingDebugEventLogRepo parkingDebugEventLogRepo) {
        return new DriveScreenViewModel(vehiclesComponentInterface, driveInOutComponent, parkingDebugEventLogRepo);
    }

    @Override
    public DriveScreenViewModel get() {
        // Each value is cast to its constructor parameter type; a source yielding another type
        // throws ClassCastException here.
        return newInstance((VehiclesComponentInterface) this.vehicleCompProvider.get(), (DriveInOutComponent) this.driveInOutProvider.get(), (ParkingDebugEventLogRepo) this.eventLogRepoProvider.get());
    }
}
