/*
 * Callback contract that receives a selected VehicleChoice.
 */
package app.dravorix;

public interface VehicleSelectionListener {
    void onVehicleSelected(VehicleChoice vehicleChoice);
}
