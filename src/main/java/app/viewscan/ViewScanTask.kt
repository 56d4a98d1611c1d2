package app.viewscan

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Scans one activity's views for suggested events (Facebook's ViewObserver): holds the activity
 * weakly, so a scan that runs after the activity is gone finds nothing.
 */
class ViewScanTask(activity: Activity) {
    @JvmField val activityReference: WeakReference<Activity> = WeakReference(activity)
}
