/*
 * Shows a full-height bottom sheet listing every config var from the debug ConfigVariables.
 * Boolean-valued vars get a switch; the others get a row that opens
 * ConfigVarListSelectionBottomSheet. Rows come from a remembered map from var name to
 * ConfigVarValue; switch toggles and the change listeners registered on each var replace entries
 * in that map, so the rows recompose. The config context's restart-required callback feeds
 * restartRequiredFlow, which decides whether a restart button shows; that button relaunches the
 * app and exits the process.
 */
package dk.brarono.okbilistdebug.ui

import androidx.compose.runtime.Composable
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindings.AppContext
import app.ui.components.ComposeBottomSheetDialogFragment
import dk.brarono.configvars.ConfigVar
import dk.brarono.configvars.ConfigVarsContext
import dk.brarono.okbilistdebug.ConfigVariables
import dk.brarono.okbilistdebug.di.OkBilistDebugEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

internal val SwitchThumbContent: @Composable () -> Unit = { SwitchThumb() }

class ConfigVarsBottomSheet : ComposeBottomSheetDialogFragment() {

    override val initialBackgroundColor = Color.White

    override val isDraggable: Boolean = false

    override val matchParentHeight: Boolean
        get() = true

    /**
     * Starts false and is set only by the callback registered in onCreate; each report overwrites
     * the last.
     */
    internal val restartRequiredFlow = MutableStateFlow(false)

    private val configVarsContext: ConfigVarsContext by lazy { getConfigVariables() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configVarsContext.onRestartRequired { restartRequired ->
            restartRequiredFlow.value = restartRequired
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        dismissAllowingStateLoss()
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        ConfigVarsHeader(
            title = "Configuration variables",
            onCloseClick = { composeHeaderAction(this) }
        )
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val isRestartRequired by restartRequiredFlow.collectAsStateWithLifecycle()

        val configVars = configVarsContext.configVars

        // Built once per composition; associate keeps only the last pair when two vars share a
        // name.
        val items = remember {
            mutableStateOf<Map<String, ConfigVarValue>>(
                configVars.associate { it.name to it.toConfigVarValue() })
        }

        val haptics = LocalHapticFeedback.current

        // A toggle maps enabled to value index 0 and disabled to index 1, then replaces that var's
        // row at once. Position is used as an index into configVars for both toggles and list
        // clicks.
        ConfigVarsContent(
            items = items.value,
            showRestart = isRestartRequired,
            onSwitchChanged = { position, isEnabled ->
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)

                val toggledConfigVar = configVars[position]
                toggledConfigVar.setSelectedIndex(if (isEnabled) 0 else 1)
                items.value = items.value + (toggledConfigVar.name to ConfigVarValue.BooleanItem(isEnabled))
            },
            onListItemClick = { position ->
                ConfigVarListSelectionBottomSheet.show(
                    activity = AppContext.currentActivityRef.get()!! as AppCompatActivity,
                    configVar = configVars[position]
                )
            },
            onRestart = { composeContentAction(this) },
            modifier = modifier
        )

        // Listen to changes in the config vars
        LaunchedEffect(Unit) {
            // Runs when ComposeContent enters composition; each later value change of a var
            // rebuilds that var's row through updateConfigVar.
            configVars.forEach { configVar ->
                configVar.onValueChanged { value -> updateConfigVar(configVar, this@ConfigVarsBottomSheet, items, value) }
            }
        }
    }

    /**
     * A Boolean current value gives a switch row with that value. Any other value gives a list row
     * named after values[selectedIndex]; for example, selectedIndex 2 shows values[2].name.
     */
    private fun <T : Any> ConfigVar<T>.toConfigVarValue(): ConfigVarValue = when (val value = value) {
        is Boolean -> ConfigVarValue.BooleanItem(value)
        else -> ConfigVarValue.ListItem(values[selectedIndex].name)
    }

    private fun restart() {
        // A null launch intent makes restart do nothing; otherwise the launch activity starts in a
        // cleared new task and exit(0) ends this process.
        requireContext().packageManager.getLaunchIntentForPackage(requireContext().packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            Runtime.getRuntime().exit(0)
        }
    }

    companion object {
        /** The debug build's config variables, from its entry point. */
        @JvmStatic
        fun getConfigVariables(): ConfigVariables = OkBilistDebugEntryPoint.entry.configVariables()

        /** The header's close button (ConfigVarsSheetThunk 0): the sheet closes. */
        @JvmStatic
        fun composeHeaderAction(sheet: ConfigVarsBottomSheet) = sheet.dismissAllowingStateLoss()

        /** The content's restart button (ConfigVarsSheetThunk 1): the app starts again. */
        @JvmStatic
        fun composeContentAction(sheet: ConfigVarsBottomSheet) = sheet.restart()

        /**
         * A config var changed (ConfigVarBottomSheetStateLambda 0): its row in [items] shows the
         * var's current value; [value] is the value it was told of.
         */
        @JvmStatic
        fun updateConfigVar(configVar: ConfigVar<*>, sheet: ConfigVarsBottomSheet, items: MutableState<Map<String, ConfigVarValue>>, value: Any?) {
            // The cast lets the private member extension toConfigVarValue, reached through
            // with(sheet), run on a var of unknown type.
            @Suppress("UNCHECKED_CAST")
            val changed = with(sheet) { (configVar as ConfigVar<Any>).toConfigVarValue() }
            // Assigning a new map, with this var's entry replaced, is what triggers recomposition.
            items.value = items.value + (configVar.name to changed)
        }

        fun isShowing(activity: AppCompatActivity): Boolean {
            return activity.supportFragmentManager.fragments.any {
                it.tag == "config_vars_bottom_sheet"
            }
        }

        fun show(activity: AppCompatActivity) {
            ConfigVarsBottomSheet().show(activity.supportFragmentManager, "config_vars_bottom_sheet")
        }
    }
}
