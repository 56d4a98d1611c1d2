/*
 * Keeps the chooser's container in Compose state, null until set; isGood tells whether it has been
 * set.
 */
package email.chooser.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class EmailChooserViewModel : ViewModel() {

    val containerState = mutableStateOf<EmailChooserContainer?>(null)

    val isGood get() = containerState.value != null

    val invalidStateMessage = "Can't get this properties if the vm is not good. Check isGood() before access this property"

}
