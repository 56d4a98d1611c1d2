package dk.brarono.componentkit3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

internal val activeDispatcher = ThreadLocal<MutexDispatcher>()
private val activeNode = ThreadLocal<TreeNodeMutex>()

suspend fun CoroutineDispatcher.dispatch(block: suspend () -> Unit) {
    if (this is MutexDispatcher) {
        dispatchWithLock(block)
    } else {
        withContext(this) {
            block()
        }
    }
}

suspend fun <T> MutexDispatcher.dispatchWithLock(block: suspend () -> T): T {
    val mutex = mutex

    val currentNode = activeNode.get()
    // Outside this dispatcher's tree the root mutex is locked; inside it, the active node's
    // current mutex, falling back to the root.
    val nodeControllingDispatcherTree = if (currentNode == null || currentNode.root != mutex) {
        // We have just entered the dispatcher
        mutex
    } else {
        // Here we need to find the mutex node currently working on
        currentNode.current ?: mutex // We have just entered the dispatcher
    }

    // We acquire the lock on the current node in the scheduler
    nodeControllingDispatcherTree.lock()

    try {
        val groupMutex = GroupMutex()

        val node = TreeNodeMutex(mutex, groupMutex)
        val result = withContext(
            this.dispatcher + activeNode.asContextElement(node) + CoroutineName(this.name)
        ) {
            val result = block()
            // Lock calls made on this level's group mutex must finish before the finally below
            // releases the outer lock.
            groupMutex.awaitAllCompleted()

            result
        }
        return result
    } finally {
        nodeControllingDispatcherTree.unlock()
    }
}
