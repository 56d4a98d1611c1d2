package app.carplay.evcharging

/**
 * Base of the car charger screen's click events ([ConnectorClick], [OccupiedConnectorClick]):
 * each event is a value that carries what was clicked.
 */
abstract class AutomaticCameraLabel
