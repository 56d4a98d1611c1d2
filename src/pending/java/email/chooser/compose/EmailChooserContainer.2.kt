package email.chooser.compose

import android.content.Context
import android.content.pm.ResolveInfo

/**
 * Everything the chooser needs, kept in the view model across fragment recreation.
 */
data class EmailChooserContainer(
    val resolveInfoList: List<ResolveInfo>,
    val context : Context,
    val onChooseEmailClient: () -> Unit
)
