package start

import android.provider.Settings
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/** The front page's location module: shown while the app can't use the location, its button asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, qualifiers = "w411dp-h3000dp")
@LazyApplication(LazyLoad.ON)
class FrontPageJobTest {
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

    private fun nodes(root: android.view.View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        Screens.views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Clicks the first control showing [text] after the module titled [module] (the front page repeats its buttons' texts). */
    private fun clickInModule(root: android.view.View, module: String, text: String) {
        val all = nodes(root)
        val from = all.indexOfFirst { module in texts(it) }
        check(from >= 0) { "no module $module" }
        all.drop(from).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }

    @Test
    fun theFrontPageDrawsTheLocationModuleAndItsButtonAsksForTheLocation() {
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)

        // Without the location the front page's location module asks for it; its button asks
        // for the permission, or opens the app's settings where only they can grant it.
        assertTrue(ProgramStart.idleUntil { "Slå placering til" in ProgramStart.texts(activity) })
        clickInModule(activity.window.decorView, "Nær dig nu", "Slå placering til")
        val settings = shadowOf(activity).nextStartedActivity?.action
        assertTrue(settings == Settings.ACTION_APPLICATION_DETAILS_SETTINGS || shadowOf(activity).lastRequestedPermission != null)
    }
}
