package app.sorting

object TimestampComparator : Comparator<TimestampedItem> {
    override fun compare(a: TimestampedItem, b: TimestampedItem): Int {
        // A null timestamp on a sorts first; two null timestamps are equal.
        val aTimestamp = a.timestamp ?: return if (b.timestamp == null) 0 else -1
        val bTimestamp = b.timestamp ?: return 1

        // Descending ordering: larger timestamps come first.
        return when {
            bTimestamp < aTimestamp -> -1
            bTimestamp == aTimestamp -> 0
            else -> 1
        }
    }
}
