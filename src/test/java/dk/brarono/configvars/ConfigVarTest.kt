/*
 * Checks that a lock entry of "null" leaves a config var on its stored selection, while other
 * locked vars take the locked value. Server reads the stored "Test" (2) and Mode the locked "Fast"
 * (2).
 */
package dk.brarono.configvars

import android.content.Context
import dk.brarono.configvars.ui.ConfigVarsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigVarTest {
    @After
    fun unlock() {
        // Clears the shared lock so it does not carry into later tests.
        ConfigVarsView.lockedSelections = null
    }

    @Test
    fun aVarMarkedNullInTheLockKeepsItsStoredSelection() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the stored selection exists before the context reads it.
        app.getSharedPreferences("ConfigVars", Context.MODE_PRIVATE).edit().putString("Root.Server", "Test").commit()
        val context = ConfigVarsContext(app, listOf("Server" to "null", "Mode" to "Fast"))
        val server = context.variable("Server") { listOf(value("Prod") { 1 }, value("Test") { 2 }) }
        val mode = context.variable("Mode") { listOf(value("Slow") { 1 }, value("Fast") { 2 }) }
        assertEquals(2, server.value)
        assertEquals(2, mode.value)
    }
}
