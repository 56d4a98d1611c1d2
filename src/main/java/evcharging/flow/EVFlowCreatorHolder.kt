/*
 * Holds a LocationNavigator in a plain JVM field for direct access.
 */
package evcharging.flow

import app.location.LocationNavigator

class EVFlowCreatorHolder(@JvmField val evFlowCreator: LocationNavigator)
