/*
 * Holds one of three slot contents and draws it when invoked, and the secondary constructor used
 * to build it sets the kind. Each constructor packs its arguments into a kind tag, a boolean flag,
 * a no-argument callback and an untyped content value. invoke then casts content back to the type
 * that constructor stored.
 */
package app.state3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.header.CloseButton
import app.ui.header.ResetButton
import dk.brarono.common.designsystem.theme.OKTheme
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.chooseVehiclePrivacyCellContent

/**
 * Slot content shared by the service title row, the vehicle privacy cell and the filter header;
 * [kind] selects which of the three is drawn.
 */
class ComposeSlotLambda private constructor(
    private val kind: Int,
    private val showAction: Boolean,
    private val onClick: () -> Unit,
    private val content: Any,
) {

    constructor(
        description: String,
        trailingIcon: Boolean,
        onTrailingIconClick: () -> Unit,
    ) : this(0, trailingIcon, onTrailingIconClick, description)

    /**
     * For kind 1 the vehicle-cell click handler is stored as content, and the no-vehicles callback
     * is stored as onClick.
     */
    constructor(
        showVehicleDisplayCell: Boolean,
        onVehicleDisplayCellClick: (OkDevicesGetExtension) -> Unit,
        newEventNoMockVehicles: () -> Unit,
    ) : this(1, showVehicleDisplayCell, newEventNoMockVehicles, onVehicleDisplayCellClick)

    /**
     * For kind 2 the first lambda becomes the close action and the second becomes the reset
     * action.
     */
    constructor(
        cardTitle: () -> Unit,
        showCameraIcon: () -> Unit,
        iconAction: Boolean,
    ) : this(2, iconAction, cardTitle, showCameraIcon)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                Text(
                    content as String,
                    style = OKTheme.cviTypography.title,
                    color = OKTheme.appCviColors.navy100,
                )
                if (showAction) {
                    ServiceInfoButton(null, onClick)
                }
            }

            // Kind 1 needs a ColumnScope as scope, and any other value fails the cast.
            1 -> {
                (scope as ColumnScope).chooseVehiclePrivacyCellContent(
                    showAction,
                    content as (OkDevicesGetExtension) -> Unit,
                    onClick,
                )
            }

            else -> {
                CloseButton(null, onClick)
                ResetButton(null, content as () -> Unit, showAction)
            }
        }
    }
}
