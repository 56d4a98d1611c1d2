/*
 * Builds a GroupMutex backed by a fresh, unlocked Mutex.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.sync.Mutex

fun GroupMutex(): GroupMutex {
    return GroupMutexImpl(Mutex())
}
