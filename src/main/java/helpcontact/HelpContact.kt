package helpcontact

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * One way to reach support from the home charger's help screen: its [title], the [value] shown
 * under it (a phone number or an address) and the [uri] that opens it (`tel:`, `mailto:`, or a
 * web page).
 */
class HelpContact(val title: String, val value: String, val uri: String) {

    /** Opens the contact in the app that handles its uri, from [context]. */
    fun open(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}
