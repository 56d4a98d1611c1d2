/*
 * Holds the display texts, vehicle and start date of a wash product as plain strings.
 */
package app.ui.compose4

data class ActiveWashProduct(
    val title: String,
    val description: String,
    val descriptionTitle: String,
    val descriptionRemark: String,
    val vehicleRegistrationNumber: String,
    val carName: String,
    val startDate: String,
)
