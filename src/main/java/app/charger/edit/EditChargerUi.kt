/*
 * Builds the charger edit screen in Compose: two option cards call view model actions, and dialogs
 * appear whenever the page flags ask for them. Control runs in a loop: an action changes the page,
 * recomposition shows a dialog, and the dialog's callbacks call actions that hide it again. Taking
 * a photo goes through a camera permission check first, and a refused permission shows a snackbar
 * from a coroutine effect. The name dialog keeps the edited text locally and widens its length
 * limit for emoji.
 */
package app.charger.edit

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.payment.coroutines.MultiStepSuspendLambda
import app.ui.components.OKBaseCard
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import dk.ok.android.obrono.R
import kotlin.jvm.internal.Ref

@Composable
fun editOptionButton(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier,
    @DrawableRes iconRes: Int,
) {
    // The card gets a fixed 62.dp argument, and the caller's modifier goes to the inner content
    // rather than to the card.
    OKBaseCard(62.dp) {
        EditOptionButtonContent(
            modifier = modifier,
            onClick = onClick,
            iconRes = iconRes,
            title = title,
            subtitle = subtitle,
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun editOptionsLayout(
    actions: EditChargerImageViewModel,
    selectImage: () -> Unit,
    requestCameraPermission: (PermissionState) -> Unit,
    captureImage: () -> Unit,
    deleteImage: () -> Unit,
    page: RennoFenEditChargerPage,
    dismissAction: () -> Unit,
    scaffoldState: ScaffoldState,
) {
    Column {
        Box(Modifier.height(20.dp))
        editOptionButton(
            title = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_TITLE),
            subtitle = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_SUBTITLE),
            onClick = { actions.selectPhotoAction() },
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_camera,
        )
        editOptionButton(
            title = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_NAME_TITLE),
            subtitle = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_NAME_SUBTITLE),
            onClick = { actions.changeNameAction() },
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_change_name,
        )
        Box(Modifier.height(120.dp))
    }
    // The name is saved before dismissAction runs, so the outer screen closes only after the new
    // name has been passed on.
    if (page.showNameDialog) {
        editNameDialog(
            initialName = page.name,
            onCancel = { actions.cancelNameAction() },
            onConfirm = {
                actions.saveNameAction(it)
                dismissAction()
            },
        )
    }

    // Both states are created outside the image dialog branch, because that dialog closes right
    // after onTakePhoto, and state remembered inside it would be lost together with the refusal
    // flag.
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)
    // Set when the camera permission was refused, so a snackbar can explain it.
    val showPermissionMessage = remember { mutableStateOf(false) }

    if (page.showImageDialog) {
        editImageDialog(
            onDismiss = { actions.dismissImageAction() },
            onTakePhoto = {
                when {
                    // The order matters: a granted permission captures at once, and a permission
                    // that was refused before shows the message instead of asking again. Only
                    // otherwise does the caller request it. The dialog is dismissed in every
                    // branch.
                    cameraPermission.status.isGranted -> captureImage()
                    cameraPermission.status.shouldShowRationale -> showPermissionMessage.value = true
                    else -> requestCameraPermission(cameraPermission)
                }
                actions.dismissImageAction()
            },
            onImportFromLibrary = {
                selectImage()
                actions.dismissImageAction()
            },
            onDeletePhoto = {
                deleteImage()
                actions.dismissImageAction()
            },
            hasPhoto = page.showDeleteImageOption,
        )
    }
    if (showPermissionMessage.value) {
        // The effect runs only while the flag is true. Once the flag is cleared, the effect leaves
        // composition and is cancelled, and setting the flag again starts it afresh.
        LaunchedEffect(scaffoldState.snackbarHostState) {
            // Body 2 shows the permission snackbar and then clears the flag.
            MultiStepSuspendLambda(scaffoldState, showPermissionMessage, null, 2).invoke(this)
        }
    }
}

@Composable
fun editImageDialog(
    onDismiss: () -> Unit,
    onTakePhoto: () -> Unit,
    onImportFromLibrary: () -> Unit,
    onDeletePhoto: () -> Unit,
    hasPhoto: Boolean,
) {
    // Back presses and taps outside the dialog go to onDismiss, the same action the option
    // callbacks call after their work.
    Dialog(onDismissRequest = onDismiss) {
        EditChargerImageDialogContent(
            onTakePhoto = onTakePhoto,
            onImportFromLibrary = onImportFromLibrary,
            hasPhoto = hasPhoto,
            onDeletePhoto = onDeletePhoto,
        )
    }
}

@Composable
fun editNameDialog(
    initialName: String,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The remember has no key, so initialName is read only when the dialog first enters
    // composition, and later changes to page.name do not reset the typed text.
    val nameState = remember { mutableStateOf(initialName) }
    // Every two surrogate or symbol characters raise the limit by one, so emoji count as one character.
    val maxElements = 25 + nameState.value.count { charCode ->
        val category = Character.getType(charCode)
        // Character.getType gives an Int while the category constants are Bytes, hence toInt. For
        // example, "Hi" followed by one emoji written as two surrogates counts 2, so the limit
        // becomes 25 + 2 / 2 = 26.
        category == Character.SURROGATE.toInt() ||
                category == Character.OTHER_SYMBOL.toInt()
    } / 2
    val lastCategory = Character.getType(nameState.value.lastOrNull() ?: 'X')
    val endsWithSymbol = lastCategory == Character.SURROGATE.toInt() ||
            lastCategory == Character.OTHER_SYMBOL.toInt()
    // 2: one short of the limit after a symbol, 1: one short of the limit, 0: otherwise.
    val limitState = when {
        nameState.value.length == maxElements - 1 && endsWithSymbol -> 2
        nameState.value.length == maxElements - 1 && !endsWithSymbol -> 1
        else -> 0
    }
    Dialog(onDismissRequest = onCancel) {
        ChargerNameDialogContent(
            nameState = nameState,
            selectionStart = remember { Ref.IntRef() },
            limit = maxElements,
            onCancel = onCancel,
            onConfirm = onConfirm,
            variant = 0,
        ).Content()
    }
}
