package torsaria.flowcomponents

/**
 * The vehicle that a flow's product is bought for, known by its id (for parking, the vehicle's
 * registration number). The device's own vehicle record is resolved from it by id.
 */
data class Vehicle(val id: String)
