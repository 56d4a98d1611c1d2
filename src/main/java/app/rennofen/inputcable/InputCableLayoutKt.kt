/*
 * Renders the screen that asks the user to plug in the charging cable, driven by state collected
 * from a view model, together with the error, timed-out and dismiss-confirmation dialogs it can
 * raise. RennoFenInputPlugLayoutMain collects uiStateFlow and hands each snapshot to
 * RennoFenInputPlugLayout. It passes hideInputCableDialogError in as the reset callback. The
 * layout itself holds no state: each dialog appears only while its flag in InputCableState is set,
 * and the error dialogs' OK button resets the UI state before dismissing everything. When the
 * state sets dismissDialog, an effect closes either the whole flow or just this screen, depending
 * on isScheduling.
 */
package app.rennofen.inputcable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppFonts
import app.theme.OKTypography
import app.theme.PrimaryColors
import app.theme.ThemeColors
import app.ui.components.ComposeActionDialog
import dk.brarono.okbilistkit.R

/**
 * Title and both button labels come from string resources, so only the description varies. The
 * cancel-labelled button is wired to positiveClickLambda and calls onCancel. The confirm-labelled
 * button is wired to actionClickLambda and calls onConfirm.
 */
@Composable
fun DismissDialog(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    description: String
) {
    // -- Dialogs
    ComposeActionDialog.showActionDialog(
        stringResource(R.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_TITLE),
        description,
        stringResource(R.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_CANCEL),
        null,
        stringResource(R.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_CONFIRM),
        null,
        false,
        false,
        positiveClickLambda = onCancel,
        actionClickLambda = onConfirm
    )
}

/**
 * The caller's description is formatted into the resource description string. Of the two buttons,
 * only the positive (OK) one forwards to onOk.
 */
@Composable
fun RennoFenInputCableErrorDialog(
    description: String,
    onOk: () -> Unit
) {
    // -- Dialogs
    ComposeActionDialog.showActionDialog(
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_ERROR_DIALOG_TITLE),
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_ERROR_DIALOG_DESCRIPTION, description),
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_ERROR_DIALOG_BUTTON_OK),
        null,
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_WARNING_DIALOG_BUTTON_DELETE),
        null,
        false,
        closeOnBack = false,
        iconRes = R.drawable.icon_general_dialog_fail,
        positiveClickLambda = {
            onOk()
        },
        actionClickLambda = {}
    )
}

/**
 * Shares its title and buttons with RennoFenInputCableErrorDialog but uses the timed-out
 * description. It also passes clickCloses = false and shouldStack = true by name.
 */
@Composable
fun RennoFenInputCableTimedOutErrorDialog(
    description: String,
    onOk: () -> Unit
) {
    // -- Dialogs
    ComposeActionDialog.showActionDialog(
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_ERROR_DIALOG_TITLE),
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_TIMED_OUT_ERROR_DIALOG_DESCRIPTION, description),
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_ERROR_DIALOG_BUTTON_OK),
        null,
        stringResource(R.string.EV_HOME_SCHEDULE_INPUT_CABLE_WARNING_DIALOG_BUTTON_DELETE),
        null,
        clickCloses = false,
        shouldStack = true,
        closeOnBack = false,
        R.drawable.icon_general_dialog_fail,
        positiveClickLambda = {
            onOk()
        },
        actionClickLambda = {}
    )
}

/**
 * Stateless: everything shown is read from state, and every user action is reported through the
 * callbacks.
 */
