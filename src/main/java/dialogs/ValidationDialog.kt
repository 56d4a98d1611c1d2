/*
 * Holds observable state for a validation dialog on the dialog_validation layout: title, body, a
 * fixed OK label, an icon, a white color and positive and negative actions. It starts not
 * dismissible and reports DefaultDialogId.
 */
package dialogs

import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okdevicekit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import ui.ReceiverAction

class ValidationDialog(
    activity: BaseActivity,
    title: String?,
    body: String,
    onPositive: ReceiverAction,
    onNegative: ReceiverAction
) : ViewBindingHolder(dk.brarono.okbilistkit.R.layout.dialog_validation) {

    val dismissible = ObservableBoolean(false)
    val title = ObservableField(title)
    val body = ObservableField(body)
    val buttonText = ObservableField("OK")
    val icon = ObservableField(R.drawable.kort_ikon_errer)
    val onPositive: Function0<*> = onPositive
    val onNegative: Function0<*> = onNegative
    override val id: DialogId = DefaultDialogId
    override val inflater: LayoutInflater = activity.layoutInflater
    /**
     * The color is read once from resources when the dialog is built.
     */
    val color = ObservableField<Int>(activity.resources.getColor(dk.brarono.okbilistkit.R.color.white))
    private var visible = ObservableBoolean(true)
}
