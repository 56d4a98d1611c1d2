package kz

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a state flow (kotlinx.coroutines' asStateFlow wrapper, under the shrunk name
 * the code calls): it reads and collects [a], and hands out no way to set it.
 */
class r1_2<T>(@JvmField val a: StateFlow<T>) : StateFlow<T> by a
