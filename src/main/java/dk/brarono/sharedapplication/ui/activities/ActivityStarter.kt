package dk.brarono.sharedapplication.ui.activities

import android.content.Intent

/**
 * The activity that hosts the app's pages and starts the activities they lead to; the main
 * activity is it, and the pages it shows take it from their host.
 */
interface ActivityStarter {
    /**
     * Starts [intent] for a result under [requestCode], with [enterAnim] and [exitAnim] as the
     * transition ([BaseActivity.goToActivity] for the main activity).
     */
    fun goToActivity(intent: Intent, enterAnim: Int, exitAnim: Int, requestCode: Int)
}
