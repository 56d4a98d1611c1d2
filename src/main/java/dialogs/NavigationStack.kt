/*
 * Keeps navigation entries as a read-only list that each change replaces, and answers
 * NavigationSource queries as a single position. push and popTo cut the list back to the last
 * entry whose identifier class matches a given type, and push then appends the new entry. The type
 * value picks a branch in each query, but every branch reports one position at 0. Types 2 and 3
 * return the entries for any value and never a following index.
 */
package dialogs

import navigation.NavigationSource
import util.Checks
import java.util.Collections
import kotlin.reflect.KClass

/**
 * A [NavigationSource] backed by a list of [NavigationEntry] objects.
 *
 * [type] selects how position queries are answered; 0 is the plain navigation stack.
 */
class NavigationStack(
    var entries: List<NavigationEntry>,
    val type: Int
) : NavigationSource {

    constructor() : this(emptyList(), 0)
    /**
     * The wrapper is read-only, but changes to list itself still show through it until push or
     * popTo replaces entries.
     */
    constructor(list: ArrayList<NavigationEntry>) : this(Collections.unmodifiableList(list), 4)

    /**
     * Appends [navigationStep]. When [popToType] is given, the stack is first cut back to the last entry of that
     * type; with [removeSameType] the trailing entries of that type are dropped as well.
     */
    fun push(navigationStep: NavigationEntry, popToType: KClass<*>?, removeSameType: Boolean) {
        var newList = entries

        if (popToType != null) {
            // Example: entries [A, B, A, C] with popToType A give index 2 and keep [A, B, A]; with
            // no A at all the list becomes empty.
            val indexOfSearchType = newList.indexOfLast { it.navigationIdentifier::class == popToType }
            newList = if (indexOfSearchType >= 0) newList.take(indexOfSearchType + 1) else emptyList()

            if(removeSameType) {
                // Then trailing entries of that type are dropped: [A, B, A] becomes [A, B], and a
                // list holding only that type becomes empty.
                val indexNotHomeScreen = newList.indexOfLast { it.navigationIdentifier::class != popToType }
                newList = if(indexNotHomeScreen >= 0) newList.take(indexNotHomeScreen + 1) else emptyList()

                this.entries = newList.plus(navigationStep)

                return
            }
        }


        this.entries = newList.plus(navigationStep)
    }

    fun find(navigationIdentifier: PopoverNavKey): NavigationEntry? =
        entries.find { it.navigationIdentifier == navigationIdentifier }

    fun popTo(popTo: KClass<*>) {
        val list = entries
        // An empty stack, or one with no entry of popTo's class, ends up empty.
        this.entries = if (list.isNotEmpty()) {
            val indexOfCurrentType = list.indexOfLast { it.navigationIdentifier::class == popTo }
            if (indexOfCurrentType >= 0) list.take(indexOfCurrentType + 1) else emptyList()
        } else {
            emptyList()
        }
    }

    override fun positionAt(index: Int): Long {
        return when(type) {
            1 -> {
                // Only index 0 is accepted for type 1 and the default; types 2 and 3 return 0 for
                // any index.
                Checks.checkArgument(index == 0)
                0
            }
            2 -> 0
            3 -> 0
            else -> {
                Checks.checkArgument(index == 0)
                0
            }
        }
    }

    override fun entriesAt(value: Long)
        : List<NavigationEntry> {
        return when(type) {
            1 -> {
                // Negative values yield no entries; 0 and above yield the whole stack.
                if (value >= 0L) entries else Collections.emptyList()
            }
            2 -> entries
            3 -> entries
            else -> {
                if (value >= 0L) entries else Collections.emptyList()
            }
        }
    }

    override fun indexAfter(value: Long): Int {
        return when(type) {
            1 -> {
                // A negative value maps to index 0, the only position; anything else has no
                // following index, so -1.
                if (value < 0L) 0 else -1
            }
            2 -> -1
            3 -> -1
            else -> {
                if (value < 0L) 0 else -1
            }
        }
    }

    override fun positionCount(): Int {
        // Each type reports exactly one position.
        return when(type) {
            1 -> 1
            2 -> 1
            3 -> 1
            else -> 1
        }
    }
}
