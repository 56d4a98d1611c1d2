package passwordreset

import androidx.lifecycle.ViewModel
import errors.DefaultErrorPresenter
import kotlinx.coroutines.flow.MutableStateFlow

/** The password reset form: whether a reset request is running, and the errors it shows. */
class PasswordResetViewModel(val errorPresenter: DefaultErrorPresenter = DefaultErrorPresenter()) : ViewModel() {
    data class State(val isLoading: Boolean = false)

    val state = MutableStateFlow(State())
}
