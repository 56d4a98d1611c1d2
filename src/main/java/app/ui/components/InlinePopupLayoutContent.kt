package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import app.charging.schedule.ConstraintMeasurePolicy
import app.charging.schedule.DesignInfoSetter
import app.charging.schedule.ToggleFlagAction

/**
 * Content of InlinePopupLayout: a constraint layout hosting the popup parts.
 */
class InlinePopupLayoutContent(
    private val onBackgroundClick: () -> Unit,
    private val popupAnchor: @Composable () -> Unit,
    private val popupContent: @Composable () -> Unit,
    private val dropdownContent: @Composable () -> Unit,
    private val tooltipContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val modifier: Modifier = Modifier

        // Density for the constraint measurer
        val density = LocalDensity.current

        // Measurer that resolves the constraints for the children
        val measurer = remember { Measurer2(density) }

        // Required scope for ConstraintLayout content lambda
        val scope = remember { ConstraintLayoutScope() }

        // Flag shared by the measure policy and the constraint change callback
        val popupExpanded   = remember { mutableStateOf(false) }

        // State read by the content and the measure policy
        val layoutState = remember { mutableStateOf(Unit, neverEqualPolicy()) }

        // Constraint set built from the scope
        val constraintSet = remember { ConstraintSetForInlineDsl(scope) }

        // Measures the children against the constraint set
        val policy = remember(measurer, 257) {
            ConstraintMeasurePolicy(
                state = layoutState,
                measurer = measurer,
                constraintSet = constraintSet,
                mode = 12,
                secondaryState = popupExpanded
            )
        }

        // Toggles the flag for the constraint set
        val onShowHide = remember { ToggleFlagAction(popupExpanded, constraintSet, 12) }

        // Semantics: stores ConstraintLayout design info
        val setter = remember(measurer) {
            DesignInfoSetter(
                measurer = measurer,
                callSite = 12
            )
        }

        // Content and policy get the same layoutState and scope, so measurement sees the
        // constraints the content declared.
        MultiMeasureLayout(
            modifier = modifier.semantics(properties = setter),
            content = { ConstraintLayoutContent(
                state = layoutState, scope = scope, onLayoutChanged = onShowHide,
                onCloseClicked = onBackgroundClick, header = popupAnchor, headerRightContent = popupContent,
                content = dropdownContent, logo = tooltipContent
            ) },
            measurePolicy = policy,
        )
    }
}
