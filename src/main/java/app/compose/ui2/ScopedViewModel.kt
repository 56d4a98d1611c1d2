package app.compose.ui2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A view model of texts kept by item id ([texts]); each update replaces one item's text. */
class ScopedViewModel : ViewModel() {
    val texts: MutableStateFlow<Map<Long, String>> = MutableStateFlow(emptyMap())
}
