package refresh

import androidx.lifecycle.ViewModel

/** A screen's view model whose content can be loaded again. */
abstract class RefreshViewModel : ViewModel() {

    /** Loads the screen's content again. */
    abstract suspend fun refresh()
}
