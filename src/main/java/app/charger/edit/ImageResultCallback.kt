/*
 * Handles the dialog's gallery, camera and camera-permission results, choosing the branch from the
 * requestType fixed at construction and casting the result to match. Both image branches decode a
 * bitmap, compress it as JPEG at quality 80 and then call viewModel.refresh(); most I/O failures
 * are printed and swallowed rather than passed on. The two camera branches share the dialog's
 * originalImageUri: the permission branch launches the camera to write there, and the capture
 * branch reads it back, rotates it with applyExifRotation and writes the result to
 * rotatedImageUri.
 */
package app.charger.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import app.logging2.Logger2

/**
 * Activity result types:
 * 0 - image picked from the gallery, written to internal storage
 * 1 - camera capture result, the photo is rotated and written to the rotated image uri
 * other - camera permission result, launches the camera when granted
 *
 * @property requestType id of activity result for delegation
 * @property fragment dialog receiving the new image
 */
class ImageResultCallback(
    private val fragment: EditChargerDialog,
    private val requestType: Int,
) : ActivityResultCallback<Any?> {
    /**
     * The cast in each branch must match the result type of the launcher registered for this
     * requestType; a mismatch throws.
     */
    override fun onActivityResult(it: Any?) {
        when (requestType) {
            // image from gallery
            0 -> {
                val imageUri = it as Uri?
                Logger2.i("[RennoFenImage] ${imageUri.toString()}")
                // The file name depends only on chargerIdHolder, and MODE_PRIVATE replaces an
                // existing file, so a new pick for the same charger overwrites the earlier image.
                val name = "${fragment.viewModel.chargerIdHolder}.jpg"
                // A null Uri skips both the write and the refresh.
                if (imageUri != null) {
                    val source = ImageDecoder.createSource(
                        fragment.requireContext().contentResolver,
                        imageUri
                    )
                    // A decode failure returns from the whole callback, so no refresh happens.
                    val bitmap = try {
                        ImageDecoder.decodeBitmap(source)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return
                    }
                    // writing image to internal storage
                    var fos: OutputStream? = null
                    try {
                        fos = fragment.activity?.openFileOutput(name, Context.MODE_PRIVATE)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos!!)
                        Logger2.i("[RennoFenImage] onImageSelected success ${fragment.viewModel.chargerIdHolder}")
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            fos?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Refresh runs once decoding succeeded, even when writing the file failed.
                    fragment.viewModel.refresh()
                }
            }
            // photo taken with the camera
            1 -> {
                val isSuccess = it as Boolean
                // A false result means no photo was captured, so nothing is read, written or
                // refreshed.
                if (isSuccess) {
                    var ipm: InputStream? = null
                    var orientedBitmap: Bitmap? = null
                    try {
                        ipm = fragment.context?.contentResolver?.openInputStream(fragment.originalImageUri)
                        val bitmap = ipm.use { stream ->
                            BitmapFactory.decodeStream(stream, null, BitmapFactory.Options())
                        }
                        // decodeStream returns null for unreadable data, which leaves
                        // orientedBitmap null and skips the rotation.
                        orientedBitmap = bitmap?.let { decoded -> fragment.applyExifRotation(decoded) }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            ipm?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    // commit bitmap
                    var fos: OutputStream? = null
                    try {
                        // When opening or decoding failed, orientedBitmap is null and nothing is
                        // opened or written.
                        orientedBitmap?.let {
                            // The rotated copy goes to a separate Uri, so the file the camera
                            // wrote at originalImageUri is left as it was.
                            fos = fragment.context?.contentResolver?.openOutputStream(fragment.rotatedImageUri)
                            it.compress(Bitmap.CompressFormat.JPEG, 80, fos!!)
                            Logger2.i("[RennoFenImage] onImageCaptured success. chargerId: ${fragment.viewModel.chargerIdHolder}")
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            fos?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // save to internal storage

                    fragment.viewModel.refresh()
                }
            }
            else -> {
                val isGranted = it as Boolean
                if (isGranted) {
                    // The camera writes to the same originalImageUri that the capture branch later
                    // reads.
                    fragment.takePictureLauncher.launch(fragment.originalImageUri)
                }
            }
        }
    }
}
