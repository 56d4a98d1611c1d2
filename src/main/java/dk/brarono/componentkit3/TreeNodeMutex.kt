/*
 * Holds a root coroutine Mutex together with an optional current GroupMutex.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.sync.Mutex

internal class TreeNodeMutex(
    val root: Mutex,
    val current: GroupMutex?
)
