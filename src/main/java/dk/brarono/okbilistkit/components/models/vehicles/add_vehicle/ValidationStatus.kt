/*
 * Validation outcomes, each paired with an integer raw value.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

enum class ValidationStatus(val rawValue: Int) {

    skipped(0),
    failed(1),
    success(2),
    unknown(-1);

    companion object {
        /**
         * An unmatched raw value, such as 5, returns null rather than unknown.
         */
        fun valueOf(value: Int) = ValidationStatus.values().find { it.rawValue == value }
    }

}
