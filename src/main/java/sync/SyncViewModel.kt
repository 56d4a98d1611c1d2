package sync

import androidx.lifecycle.ViewModel

/** A screen's view model that syncs [store]'s data on request. */
class SyncViewModel(val store: SyncStore) : ViewModel()
