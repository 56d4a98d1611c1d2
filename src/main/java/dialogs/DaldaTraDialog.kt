package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import app.logging2.Logger2
import app.ui.common.BaseActivity2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.brarono.common.ui.layouts.dialogs.DialogState
import dk.brarono.okbilistkit.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference

/**
 * Bottom-sheet fragment for a card popover. Its fields are set directly by DaldaTraController
 * before showing, not through arguments.
 */
class DaldaTraDialog : BottomSheetDialogFragment() {

    /**
     * Read through activityRef, so this retained fragment does not keep a destroyed activity alive.
     */
    var hostActivity: BaseActivity2?
        get() = activityRef?.get()
        set(value) { activityRef = WeakReference(value) }
    var activityRef: WeakReference<BaseActivity2>? = null
    var viewModel: DaldaTraViewModel? = null
    var dialogRegister: DialogRegister? = null
    var draggable: Boolean? = null
    var dialogEntry: DialogMetadata? = null
    /**
     * Starts at offset -1, which the first slide event is compared against.
     */
    var dialogState: dialogs.DialogState = GenericDialogState(-1f, DialogState.Type.default)
    val stateHistory: ArrayList<Int> = ArrayList()
    var cancelOnTouchOutside: Boolean = true
    val visibilityCallback = CardVisibilityCallback(this)

    override fun getTheme(): Int {
        return R.style.LegacyBottomSheetDialog
    }

    /**
     * Both branches dismiss allowing state loss, so dismissing after state is saved does not
     * throw.
     */
    override fun dismiss() {
        if (activity == null) {
            super.dismissAllowingStateLoss()
        } else {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger2.logger.verbose("[DaldaTraDialog] " + toString() + " onCreateDialog")
        // Without a view model this is a plain dialog with no show listener, back handler or
        // registration.
        viewModel?.let { viewModel ->
            val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                setOnShowListener(DaldaTraShowListener(this, this@DaldaTraDialog, viewModel))
                // Asks for the soft keyboard to be shown when the window gets focus.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }

            // Back presses go to the view model instead of dismissing. The callback is bound to
            // this fragment's lifecycle.
            dialog.onBackPressedDispatcher.addCallback(this) { viewModel.onBackPressed() }
            return dialog
        } ?: run {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logger.verbose("[DaldaTraDialog] " + toString() + " onCreateView")
        return ComposeView(inflater.context).apply {
            setContent {
                YellowCarWash {
                    viewModel?.let {
                        DaldaTraFlowLayout(viewModel = it)
                    }
                }
            }
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    /**
     * Removes the entry added in DaldaTraShowListener so the controller no longer finds this
     * dialog.
     */
    override fun onDestroy() {
        dialogEntry?.let { dialogHandle ->
            dialogRegister?.let { register ->
                (register as CardDialogRegister).unregister(dialogHandle)
            }
        }
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger2.logger.verbose("[DaldaTraDialog] " + toString() + " onDismiss")

        // The callback is removed before the flag is cleared, so clearing it does not call back
        // into this dialog while it is being dismissed.
        viewModel?.let {
            it.onDismissCallback?.invoke()
            it.isCardVisible.removeOnPropertyChangedCallback(visibilityCallback)
            if (it.isCardVisible.get()) {
                it.isCardVisible.set(false)
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Commits allowing state loss so showing after state is saved does not throw. Any
     * IllegalStateException is logged, not rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().let {
                it.add(this, tag)
                it.commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            Logger2.logger.error("IllegalStateException $e")
        }
    }
}
