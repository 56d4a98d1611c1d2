/*
 * Holds the bindable state for the ev_finishing_dialog layout. It has text fields seeded from the
 * constructor, a fixed icon, a white dim color, and progress and dismiss flags. Inflation goes
 * through the activity's layout inflater.
 */
package dialogs

import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class FinishingDialogModel(
    activity: BaseActivity,
    title: String,
    message: String,
    primaryText: String,
    secondaryText: String,
    var onPrimaryClick: () -> Unit,
    var onSecondaryClick: () -> Unit
) : ViewBindingHolder(R.layout.ev_finishing_dialog) {
    override val inflater: LayoutInflater = activity.layoutInflater
    val inProgress = ObservableBoolean(false)
    val title = ObservableField(title)
    val message = ObservableField(message)
    val primaryText = ObservableField(primaryText)
    val secondaryText = ObservableField(secondaryText)
    val icon = ObservableField(R.drawable.kort_ikon_replace_cable)
    val isDismissible = ObservableBoolean(true)
    val dimBackgroundColor = ObservableField(activity.resources.getColor(R.color.white))
    val showProgress = ObservableField(false)

    /**
     * Every instance reports DefaultDialogId, so id-based lookups cannot tell two of these dialogs
     * apart.
     */
    private val dialogId = DefaultDialogId

    override val id: DialogId get() = dialogId
}
