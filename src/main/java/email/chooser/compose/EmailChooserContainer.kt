/*
 * Groups the resolved apps, a context and the selection callback for the email chooser.
 */
package email.chooser.compose

import android.content.Context
import android.content.pm.ResolveInfo

data class EmailChooserContainer(
    val resolveInfoList: List<ResolveInfo>,
    val context: Context,
    val onChooseEmailClient: () -> Unit
)
