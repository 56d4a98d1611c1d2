/*
 * Orders crash entries by timestamp, newest first, with entries lacking a timestamp placed before
 * all timestamped ones.
 */
package app.reporting

import app.crash.CrashReportEntry

object NullableLongComparator: Comparator<CrashReportEntry> {
	override fun compare(o1: CrashReportEntry, o2: CrashReportEntry): Int {
		val first = o1.timestamp ?: return if (o2.timestamp == null) 0 else -1
		val second = o2.timestamp ?: return 1

		return if (second < first) -1 else if (second == first) 0 else 1
	}
}
