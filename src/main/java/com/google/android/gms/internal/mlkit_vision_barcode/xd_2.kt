package com.google.android.gms.internal.mlkit_vision_barcode

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * The app's own immutable-list helpers for Compose state (placed in this package by the
 * shrinker).
 */
object xd_2 {
    /** An immutable list of [elements], in order. */
    @JvmStatic
    fun <T> a(vararg elements: T): PersistentList<T> = persistentListOf(*elements)

    /** An immutable copy of [list]. */
    @JvmStatic
    fun <T> b(list: List<T>): ImmutableList<T> = list.toImmutableList()

    /** An immutable list of [elements], in their iteration order. */
    @JvmStatic
    fun <T> c(elements: Iterable<T>): PersistentList<T> = elements.toPersistentList()
}
