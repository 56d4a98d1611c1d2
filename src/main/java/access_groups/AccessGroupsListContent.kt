package access_groups

import accessgroup.Content
import accessgroup.EVAccessGroupScreenUIState
import accessgroup.EVAccessGroupUI
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer

/**
 * The access-groups list: one card per group, each followed by a 24dp gap. "See more" and
 * "complete setup" open the group's locations ([onSelect]); "remove access" leaves the group
 * ([onChange] with its identifier asks whether to, in the delete dialog) and stays disabled while the delete dialog is up. Whether a card
 * offers removal or setup follows the onboarding-finished state.
 */
internal fun AccessGroupsListContent(
    state: Content,
    uiState: EVAccessGroupScreenUIState,
    onSelect: (EVAccessGroupUI) -> Unit,
    onChange: (String) -> Unit,
    onAction: () -> Unit,
): LazyListScope.() -> Unit = {
    items(state.evAccessGroupsUI, key = { it.accessGroupIdentifier }) { group ->
        AccessGroupCard(
            organizationName = group.organizationName,
            imageUrl = group.compactOrganizationLogoLink,
            connectorCount = group.connectorCount,
            locations = group.locations,
            accessType = group.accessType,
            enabled = !uiState.deleteAccessGroupDialogState.showDeleteAccessGroupDialog,
            selected = uiState.onboardingSetupFinishedState,
            onSeeMoreClicked = { onSelect(group) },
            onRemoveAccessClicked = { onChange(group.accessGroupIdentifier) },
            onCompleteSetupClicked = { onSelect(group) },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        VSpacer(24.dp)
    }
}
