/*
 * Wraps a view model and caller-supplied composable content into a popover item whose UI is a
 * close icon with a title beneath it, with that content placed below in a column. The host passes
 * in a visibility observable, dialog states and back presses through the overridden item methods.
 * A back press hides the popover by setting the passed observable to false. The icon and title are
 * read from mutable properties each time the header composes. The header state flow is exposed
 * through a getter over a private field.
 */
package constraintlayout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.databinding.ObservableBoolean
import databinding.layouts.ComposableContent
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationKeyHeader
import dialogs.PopoverNavKey
import app.popover.DaldaTraHeaderState
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingRestrictionDetailsViewModel
import dk.brarono.okbilistkit.R
import kz.y
import kotlinx.coroutines.flow.MutableStateFlow

class HeaderComposeCompatibility(
    private val viewModel: EVChargingRestrictionDetailsViewModel?,
    private val composeContent: @Composable (
        EVChargingRestrictionDetailsViewModel?,
        HeaderComposeCompatibility
    ) -> Unit
) : DaldaTraItem, ComposableContent {

    private var popoverVisibility: ObservableBoolean? = null
    private val dialogState: MutableState<DialogState?> = mutableStateOf(null)

    override fun isCardItemIntermediate(): Boolean = false

    override val navigationIdentifier: PopoverNavKey = NavigationKeyHeader

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }

    override fun onDialogState(receivedDialogState: DialogState) {
        dialogState.value = receivedDialogState
    }

    @Composable
    override fun Compose() {
        Column {
            constraintHeader()
            composeContent(viewModel, this@HeaderComposeCompatibility)
        }
    }

    /**
     * Places the close icon at the parent's top-start corner and the title below it, centred
     * horizontally. Compose() passes no click handler, so tapping the icon runs the default no-op.
     */
    @Composable
    fun constraintHeader(
        onCloseClick: (Unit) -> Unit = {}
    ) {
        ConstraintLayout(modifier = Modifier) {
            val iconClose = createRef()
            Icon(
                modifier = Modifier
                    .constrainAs(iconClose, ParentTopStartConstraint)
                    .clickable { onCloseClick(Unit) },
                contentDescription = null,
                painter = painterResource(iconRes),
            )
            val titleRef = createRef()
            Text(
                modifier = Modifier.constrainAs(titleRef, BelowReferenceConstraint(iconClose)),
                text = title
            )
        }
    }

    /**
     * Hides the popover through the passed observable when it is non-null, and returns true even
     * when it is null, so the back press always counts as consumed.
     */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        popoverVisibility?.set(false)
        return true
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    /**
     * These are read only when the header composes. They are plain properties, so assigning them
     * does not by itself trigger recomposition.
     */
    var iconRes = R.drawable.logo_station_information_close_view
    var title = ""

    private val headerState: MutableStateFlow<DaldaTraHeaderState> = y.c(DaldaTraHeaderState())
}
