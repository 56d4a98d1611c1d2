/*
 * Shows a bottom sheet of edit options for a charger picture: pick one from the gallery, take one
 * with the camera, or delete it. Camera capture checks the CAMERA permission first; if it is
 * missing, it requests it and runs capture again once it is granted. Before the camera opens, two
 * URIs are made: a MediaStore entry for the original picture and a local content uri for the
 * rotated copy. Both URIs survive recreation through the saved-state bundle. onConfirm and
 * onCancel are copied into the view model in onCreate, so they must be set before that runs.
 */
package app.charger.edit

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

import dk.ok.android.obrono.R

import app.ui.components.ComposeBottomSheetDialogFragment2
import app.ui.components.composeSnackbar
import app.ui.components.PopoverHeader
import app.ui.compose4.ActionDispatcher

import app.evcharging.model.EVIdentifier

class EditChargerDialog : ComposeBottomSheetDialogFragment2() {

    companion object

    /**
     * Scoped to the activity, so the view model is shared with the activity and outlives
     * recreation of this dialog (a name being saved is not cancelled by its dismissal). Built by
     * the activity's Hilt view-model factory, with this dialog's arguments (stationId, chargerId)
     * as its saved state.
     */
    val viewModel: EditChargerImageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { MutableCreationExtras(requireActivity().defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, requireArguments()) } },
        factoryProducer = { HiltViewModelFactory.createInternal(requireActivity(), requireActivity().defaultViewModelProviderFactory) }
    )

    /**
     * Bundle keys used to carry the two capture URIs across recreation.
     */
    private val originalImageUriKey = "originalImageUri"
    private val rotatedImageUriKey = "rotatedImageUri"

    /**
     * Set by imageCapture or restored in onCreate; reading either one before that, as
     * applyExifRotation does, throws UninitializedPropertyAccessException.
     */
    lateinit var originalImageUri: Uri
    lateinit var rotatedImageUri: Uri

    /**
     * The picked uri is null when the picker is cancelled, and is passed on unchanged.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        ImageResultCallback(this, 0).onActivityResult(uri)
    }

    /**
     * TakePicture writes into the uri given at launch (originalImageUri) and reports only a
     * Boolean, so a failed or cancelled capture does nothing here.
     */
    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                ImageResultCallback(this, 1).onActivityResult(success)
            }
        }

    /**
     * On grant, imageCapture runs again, finds the permission held and opens the camera; a denial
     * ends the flow silently.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                imageCapture()
            }
        }

    /**
     * Read only once, in onCreate, so later assignments never reach the view model.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Returns a local file uri for the rotated copy, or a new MediaStore entry
     * that receives the original camera picture.
     */
    fun createImageUri(identifier: EVIdentifier, isLocal: Boolean): Uri {
        // For an identifier that renders as X, the local uri ends in files/X.jpg and the
        // MediaStore entry is named X_original.
        val suffix = if (isLocal) "" else "_original"
        return if (isLocal) {
            // Only builds a uri under the "<package>.files" authority; no file is created here.
            Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("${context?.packageName}.files")
                .appendPath("files")
                .appendPath("$identifier$suffix.jpg")
                .build()
        } else {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "$identifier$suffix")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            // A failed insert or a detached dialog yields Uri.EMPTY instead of null.
            context?.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: Uri.EMPTY
        }
    }

    private fun imageSelect() {
        pickImageLauncher.launch("image/*")
    }

    private fun imageCapture() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(
                Manifest.permission.CAMERA
            )
        } else {
            // Each capture inserts a new MediaStore row and rebuilds the local uri from the view
            // model's chargerIdHolder.
            originalImageUri = createImageUri(viewModel.chargerIdHolder, false)
            rotatedImageUri = createImageUri(viewModel.chargerIdHolder, true)
            takePictureLauncher.launch(originalImageUri)
        }
    }

    private fun imageDelete() {
        ActionDispatcher(this, 5)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys exist only if both URIs were set when the state was saved.
        savedInstanceState?.let {
            it.getString(originalImageUriKey)?.let { uri -> originalImageUri = Uri.parse(uri) }
            it.getString(rotatedImageUriKey)?.let { uri -> rotatedImageUri = Uri.parse(uri) }
        }

        // No-op fallbacks keep the view model callbacks non-null.
        viewModel.onPhotoDeleted = onCancel ?: {}
        viewModel.onPhotoTaken = onConfirm ?: {}
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Checked because reading an unset lateinit throws; before the first capture nothing is
        // saved.
        if (::originalImageUri.isInitialized && ::rotatedImageUri.isInitialized) {
            outState.putString(originalImageUriKey, originalImageUri.toString())
            outState.putString(rotatedImageUriKey, rotatedImageUri.toString())
        }
        super.onSaveInstanceState(outState)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // Captured during composition because the snackbar action runs outside it.
        val context: Context = LocalContext.current
        val scaffoldState = rememberScaffoldState()

        Box(modifier = modifier) {
            val editChargerUiState = viewModel.uiState.value

            // The permission lambda ignores its PermissionState and requests CAMERA directly, so
            // the result still arrives through permissionLauncher.
            editOptionsLayout(
                viewModel,
                ::imageSelect,
                { _: PermissionState -> permissionLauncher.launch(Manifest.permission.CAMERA) },
                ::imageCapture,
                ::imageDelete,
                editChargerUiState,
                ::dismiss,
                scaffoldState
            )

            composeSnackbar(
                scaffoldState.snackbarHostState,
                Modifier.align(Alignment.BottomCenter)
            ) {
                // The snackbar is dismissed first, then the app's system details screen opens,
                // where permissions can be changed.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopoverHeader(
            dismissAction = ::dismiss,
            showDivider = false,
            dismissIcon = dk.brarono.okbilistkit.R.drawable.ic_minicard_close,
            text = stringResource(R.string.EV_HOME_ME_SETTINGS_EDIT_OPTIONS_TITLE).uppercase(),
        )
    }

    /**
     * Rotates about the origin with filtering; the source is recycled, so callers must not use the
     * bitmap they passed in afterwards.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        val rotatedBitmap =
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        source.recycle()
        return rotatedBitmap
    }

    /** Rotates the bitmap by the orientation MediaStore stores for the original picture. */
    fun applyExifRotation(bitmap: Bitmap): Bitmap {
        val exif = originalImageUri

        val cursor = context?.contentResolver?.query(
            exif,
            arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null
        )

        // -1 stands for no known orientation, which leaves the bitmap unrotated.
        var orientation = -1
        // A null cursor also gives a count other than 1, and the safe call skips closing it.
        if (cursor?.count != 1) {
            cursor?.close()
        } else {
            cursor.moveToFirst()
            orientation = cursor.getInt(0)
            cursor.close()
        }
        // Only exact 90, 180 or 270 rotate; for example 0 or -1 returns the same bitmap, not
        // recycled.
        return when (orientation) {
            90 -> rotateBitmap(bitmap, 90f)
            180 -> rotateBitmap(bitmap, 180f)
            270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }
    }
}
