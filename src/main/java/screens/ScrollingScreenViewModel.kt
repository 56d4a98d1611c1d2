package screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A scrolling screen's view model: the item indexes its list is asked to scroll to. */
class ScrollingScreenViewModel : ViewModel() {
    val scrollRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
}
