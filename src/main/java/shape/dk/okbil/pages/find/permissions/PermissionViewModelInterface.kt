/*
 * Describes what a permission dialog shows: icon resource, title, description, buttons and whether
 * the icon gets padding.
 */
package shape.dk.okbil.pages.find.permissions

import dialogs.DialogButton

internal interface PermissionViewModelInterface {

    val useDrawablePadding: Boolean

    val dialogDrawable: Int

    val titleString: String

    val descriptionString: String

    val buttonViewModels: List<DialogButton>
}
