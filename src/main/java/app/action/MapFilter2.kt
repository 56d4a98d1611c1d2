/*
 * Names a selected map filter as a Feature2; equality and hashing use only filterName, so the same
 * filter name always gives equal instances.
 */
package app.action

class MapFilter2(val filterName: String) : Feature2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapFilter2) return false

        if (filterName != other.filterName) return false

        return true
    }

    override fun hashCode(): Int {
        return filterName.hashCode()
    }

    override fun toString(): String {
        return "mapFilter(filterName=$filterName)"
    }
}
