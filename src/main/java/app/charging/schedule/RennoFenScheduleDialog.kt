/*
 * Shows a bottom-sheet dialog for planning a charging schedule for a connector, built from a
 * Compose header and Compose content. The optional connector is handed to the fragment-scoped
 * ChargingSessionViewModel before the dialog is created, and it is cleared again on dismiss. The
 * content starts the view model's load once and closes the sheet when its uiState reports
 * forceDismiss, calling onFinished first. Back presses go through viewModel.onDismiss, which is
 * given dismissAllowingStateLoss to finish with. The header switches to an update title and a
 * delete action when uiState has deleteEnabled set.
 */
package app.charging.schedule

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import bottombar.BottomBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import components.SheetHeader
import designsystem.ThemeAppearance
import designsystem.bodyFont
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.feature.charging_flow.schedule.RennoFenScheduleLayout as ScheduleLayout
import dk.brarono.okbilistkit.R

/**
 * Because connector is a constructor parameter with a null default, an instance built without it
 * leaves the view model's connector untouched in onCreateDialog.
 */
class RennoFenScheduleDialog(
    private val connector: RennoFenConnector? = null
) : HiltFragmentBase() {

    companion object {}

    /**
     * The viewModels delegate scopes the view model to this fragment, so the header, content, back
     * callback and dismiss handler all share one instance.
     */
    val viewModel by viewModels<ChargingSessionViewModel>()

    /**
     * Runs only from the forceDismiss effect, just before the sheet dismisses. The default does
     * nothing, so callers must set it before the sheet is shown.
     */
    var onFinished: () -> Unit = {}

    /** The header's measured height; the content is laid out below it. */
    var headerHeight by mutableStateOf(0.dp)

    override fun getTheme(): Int = R.style.LegacyBottomSheetDialog
    override val isDraggable: Boolean
        get() = false

    /**
     * The connector is set before super builds the dialog, so it is in place by the time
     * ComposeContent calls load.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        connector?.let {
            viewModel.connector = it
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after super, so a later sheet that gets no connector starts with null instead of
        // the previous one.
        viewModel.connector = null
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on the base class creating a BottomSheetDialog. Any other dialog type
        // throws ClassCastException here.
        val bottomSheetDialog = dialog as BottomSheetDialog

        // While this callback is registered, back is intercepted: the schedule closes its open
        // confirmations and then dismisses, as the dialog's back callback does.
        bottomSheetDialog.onBackPressedDispatcher.addCallback {
            viewModel.onDismiss(::dismissAllowingStateLoss)
        }
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // Reading the scroll states here makes the content recompose when they change
        scrollStateProgress.value
        scrollStateValue.value

        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val isSaved = viewModel.uiState.value.forceDismiss

        // Keyed on the flag, so the effect restarts whenever it flips. A false value does nothing,
        // and a true value notifies the caller before dismissing.
        LaunchedEffect(isSaved) {
            if (isSaved) {
                onFinished()
                dismissAllowingStateLoss()
            }
        }
        // The Unit key makes load run once each time this content enters composition. Coroutines
        // it starts in the remembered scope are cancelled when the content leaves.
        LaunchedEffect(Unit) {
            viewModel.load(scope)
        }

        LocalDensity.current.density

        Box(modifier) {
            // The dialog's compiled callbacks: the tooltip anchor, the price reload, the station's
            // price refresh once the cable is in, resuming the cable dialog, and the chart's start
            // and end dates.
            @Suppress("UNCHECKED_CAST")
            ScheduleLayout(
                viewModel.uiState.value,
                TimePickerCallbacks(this@RennoFenScheduleDialog, 2),
                ::dismissAllowingStateLoss,
                ScheduleDialogActions(this@RennoFenScheduleDialog, 0) as () -> Unit,
                ScheduleDialogActions(this@RennoFenScheduleDialog, 2) as () -> Unit,
                ScheduleDialogActions(this@RennoFenScheduleDialog, 1) as () -> Unit,
                TimePickerCallbacks(this@RennoFenScheduleDialog, 0),
                TimePickerCallbacks(this@RennoFenScheduleDialog, 3),
                viewModel,
            )
            // It is drawn after the layout in the same Box, so it stacks above it.
            BottomBar(viewModel.bottomBarState) {
                ScheduleFooter(viewModel)
            }
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // deleteEnabled acts as edit mode. It picks the title and decides whether the delete
        // action is shown.
        val isEditMode = viewModel.uiState.value.deleteEnabled
        val density = LocalDensity.current
        SheetHeader(
            onBack = { dismissAllowingStateLoss() },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                headerHeight = with(density) { coordinates.size.height.toDp() }
            },
            showDivider = false,
            icon = R.drawable.ic_plan_homecharge_close,
            title = if (isEditMode) {
                stringResource(R.string.EV_HOME_PROGRESS_SCHEDULED_TITLE_UPDATE).uppercase()
            } else {
                stringResource(R.string.EV_HOME_SCHEDULE_TITLE)
            },
            leftButton = {},
            rightButton = {
                if (isEditMode) {
                    // Passing false shows the text, so tapping it calls deleteSchedule.
                    RightButton(false) { viewModel.deleteSchedule() }
                }
            },
            elevation = 0.dp
        )
    }

    /**
     * Shows an 18.dp spinner while loading and otherwise the delete label. Only the label accepts
     * taps.
     */
    @Composable
    fun RightButton(isLoading: Boolean, onClick: () -> Unit) {
        val appColors = ThemeAppearance.colors
        val foregroundColor = appColors.palette.foregroundColor

        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = foregroundColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.EV_HOME_SCHEDULE_DELETE),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick() },
                color = foregroundColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = bodyFont,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    lineHeight = 18.sp
                )
            )
        }
    }
}
