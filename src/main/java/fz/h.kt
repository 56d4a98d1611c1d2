package fz

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The empty persistent list (kotlinx.collections.immutable's, under the shrunk name the code reads). */
object h {
    @JvmField
    val b: PersistentList<Nothing> = persistentListOf()
}
