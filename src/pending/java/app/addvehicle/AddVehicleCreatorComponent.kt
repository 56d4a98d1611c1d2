package app.addvehicle

import dialogs.DialogFactory
import dialogs.DialogFactory2
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface

/**
 * What the add-vehicle flow (CardFlowLambda case 5) reads: the add-vehicle component, the session
 * dialog factory that shows the flow's popover and the factory of its navigation view model.
 */
class AddVehicleCreatorComponent(
    val addVehicleComponent: AddVehicleComponentInterface,
    val navigationModel: DialogFactory2,
    val navigationViewModelCreator: DialogFactory,
) : Component()
