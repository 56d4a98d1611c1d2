package home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The home screen's view model: each action asked of the screen goes out on [actions]. */
class HomeViewModel : ViewModel() {
    val actions: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)
}
