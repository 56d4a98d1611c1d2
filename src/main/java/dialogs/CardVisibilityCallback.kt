/*
 * Keeps a bottom-sheet card dialog in step with its view model's isCardVisible flag, which the
 * controller subscribes this callback to. A true flag shows the fragment through the host
 * activity's fragment manager, and a false flag dismisses it.
 */
package dialogs

import androidx.databinding.Observable
import app.logging2.Logger2
import app.ui.common.BaseActivity2

class CardVisibilityCallback(
    val fragment: DaldaTraDialog
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        fragment.viewModel?.isCardVisible?.let {
            if (it.get() && (fragment.dialog == null || fragment.dialog?.isShowing != true)) {
                val activity: BaseActivity2? = fragment.activityRef?.get()
                if (activity == null || activity.isFinishing) {
                    // A gone or finishing activity cannot host the dialog, so the flag goes back
                    // to false. That fires this callback again, but with nothing showing it does
                    // nothing.
                    it.set(false)
                    return
                }
                Logger2.logger.verbose("[DaldaTraDialog] " + toString() + " show")
                fragment.show(activity.supportFragmentManager, fragment.tag)
            } else if (!it.get() && fragment.dialog != null && fragment.dialog?.isShowing == true) {
                try {
                    fragment.dismiss()
                } catch (ignored: IllegalArgumentException) {
                }
            }
        }
    }
}
