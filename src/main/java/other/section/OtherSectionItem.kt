package other.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import bottomsheet.showItem

/**
 * One row of the "other" section: the state's icon, title, subtitle and trailing arrow. A tap hands
 * the state itself to [onItemClick]; the click lambda is kept until the state or the callback changes.
 */
@Composable
fun OtherSectionItem(state: OtherSectionState, onItemClick: (OtherSectionState) -> Unit) {
    val onClick = remember(onItemClick, state) { { onItemClick(state) } }
    showItem(
        stringResource(state.titleRes),
        stringResource(state.subtitleRes),
        onClick,
        Modifier,
        state.iconRes,
        state.trailingIconRes,
    )
}
