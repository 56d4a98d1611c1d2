package ca

import com.google.firebase.crashlytics.internal.common.p

/**
 * The app's crash reporter, one per process (its shrunk name for the Crashlytics entry point):
 * holds the core that queues and writes the reports.
 */
class CrashlyticsInstance private constructor(@JvmField val core: p) {
    companion object {
        private val shared: CrashlyticsInstance by lazy { CrashlyticsInstance(p()) }

        @JvmStatic
        fun getInstance(): CrashlyticsInstance = shared
    }
}