@Composable
fun RennoFenInputPlugLayout(
    state: InputCableState,
    dismissAll: () -> Unit,
    resetUiState: () -> Unit,
    onCancelDismissDialog: () -> Unit,
    onConfirmDismissDialog: () -> Unit,
    layoutModifier: Modifier
) {
    // This flag and showTimedOutDialogError are checked independently, so if both are true, both
    // dialogs are requested in the same composition.
    if (state.showDialogError) {
        // The OK handler always runs resetUiState first and then dismissAll.
        RennoFenInputCableErrorDialog(state.timeoutText) {
            resetUiState()
            dismissAll()
        }
    }

    if (state.showTimedOutDialogError) {
        RennoFenInputCableTimedOutErrorDialog(state.timeoutText) {
            resetUiState()
            dismissAll()
        }
    }

    // region Main content
    Box(
        modifier = layoutModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = dk.ok.android.obrono.R.drawable.illustration_homecharging_error_plugincharger),
                contentDescription = null
            )
            Text(
                text = stringResource(id = R.string.EV_HOME_SCHEDULE_INPUT_CABLE_DIALOG_TITLE),
                modifier = Modifier.padding(start = 55.dp, top = 32.dp, end = 55.dp, bottom = 16.dp),
                color = PrimaryColors.transparentBlack,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = OKTypography.titleStyle
            )

            // The opening text depends on isScheduling, and timeoutText is appended in red,
            // semibold, 17sp. For example, with isScheduling false the result is the timeout alert
            // body immediately followed by the highlighted timeoutText.
            val styledText = buildAnnotatedString {
                // First part of the text
                append(
                    stringResource(
                        id = if (state.isScheduling) {
                            R.string.EV_HOME_SCHEDULE_INPUT_CABLE_DIALOG_DESCRIPTION
                        } else {
                            R.string.EV_HOME_PUT_CABLE_TIMEOUT_ALERT_BODY
                        }
                    )
                )
                withStyle(SpanStyle(
                    color = ThemeColors.Red100,
                    fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.Primary)
                ) {
                    append(state.timeoutText)
                }
            }
            // The Balanced line-break strategy evens out line lengths in this centred paragraph
            // instead of leaving a short last line.
            Text(
                text = styledText,
                modifier = Modifier.padding(start = 52.dp, end = 52.dp, bottom = 157.dp),
                color = ThemeColors.Navy100,
                textAlign = TextAlign.Center,
                style = OKTypography.bodyStyle.copy(lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced))
            )
        }
    }
    // endregion

    // -- Dialogs
    if (state.showDismissDialog) {
        // While scheduling, the save-charge wording is used; otherwise the start-charge wording.
        // Either way, timeoutText is formatted into the string.
        val description = if (state.isScheduling) {
            stringResource(id = dk.ok.android.obrono.R.string.HC_SCHEDULE_CREATE_DISMISS_WARNING_PLUG_CABLE_SAVE_CHARGE_DESCRIPTION, state.timeoutText)
        } else {
            stringResource(id = dk.ok.android.obrono.R.string.HC_SCHEDULE_CREATE_DISMISS_WARNING_PLUG_CABLE_START_CHARGE_DESCRIPTION, state.timeoutText)
        }
        DismissDialog(
            onCancelDismissDialog,
            onConfirmDismissDialog,
            description
        )
    }
}


@Composable
fun RennoFenInputPlugLayoutMain(
    viewModel: RennoFenWarnViewModel,
    dismissThis: () -> Unit,
    dismissAll: () -> Unit,
    onCancelDismissDialog: () -> Unit,
    onConfirmDismissDialog: () -> Unit,
    layoutModifier: Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // .value is read on each recomposition.
    val userPositionStateFlow = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // hideInputCableDialogError becomes resetUiState, so the OK button of either error dialog
    // calls it before dismissAll.
    RennoFenInputPlugLayout(userPositionStateFlow.value, dismissAll, viewModel::hideInputCableDialogError, onCancelDismissDialog, onConfirmDismissDialog, layoutModifier)

    val dismissDialog = userPositionStateFlow.value.dismissDialog
    val isScheduling = userPositionStateFlow.value.isScheduling
    // Closes the flow once the state asks for the dialog to be dismissed
    LaunchedEffect(dismissDialog, isScheduling) {
        // The effect is keyed on both values and restarts whenever either changes. With
        // dismissDialog true and isScheduling true, the whole flow is closed through dismissAll.
        // With isScheduling false, only this screen is closed through dismissThis. With
        // dismissDialog false, nothing happens.
        if (dismissDialog) {
            if (isScheduling) dismissAll() else dismissThis()
        }
    }
}
