package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import dk.brarono.profile.vehicles.VehicleListViewModel
import dk.brarono.profile.vehicles.VehicleRouteAction
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem

/**
 * The profile's add-vehicle flow (Mig → Køretøjer → add): the sheet asks for a licence plate,
 * finds the vehicle in the register, and saving it lists it on the profile.
 *
 * Its class name matches none of surefire's test patterns, so `mvn -B test` doesn't run it: the
 * sheet's text loads its font through AndroidX core's TypefaceCompat, which needs androidx.tracing,
 * and the test class path lacks that library. Run it with `-Dtest=AddVehicleFlowCheck` once it is
 * there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class AddVehicleFlowCheck {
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

    /** Every window's root view: the activity's and the dialogs' (the add-vehicle sheet). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun nodes(root: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        if (root.visibility != View.VISIBLE) return out
        if (root is ViewRootForTest) walk(root.semanticsOwner.rootSemanticsNode)
        if (root is ViewGroup) for (index in 0 until root.childCount) nodes(root.getChildAt(index), out)
        return out
    }

    private fun texts(root: View) = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

    private fun click(root: View, text: String) {
        val node = nodes(root).last {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }

    @Test
    fun aVehicleFoundByItsPlateIsSavedToTheProfile() {
        val activity = ProgramStart.launch()
        ProgramStart.click(activity, activity.getString(BottomNavigationMenuItem.Profile.titleRes))
        ProgramStart.click(activity, "Køretøjer")
        assertFalse("CD 67 890" in ProgramStart.texts(activity))

        // What the page's add tile runs: the add-vehicle sheet opens over the page.
        VehicleRouteAction(null as VehicleListViewModel?).invoke()
        ProgramStart.idle()
        val sheet = windows().last()
        assertTrue("Tilføj køretøj" in texts(sheet))

        val field = nodes(sheet).last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("CD67890"))
        ProgramStart.idle()
        click(sheet, "Søg")
        assertTrue("Vi fandt CD67890" in texts(sheet))

        click(sheet, "Gem")
        assertTrue("CD 67 890" in ProgramStart.texts(activity))
    }
}
