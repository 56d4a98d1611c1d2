package app.sorting

object TimestampComparator : Comparator<TimestampedItem> {
    override fun compare(a: TimestampedItem, b: TimestampedItem): Int {
        // A null timestamp on a returns -1 before b is examined.
        val aTimestamp = a.timestamp ?: return -1
        val bTimestamp = b.timestamp ?: return 1

        // Descending ordering: larger timestamps come first.
        return when {
            bTimestamp < aTimestamp -> -1
            bTimestamp == aTimestamp -> 0
            else -> 1
        }
    }
}
