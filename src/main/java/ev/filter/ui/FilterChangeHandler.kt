/*
 * Adapts a section's untyped change callback into an update of the full options. invoke casts the
 * value to the type of the field that kind selects, then passes onChange a copy with only that
 * field replaced.
 */
package ev.filter.ui

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaChargingSpeed
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource

// kind selects which part of the options gets replaced by the new value
class FilterChangeHandler(
    private val options: BrameZaOptions,
    private val onChange: (BrameZaOptions) -> Unit,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // Any kind other than 0, 1 or 2 falls through to the slider field, and a value of the
        // wrong type for the chosen field throws ClassCastException.
        when (kind) {
            0 -> onChange(options.copy(speedFilter = value as BrameZaChargingSpeed))
            1 -> onChange(options.copy(connectorFilter = value as BrameZaConnectorType))
            2 -> onChange(options.copy(providerFilter = value as BrameZaSource))
            else -> onChange(options.copy(sliderFilter = value as BrameZaMinimumConnectors))
        }
    }
}
