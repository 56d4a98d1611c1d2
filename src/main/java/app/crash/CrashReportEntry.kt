package app.crash

/**
 * One saved crash report. Reports are ordered by [timestamp] (milliseconds), newest first; a report
 * whose file names no time has none.
 */
class CrashReportEntry(val timestamp: Long?)
