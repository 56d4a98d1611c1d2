/*
 * Wraps two unrelated checks as a single function value, chosen by kind: 0 compares a dialog's
 * host activity, and any other value starts location-settings resolution.
 */
package dialogs

import com.google.android.gms.common.api.ResolvableApiException
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import shape.dk.okbil.pages.find.MapViewModel

internal class DialogFilter(private val host: BaseActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The cast throws ClassCastException unless p1 is a DialogMetadata; the result is true
            // only when its host equals this filter's host.
            0 -> (p1 as DialogMetadata).host == host
            else -> MapViewModel.runCheckLocationSettingsResolution(host, p1 as ResolvableApiException)
        }
    }
}
