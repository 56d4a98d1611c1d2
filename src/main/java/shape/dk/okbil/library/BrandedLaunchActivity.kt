/*
 * Launch trampoline activity that forwards the incoming intent's data URI and any camera parking
 * notification payload to MainActivity, then closes itself with a fade. onCreate may close it
 * early for a duplicate launcher start. Otherwise onStart builds and starts the MainActivity
 * intent and finishes, so the launch screen does not stay in the back stack.
 */
package shape.dk.okbil.library

import android.content.Intent
import android.os.Bundle
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.logging2.Logger2 as Logger
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.shared.PushNotificationComponent

class BrandedLaunchActivity : BaseActivity() {
    private fun restructureCameraParkingNotificationDataIfNeeded(mainActivityIntent: Intent) {
        // Reads from this activity's own launch intent; the parsed result is attached only when
        // non-null, so a missing or unparsable payload just leaves the extra out.
        val notificationContentString = intent.getStringExtra("LPR_content")

        val restructuredData = PushNotificationComponent.parseCameraParkingNotificationData(
            data = notificationContentString)
        Logger.instance.log("Camera parking data: $restructuredData")
        if (restructuredData != null) {
            mainActivityIntent.putExtra("EXTRA_CAMERA_PARKING_DATA", restructuredData)
        }
    }

    private fun startMainActivity() {
        val mainActivityIntent = MainActivity.getIntentContext(this)
        mainActivityIntent.data = intent.data
        restructureCameraParkingNotificationDataIfNeeded(mainActivityIntent)
        startActivity(mainActivityIntent)
        // Zero means no enter animation for MainActivity, while this activity fades out.
        overridePendingTransition(0, R.anim.fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second launcher start while the app is already running is closed right away
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && (intent.action == Intent.ACTION_MAIN)
            && !intent.hasExtra("LPR_content")) {
            // Finishing inside onCreate skips onStart, so no second MainActivity is started. A
            // start carrying the LPR_content extra is never closed here, so its payload still gets
            // forwarded.
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        startMainActivity()
    }
}
