package start

import android.Manifest
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.mlkit.common.internal.MlKitInitProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.find.ev_charging.popover.QrScanningView

/**
 * From the start: at OK Plus Vesterbro, whose chargers carry QR codes, the location's
 * popover offers "Scan QR-kode", which opens the camera page (its camera view can leave its window
 * and come back); the charger id typed instead
 * ("Indtast lader-ID", E10102, the second of its two chargers) opens that charger's start confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h1400dp")
@LazyApplication(LazyLoad.ON)
class EvQrJobTest {
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
            System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun aTypedChargerIdOnTheQrPageOpensItsStart() {
        server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val activity = ProgramStart.launch() as MainActivity
        Screens.passOnboarding(allowMarketing = false)
        deviceWithCamera(activity)
        locate(activity, 55.6719, 12.5536)
        ProgramStart.idle()
        android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/ev_action?details&ev_charging_location_id=loc-101")).setPackage(activity.packageName))
        assertTrue(ProgramStart.idleUntil { Screens.shows("Scan QR-kode") })
        Screens.click("Scan QR-kode")
        assertTrue(ProgramStart.idleUntil { Screens.shows("Scan QR-koden på laderen") })
        // The camera view taken off its window and put back, as a reopened popover does, holds one preview.
        val scanner = ProgramStart.windows().flatMap(::views).filterIsInstance<QrScanningView>().single()
        (scanner.parent as ViewGroup).apply { removeView(scanner); addView(scanner) }
        ProgramStart.idle()
        assertEquals(1, scanner.childCount)
        Screens.clickView("Indtast lader-ID")
        ProgramStart.windows().flatMap(::views).filterIsInstance<EditText>().last().apply { setText("E10102"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        assertTrue(ProgramStart.idleUntil { ProgramStart.windows().any { ProgramStart.texts(it).containsAll(listOf("Stander 2", "Type 2", "Betalingsmetode")) } })
    }

    /**
     * The host's part for the QR camera: the device's back camera (Robolectric's camera manager
     * holds none), location and camera allowed, and ML Kit's init provider created, as a device
     * creates the manifest's providers (Robolectric creates one only when it is resolved).
     */
    private fun deviceWithCamera(activity: MainActivity) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "dk.ok.android.obrono.mlkitinitprovider")
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            // Output sizes by the HAL's formats: YUV_420_888, PRIVATE and BLOB (JPEG).
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x23, Size(640, 480)).addOutputSize(0x22, Size(640, 480)).addOutputSize(0x21, Size(640, 480)).build())
        }
        shadowOf(activity.getSystemService(CameraManager::class.java)).addCamera("0", camera)
    }
}
