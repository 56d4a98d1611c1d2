/*
 * Forwards a view click to the held FinishingDialogModel: action 0 calls onPrimaryClick and any
 * other action onSecondaryClick, and a null value throws.
 */
package app.databinding5

import android.view.View
import dialogs.FinishingDialogModel

class ViewModelClickListener(val action: Int) : View.OnClickListener {
    var value: FinishingDialogModel? = null

    override fun onClick(arg0: View) {
        when (action) {
            0 -> value!!.onPrimaryClick()
            else -> value!!.onSecondaryClick()
        }
    }
}
