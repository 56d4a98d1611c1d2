package app.phone

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** The phone-number entry: the number last submitted, and the submit that closes the entry. */
class PhoneNumberViewModel : ViewModel() {
    private val submitted = MutableStateFlow<String?>(null)

    /** The number last submitted; null before any. */
    val phoneNumber: StateFlow<String?> = submitted.asStateFlow()

    /** Keeps [phone] as the submitted number, then runs [dismissAction] on the main thread. */
    suspend fun submitPhoneNumber(phone: String, dismissAction: () -> Any?) {
        submitted.value = phone
        withContext(Dispatchers.Main) { dismissAction() }
    }
}
