package activityresult

import android.content.Intent

/**
 * Gets the results of the activities that a [dk.brarono.sharedapplication.ui.activities.BaseActivity]
 * started for a result, while it is registered there.
 */
fun interface OnActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
