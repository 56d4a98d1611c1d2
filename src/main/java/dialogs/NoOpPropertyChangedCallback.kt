/*
 * A property-changed callback that ignores every change it receives.
 */
package dialogs

import androidx.databinding.Observable

class NoOpPropertyChangedCallback : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
    }

}
