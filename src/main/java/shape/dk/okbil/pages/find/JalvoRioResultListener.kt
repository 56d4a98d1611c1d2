/*
 * Handles an activity result once: it unregisters itself from the BaseActivity under its
 * ObserverKey, then hands the result Intent to the model only for a matching request code.
 */
package shape.dk.okbil.pages.find

import android.content.Intent
import activityresult.OnActivityResultListener as ActivityResultListener
import app.common.ObserverKey
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class JalvoRioResultListener(
  public val activity: BaseActivity,
  public val observerKey: ObserverKey,
  public val model: MapViewModel,
) : ActivityResultListener {
  public override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    // Removal happens before the request code is checked, so the listener is gone even after
    // results it ignores.
    activity.removeOnActivityResultListener(observerKey)
    // Only the smart directions address request is handled here
    when (requestCode) {
      // Any other request code is dropped, and data may be null when passed on.
      6969 -> model.onJalvoRioAddress(data)
    }
}}
