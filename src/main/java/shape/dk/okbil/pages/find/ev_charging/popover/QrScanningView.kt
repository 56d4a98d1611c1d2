/*
 * Shows a CameraX preview of the back camera and scans its frames for QR codes with ML Kit,
 * reporting codes that carry a URL to listener. Attaching adds the preview view, and once the
 * process camera provider is ready setUpCameraAsync binds the preview and an analysis use case to
 * cameraLifecycle. Detaching removes the view and unbinds the provider. Frames go from the
 * analysis use case to QrCodeAnalyzer, which passes results to handleDetectedCodes.
 * cameraLifecycle must be set before the provider becomes ready, while torchEnabled can be set at
 * any time.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import app.logging2.Logger2 as Logger

/**
 * A view that displays a camera feed with QR code scanning. if a QR code is detected it will call
 * the registered [Listener].
 */
internal class QrScanningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs) {

    /**
     * Created once per view and shared by attach (completion listener), detach (isDone check) and
     * setUpCameraAsync (get).
     */
    private val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    private var cameraControl: CameraControl? = null

    private val previewView: PreviewView = PreviewView(context, attrs, defStyleAttr)

    internal interface Listener {
        fun onQrCode(url: Uri)
    }

    var cameraLifecycle: LifecycleOwner? = null
    var listener: Listener? = null

    /**
     * Before the camera is bound, cameraControl is null and only the field is stored. setUpCamera
     * applies the stored value once binding succeeds.
     */
    var torchEnabled = false
        set(value) {
            field = value
            cameraControl?.enableTorch(value)
        }

    init {
        // COMPATIBLE makes the preview render through a TextureView instead of a SurfaceView.
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.log("QrScanningView attached")

        // The listener runs on the main thread after the future completes, so the get() inside
        // setUpCameraAsync returns without blocking. Each attach registers a fresh listener, which
        // rebinds the camera.
        cameraProviderFuture.addListener({
            setUpCameraAsync(this@QrScanningView)
        }, ContextCompat.getMainExecutor(context))

        addView(previewView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.log("QrScanningView detached")

        // The next attach adds the preview view and binds the camera again.
        removeView(previewView)
        // The isDone check keeps get() from blocking the main thread when the view detaches before
        // the provider is ready.
        if (cameraProviderFuture.isDone) cameraProviderFuture.get().unbindAll()
    }

    private fun setUpCamera(cameraProvider: ProcessCameraProvider) {
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // KEEP_ONLY_LATEST drops frames that arrive while an earlier frame is still open. The
        // analyzer runs on the main thread.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply {
                setAnalyzer(ContextCompat.getMainExecutor(context), QrCodeAnalyzer())
            }

        val preview = Preview.Builder().build()
            .apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        // Throws IllegalArgumentException if cameraLifecycle is still null when the provider
        // becomes ready.
        val camera = cameraProvider.bindToLifecycle(
            requireNotNull(cameraLifecycle) { "QrScanningView must be provided a lifecycle owner" },
            cameraSelector,
            analysis,
            preview,
        )

        cameraControl = camera.cameraControl
        camera.cameraControl.enableTorch(torchEnabled)
    }

    inner class QrCodeAnalyzer : ImageAnalysis.Analyzer {
        private val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()

        private val client: BarcodeScanner = BarcodeScanning.getClient(options)

        /**
         * Each URL maps to the time its suppression ends. Example: a code read at 1000 ms stores
         * 6000, a reread at 4000 ms is ignored, and one at 6001 ms is reported. A reread at
         * exactly 6000 is still ignored because the check uses a strict less-than.
         */
        private val timeout = 5000L
        private val timeoutMap = mutableMapOf<String, Long>()

        @OptIn(ExperimentalGetImage::class)
        override fun analyze(imageProxy: ImageProxy) {
            val image = imageProxy.image ?: return

            // Every outcome closes the frame. Cancel and failure close it directly, and success
            // closes it in handleDetectedCodes. The next frame is only delivered after the current
            // one is closed.
            client.process(
                InputImage.fromMediaImage(
                    image,
                    imageProxy.imageInfo.rotationDegrees,
                ),
            ).addOnCanceledListener {
                imageProxy.close()
            }.addOnFailureListener {
                imageProxy.close()
            }.addOnSuccessListener {
                handleDetectedCodes(this@QrScanningView, imageProxy, it)
            }
        }

        /**
         * The success listener's body (QrResultHandler): the codes detected in [imageProxy]'s frame
         * are reported through [view]'s listener, then the frame is closed.
         */
        fun handleDetectedCodes(view: QrScanningView, imageProxy: ImageProxy, codes: List<Barcode>) {
            // Only the first detected code is considered, and only if its content is a URL; other
            // QR payloads are dropped.
            codes.firstOrNull()?.url?.url?.let { url ->
                if (isAfterTimeout(url)) {
                    markTimeout(url)
                    view.listener?.onQrCode(url.toUri())
                }
            }
            imageProxy.close()
        }

        /**
         * A URL with no entry has never been reported, so it counts as past its timeout.
         */
        private fun isAfterTimeout(url: String) = timeoutMap[url]?.let {
            it < System.currentTimeMillis()
        } ?: true

        private fun markTimeout(url: String) {
            timeoutMap[url] = System.currentTimeMillis() + timeout
        }
    }

    companion object {
        /** PopoverTask 2: the camera is set up once its provider is ready. */
        @JvmStatic
        fun setUpCameraAsync(view: QrScanningView) {
            view.setUpCamera(view.cameraProviderFuture.get())
        }
    }
}
