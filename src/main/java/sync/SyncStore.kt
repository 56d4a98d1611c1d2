package sync

import kotlinx.coroutines.CoroutineDispatcher
import memory.MemoryCache

/** The data that syncs run on: their work runs on [dispatcher]; [memory] holds what is cached. */
class SyncStore(val dispatcher: CoroutineDispatcher, val memory: MemoryCache)
