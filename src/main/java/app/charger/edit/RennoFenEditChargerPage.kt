/*
 * Immutable page state: the charger's name plus flags for the name dialog, image dialog and
 * delete-image option.
 */
package app.charger.edit

data class RennoFenEditChargerPage(
    val name: String,
    val showNameDialog: Boolean = false,
    val showImageDialog: Boolean = false,
    val showDeleteImageOption: Boolean = false
)
