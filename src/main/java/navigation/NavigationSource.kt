package navigation

import dialogs.NavigationEntry

/**
 * The entries of a navigation stack by position: [positionCount] positions, the entries at a
 * position, and the position that follows a given one (-1 when there is none).
 */
interface NavigationSource {
    fun positionAt(index: Int): Long

    fun entriesAt(value: Long): List<NavigationEntry>

    fun indexAfter(value: Long): Int

    fun positionCount(): Int
}
