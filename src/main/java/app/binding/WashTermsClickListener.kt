package app.binding

import android.content.Intent
import android.net.Uri
import android.view.View
import app.subscription.JalveRexViewModel
import com.google.android.material.switchmaterial.SwitchMaterial

class WashTermsClickListener(val id: Int) : View.OnClickListener  {
    /**
     * Must be set before a click reaches a non-zero id, because reading it unset throws.
     */
    lateinit var viewModel: JalveRexViewModel

    override fun onClick(view: View) {
        // 0 opens the wash terms document; any other id reports the switch state
        when (id) {
            0 -> view.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.fuelstation.example/globalassets/pdfer/diverse/fri-vask-betingelser.pdf")
                )
            )
            else -> {
                val model = viewModel
                if (view is SwitchMaterial) {
                    // Stored before updateSubmitState so the model reads the new state. Clicks on
                    // other views do nothing.
                    model.termsAccepted.set(view.isChecked)
                    model.updateSubmitState()
                }
            }
        }
    }
}
