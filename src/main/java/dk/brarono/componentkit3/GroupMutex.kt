package dk.brarono.componentkit3

import kotlinx.coroutines.selects.SelectClause2
import kotlinx.coroutines.sync.Mutex

/**
 * A mutual exclusion utility for coroutines.
 */
interface GroupMutex : Mutex {

    /**
     * Checks whether this mutex is locked.
     */
    override val isLocked: Boolean

    /**
     * Checks whether this mutex is locked by the specified [owner].
     */
    override fun holdsLock(owner: Any): Boolean

    /**
     * Tries to lock this mutex, returning false if this mutex is already locked.
     */
    override fun tryLock(owner: Any?): Boolean

    /**
     * Locks this mutex, suspending caller while the mutex is locked.
     */
    override suspend fun lock(owner: Any?)

    /**
     * Awaits until all the [lock] requested from this [GroupMutex] is released.
     */
    suspend fun awaitAllCompleted()

    /**
     * Unlocks this mutex.
     */
    override fun unlock(owner: Any?)


    /**
     * This is the select-clause form of lock; the owner is the clause parameter, as in Mutex.
     */
    override val onLock: SelectClause2<Any?, Mutex>
}
