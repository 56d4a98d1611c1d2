/*
 * Holds the observable state for a one-button dialog on the club dialog layout, built from an
 * activity's inflater and resources. Only the body text and button colour come from the caller;
 * the title "Branch link" and caption "OK" are fixed.
 */
package dialogs

import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.sponsor.BranchLinkAction

class BranchLinkDialog(
    activity: BaseActivity,
    body: String,
    buttonColor: Int,
    val onConfirm: BranchLinkAction,
    val onDismiss: BranchLinkAction
) : ViewBindingHolder(R.layout.dialog_club) {

    override val id: DialogId = DefaultDialogId

    override val inflater: LayoutInflater = activity.layoutInflater

    val visible = ObservableBoolean(true)
    /**
     * Resolved once from the activity's resources at construction, so a later theme or
     * configuration change does not update it.
     */
    val backgroundColor = ObservableField(activity.resources.getColor(R.color.white))
    val dismissed = ObservableBoolean(false)
    val title = ObservableField("Branch link")
    val body = ObservableField(body)
    val buttonCaption = ObservableField("OK")
    val buttonColor = ObservableField(buttonColor)
}
