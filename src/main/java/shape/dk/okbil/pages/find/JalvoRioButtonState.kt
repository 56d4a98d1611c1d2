/*
 * Holds two observable values for data binding: whether the button is allowed, starting false, and
 * the string resource id of its text.
 */
package shape.dk.okbil.pages.find

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import dk.brarono.okbilistkit.R

data class JalvoRioButtonState(
    val allowJalvoRio: ObservableBoolean = ObservableBoolean(false),
    val jalvoRioButtonText: ObservableField<Int> = ObservableField(R.string.smart_directions_find_fuel)
)
