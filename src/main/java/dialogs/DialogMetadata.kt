/*
 * Groups a shown dialog with its optional host activity, its identifier and an optional popover
 * navigator.
 */
package dialogs

import app.ui.common.BaseActivity2
import android.content.DialogInterface

data class DialogMetadata(val dialog: DialogInterface,
                                   val host: BaseActivity2?,
                                   val identifier: Identifiable,
                                   @JvmField val navController: PopoverNavigator?)
