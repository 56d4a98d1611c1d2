package app.receipts2

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Shares a sponsor club's link from the tapped [view]: the system share sheet opens with the link
 * as plain text. No link (it could not be made) shares nothing.
 */
class SolveFenViewModel(private val view: View) : (Uri?) -> Unit {
    override fun invoke(link: Uri?) {
        if (link == null) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, link.toString())
        intent.type = "text/plain"
        view.context.startActivity(Intent.createChooser(intent, null))
    }
}
