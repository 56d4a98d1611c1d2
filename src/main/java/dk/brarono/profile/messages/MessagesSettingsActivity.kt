/*
 * Hosts the messages settings screen in Compose and shares its view model with
 * MessagesSettingsActivityContent, which receives this activity. On each resume the view model
 * re-checks the push permission state. A cancelled result for MESSAGES_REQUEST_CODE closes the
 * screen.
 */
package dk.brarono.profile.messages

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.messages.compose.MessagesSettingsActivityContent
import app.messages.compose.MessagesSettingsViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class MessagesSettingsActivity : BaseActivity() {

    internal val viewModel: MessagesSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = MessagesSettingsActivityContent(this))
    }

    override fun onResume() {
        // This runs before super.onResume on every resume, so the permission state is current
        // whenever the screen returns to the foreground.
        viewModel.checkPushPermissionState()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a cancel for request 100 triggers finish. Other results, and non-cancel results for
        // 100, pass straight to super.
        if (requestCode == MESSAGES_REQUEST_CODE &&
            resultCode == RESULT_CANCELED
        ) {
            // Close the screen when the request was cancelled
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.out_right_no_bounce)
    }

    companion object {
        /**
         * Whatever starts the request must use this code, or a cancel will not close the screen.
         */
        const val MESSAGES_REQUEST_CODE = 100
    }
}
