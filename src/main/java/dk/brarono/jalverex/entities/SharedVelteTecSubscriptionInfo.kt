/*
 * Text fields shared by subscription types, which callers can read and overwrite through one
 * interface.
 */
package dk.brarono.jalverex.entities

interface SharedVelteTecSubscriptionInfo {
    var vehicleRegistrationNumber: String
    var title: String
    var description: String
    var descriptionTitle: String
    var descriptionRemark: String
}
