/*
 * Shows a DaldaTraViewModel's Compose content in a DialogFragment built around a ComposeView. At
 * construction it adds the view model as a lifecycle observer and listens on isCardVisible through
 * FullScreenVisibilityCallback. Dismissal runs the view model's onDismissCallback, detaches that
 * listener and clears isCardVisible if it is still set. Back presses go to the view model while
 * the view lifecycle lasts. show and dismiss both tolerate state loss.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.common.BaseActivity2
import dk.brarono.okbilistkit.R
import app.logging2.Logger2
import java.lang.ref.WeakReference

/**
 * Hosts a DaldaTraViewModel's Compose content as a full-screen dialog. If an outside caller
 * sets dialogHandle, it is unregistered from dialogManager when this fragment is destroyed.
 */
class FullScreenPopoverDialog(
    val hostingActivity: BaseActivity2,
    internal val daldaTraViewModel: DaldaTraViewModel,
    val dialogManager: DialogRegister,
    val keepOnDismiss: Boolean
) : DialogFragment() {
    var dialogHandle: DialogMetadata? = null
    /**
     * One instance is kept so onDismiss can remove the same object it added.
     */
    private val cardVisibleListener = FullScreenVisibilityCallback(this)
    internal val activityRef: WeakReference<BaseActivity2> = WeakReference(hostingActivity)

    init {
        lifecycle.addObserver(daldaTraViewModel)
        // Keeps this fragment instance across configuration changes.
        retainInstance = true
        Logger2.info("[FullScreenPopoverDialog] $this isCardVisible addListener")
        daldaTraViewModel.isCardVisible.addOnPropertyChangedCallback(cardVisibleListener)
    }

    /**
     * Allows state loss so dismissing after the host saved its state does not throw.
     */
    override fun dismiss() {
        activity.let {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, dk.brarono.okbilistkit.R.style.WelcomeDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger2.info("[FullScreenPopoverDialog] $this onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applied on each show, and only when the view model gives a mode.
        dialog.setOnShowListener {
            daldaTraViewModel.inputMode?.let { inputMode ->
                dialog.window?.setSoftInputMode(inputMode)
            }
        }
        val window = dialog.window
        if (window != null) {
            // Lets the content draw edge to edge and handle insets itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.info("[FullScreenPopoverDialog] $this onCreateView")
        val composeView = ComposeView(inflater.context)
        composeView.setContent {
            daldaTraViewModel.content()
        }
        // Disposes the composition when the view tree's lifecycle is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        return composeView
    }

    override fun onDestroy() {
        dialogHandle?.let {
            dialogManager.unregister(it)
        }
        super.onDestroy()
    }

    /**
     * The listener is removed before isCardVisible is set false, so this fragment's own callback
     * is not notified; the view model's completion callback still fires and resolves its promise.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger2.info("[FullScreenPopoverDialog] $this onDismiss")
        with(daldaTraViewModel) {
            onDismissCallback?.invoke()
            isCardVisible.removeOnPropertyChangedCallback(cardVisibleListener)
            if (isCardVisible.get()) {
                isCardVisible.set(false)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            dialog?.window?.setWindowAnimations(R.style.ScaleAndAlphaFromCenter)
            super.onViewCreated(view, savedInstanceState)
        }
        // Bound to viewLifecycleOwner, so the callback goes away when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressed = {
                daldaTraViewModel.onBackPressed()
            }
        )
    }

    /**
     * Adds the fragment with commitAllowingStateLoss; an IllegalStateException is logged, not
     * rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Logger2.error("IllegalStateException $e")
        }
    }
}
