/*
 * Shows a full-height, non-draggable bottom sheet listing the names of one ConfigVar's values,
 * with a mark on the selected one. show() creates the sheet, sets configVar and adds it under a
 * fixed tag that isShowing() looks for. A tap updates the remembered selected index, writes it to
 * the ConfigVar and dismisses the sheet after 300 ms. ConfigVarListSelectionContent draws rows and
 * dividers from a plain string list, so it can be previewed without a ConfigVar.
 */
package dk.brarono.okbilistdebug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistdebug.R
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.ui.components.ComposeBottomSheetDialogFragment
import dk.brarono.configvars.ConfigVar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import cz.h

// Checkmark when selected, otherwise an empty outlined circle
internal val SelectionIcon: @Composable (Boolean) -> Unit = { selected ->
    if (selected) {
        Icon(painterResource(id = R.drawable.icon_selector_checkmark), contentDescription = null, tint = OKTheme.colors.primary.hintPurple)
    } else {
        Box(Modifier.size(20.dp).border(1.dp, SolidColor(OKTheme.colors.base.border), CircleShape).clip(CircleShape).background(OKTheme.colors.base.background)) {}
    }
}

class ConfigVarListSelectionBottomSheet : ComposeBottomSheetDialogFragment() {

    /**
     * Set only by show() and held in the fragment instance, not in its arguments; ComposeContent
     * requires it to be non-null.
     */
    internal var configVar: ConfigVar<*>? = null

    override val isDraggable: Boolean = false

    override val initialBackgroundColor = Color.White

    override val matchParentHeight: Boolean = true

    companion object {
        /**
         * A row was tapped (ConfigVarBottomSheetStateLambda 1): the checkmark moves to [index] at
         * once, the config var takes it, and the sheet closes after a short pause that lets the
         * newly checked row render (the job runs in the composition's [scope]).
         */
        @JvmStatic
        fun onConfigVarSelected(sheet: ConfigVarListSelectionBottomSheet, scope: CoroutineScope, selectedIndex: MutableIntState, index: Int) {
            selectedIndex.intValue = index
            sheet.configVar!!.setSelectedIndex(index)
            scope.launch {
                delay(300)
                // The state-loss variant lets the dismiss go ahead even if the activity's state
                // has already been saved.
                sheet.dismissAllowingStateLoss()
            }
        }

        /**
         * Only fragments in the activity's own supportFragmentManager are searched, matched by the
         * tag that show() uses.
         */
        fun isShowing(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.any {
            it.tag == "config_vars_list_selection_bottom_sheet"
        }

        fun show(activity: AppCompatActivity, configVar: ConfigVar<*>) {
            val sheet = ConfigVarListSelectionBottomSheet()
            sheet.configVar = configVar
            sheet.show(activity.supportFragmentManager, "config_vars_list_selection_bottom_sheet")
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        ConfigVarsHeader(
            title = configVar?.name.orEmpty(),
            onCloseClick = { dismissAllowingStateLoss() },
        )
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // The index is seeded from the var only on first composition and afterwards changes only
        // through onConfigVarSelected.
        val preselectedIndex = remember { mutableIntStateOf(configVar!!.selectedIndex) }
        val coroutineScope = rememberCoroutineScope()
        ConfigVarListSelectionContent(
            list = configVar?.values?.map { it.name }.orEmpty(),
            selectedIndex = preselectedIndex.intValue,
            onSelect = { onConfigVarSelected(this, coroutineScope, preselectedIndex, it) },
            modifier = modifier
        )
    }

    /**
     * Dismissing after super.onDestroy uses the state-loss variant, so it does not depend on
     * whether state was already saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

}

/**
 * Draws one row per string, checked where its index equals selectedIndex, so an out-of-range
 * selectedIndex checks no row. The outer column scrolls and keeps 32 dp plus the navigation bar
 * clear at the bottom.
 */
@Composable
internal fun ConfigVarListSelectionContent(
        list: List<String>,
        selectedIndex: Int,
        onSelect: (index: Int) -> Unit,
        modifier: Modifier = Modifier
    ) {

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .padding(bottom = 32.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            list.forEachIndexed { index, it ->
                val checked = index == selectedIndex
                ConfigVarValueItem(
                    it,
                    checked
                ) { onSelect(index) }
                // With three items, dividers follow indexes 0 and 1 only.
                if (index != list.lastIndex) {
                    // Padding comes before background, so the divider colour is drawn inset 24 dp
                    // on each side.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 24.dp)
                            .background(OKTheme.colors.neutral.divider)
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ConfigVarListSelectionContentPreview() {
    // The placeholder text is split at commas, full stops and newlines, giving many short rows
    // with row 0 checked.
    val values = LoremIpsum(12)
        .values.first().split(", ", ". ", "\n").map { h.m(it) }
    ConfigVarListSelectionContent(values, 0, onSelect = {})
}

@Composable
private fun ConfigVarValueItem(
    value: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clickable is applied before padding, so the whole row width, padding included, takes the
    // tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 52.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = value,
            style = OKTheme.cviTypography.cviBody
        )
        // The icons cross-fade when selected changes, so a newly tapped row's mark fades in during
        // the 300 ms before the sheet closes.
        Crossfade(targetState = selected) {
            if(it) {
                Icon(
                    painterResource(id = R.drawable.ic_cvi_selected),
                    contentDescription = null
                )
            } else {
                Icon(
                    painterResource(id = R.drawable.ic_cvi_not_selected),
                    contentDescription = null
                )
            }
        }
    }
}
