/*
 * Shows the camera parking guide as a dialog fragment whose view is a ComposeView hosting the
 * guide screen. The screen's callback dismisses the dialog. The companion show helper adds the
 * fragment, tagged with its class simple name, to an activity's support fragment manager, and does
 * nothing when the activity is null.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import dk.brarono.okbilistkit.R

class CameraParkingGuideFragment: DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies its style only when set before the dialog is created, so it is
        // set in onCreate.
        setStyle(STYLE_NORMAL, R.style.WelcomeDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(context = requireContext()).apply {
        setContent {
            CameraParkingGuideScreen {
                dismiss()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // By this point the dialog and its window exist. This lets the layout extend past the
        // screen limits and gives the window a scale-and-alpha animation from the centre.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        dialog?.window?.setWindowAnimations(R.style.ScaleAndAlphaFromCenter)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun show(activity: AppCompatActivity?) {
            val supportFragmentManager = activity?.supportFragmentManager
            supportFragmentManager?.apply {
                CameraParkingGuideFragment().show(
                    this, CameraParkingGuideFragment::class.java.simpleName
                )
            }
        }
    }
}
