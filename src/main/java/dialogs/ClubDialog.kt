package dialogs

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import dk.brarono.okbilistkit.R

/**
 * onConfirm has no default and must always be given; every other argument falls back to empty
 * text, colour or picture 0, or a fresh dismissed flag.
 */
class ClubDialog(
    activity: Activity,
    dismissed: ObservableBoolean = ObservableBoolean(false),
    title: String = "",
    body: String = "",
    buttonCaption: String = "",
    buttonColor: Int = 0,
    logo: Int = 0,
    val onDismiss: () -> Unit = {},
    val onConfirm: () -> Unit
) : ViewBindingHolder(R.layout.dialog_club) {

    override val id: DialogId = DefaultDialogId

    override val inflater: LayoutInflater = activity.layoutInflater

    val visible = ObservableBoolean(true)
    val backgroundColor = ObservableField(activity.resources.getColor(R.color.white))
    // A caller may pass its own flag, which lets it see this dialog's dismissal; otherwise a new
    // flag starts false.
    val dismissed = dismissed
    val title = ObservableField(title)
    val body = ObservableField(body)
    val buttonCaption = ObservableField(buttonCaption)
    val buttonColor = ObservableInt(buttonColor)
    /** The picture above the text (a drawable), 0 for none. */
    val logo = ObservableInt(logo)
}
