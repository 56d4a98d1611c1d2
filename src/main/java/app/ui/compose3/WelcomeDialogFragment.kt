/*
 * Shows the charging guide screen in a dialog: onCreate sets the dialog theme, onCreateView hosts
 * the screen in a ComposeView wrapped in OkTheme, and onViewCreated adjusts the dialog window. The
 * screen's dismiss callback closes this fragment.
 */
package app.ui.compose3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.theme.OKThemeLocals.OkTheme
import dk.brarono.okbilistkit.R

class WelcomeDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = WelcomeDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, hence onCreate; 0 is STYLE_NORMAL,
        // combined with the custom theme.
        setStyle(0, R.style.WelcomeDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                OkTheme {
                    ChargingGuide.ChargingGuideScreen(
                        onDismiss = { this@WelcomeDialogFragment.dismiss() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        dialog?.window?.setWindowAnimations(R.style.ScaleAndAlphaFromCenter)
        super.onViewCreated(view, savedInstanceState)
    }
}
