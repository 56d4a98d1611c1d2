package dk.brarono.okbilistdebug.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.ComposeBottomSheetDialogFragment
import dk.brarono.configvars.ConfigVar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfigVarListSelectionBottomSheet : ComposeBottomSheetDialogFragment() {

    internal var configVar: ConfigVar<*>? = null

    override val isDraggable: Boolean = false

    override val initialBackgroundColor = Color.White

    override val matchParentHeight: Boolean = true

    companion object {
        /**
         * Matches the tag passed in show, so callers can check for an open sheet before opening
         * another.
         */
        fun isShowing(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.any {
            it.tag == "config_vars_list_selection_bottom_sheet"
        }

        fun show(activity: AppCompatActivity, configVar: ConfigVar<*>) {
            val sheet = ConfigVarListSelectionBottomSheet()
            // Must be set before show, because ComposeContent requires it to be non-null.
            sheet.configVar = configVar
            sheet.show(activity.supportFragmentManager, "config_vars_list_selection_bottom_sheet")
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        ConfigVarsHeader(
            name = configVar?.name.orEmpty(),
            onIconClick = { dismissAllowingStateLoss() },
        )
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // Seeded once from the config var and then updated locally, so the checkmark moves as soon
        // as an item is tapped.
        var preselectedIndex by remember { mutableIntStateOf(configVar!!.selectedIndex) }
        val coroutineScope = rememberCoroutineScope()
        ConfigVarListSelectionContent(
            listItems = configVar?.values?.map { it.name }.orEmpty(),
            selectedIndex = preselectedIndex,
            onItemSelected = {
                preselectedIndex = it
                configVar!!.selectedIndex = it

                coroutineScope.launch {
                    // The short pause lets the newly checked item render before the sheet closes.
                    // The job runs in this composition's scope.
                    delay(300)
                    dismissAllowingStateLoss()
                }
            },
            modifier = modifier
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

}
