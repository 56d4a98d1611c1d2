package dialogstate

import androidx.lifecycle.MutableLiveData

/**
 * Holds the current dialog state; null while no dialog is up.
 */
open class DialogStateHolder {
    val dialogState: MutableLiveData<DialogState?> = MutableLiveData(null)
}
