/*
 * Reuses the list screen's view model and content composable, and narrows the collected state to
 * one group each time it changes. A loaded list with no matching identifier therefore becomes an
 * empty Content rather than an error. Refresh, retry and delete run in a coroutine scope
 * remembered inside the content, while the other callbacks go straight to the view model. The top
 * bar's back leaves the screen, but the content's onBack only clears the view model's search
 * state.
 */
package accessgroups

import access_groups.EVAccessGroupsContent
import access_groups.EvAccessGroupViewModel
import access_groups.TopBar
import access_groups.loadAccessGroups
import accessgroup.Content
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch

/**
 * The access groups screen narrowed to the group with [groupId]: the groups load as on the list
 * screen, and only the matching group's card is shown. Back leaves through the back dispatcher.
 */
@Composable
fun AccessGroupDetailScreen(groupId: String) {
    // Hilt scopes the view model to the current ViewModelStoreOwner, so it and its loaded groups
    // outlive recompositions.
    val accessGroupViewModel = hiltViewModel<EvAccessGroupViewModel>()
    // Collection pauses while the lifecycle is below STARTED and resumes from the latest state.
    val uiState by accessGroupViewModel.uiState.collectAsStateWithLifecycle()
    // With no dispatcher owner in the composition, onBack does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val onBack: () -> Unit = { backDispatcher?.onBackPressed() }

    // Keyed on groupId, the load runs again when the id changes and is cancelled when the screen
    // leaves the composition.
    LaunchedEffect(groupId) { loadAccessGroups(accessGroupViewModel) }

    // Loading and error states pass through unchanged; a loaded list keeps only this group.
    val groupState = when (val state = uiState.mainScreenState.state) {
        is Content -> uiState.copy(
            mainScreenState = uiState.mainScreenState.copy(
                state = Content(state.evAccessGroupsUI.filter { it.accessGroupIdentifier == groupId })
            )
        )
        else -> uiState
    }

    // The white background is applied before systemBarsPadding, so it also fills the area behind
    // the system bars.
    Scaffold(
        modifier = Modifier
            .background(Color.White)
            .systemBarsPadding(),
        topBar = { TopBar(onBack = onBack) },
        content = { contentPadding ->
            val coroutineScope = rememberCoroutineScope()

            EVAccessGroupsContent(
                contentPadding = contentPadding,
                modifier = Modifier.padding(contentPadding),
                uiState = groupState,
                onBack = accessGroupViewModel::clearSearchState,
                onRefresh = { coroutineScope.launch { loadAccessGroups(accessGroupViewModel) } },
                onRetry = { coroutineScope.launch { loadAccessGroups(accessGroupViewModel) } },
                onSelect = accessGroupViewModel::setSelectedAccessGroup,
                onChange = { coroutineScope.launch { accessGroupViewModel.deleteAccessGroup(it) } },
                onAction = accessGroupViewModel::showRemoveAccessGroupDialog,
                onSelectLocation = accessGroupViewModel::setLocationRedirect,
                onClose = accessGroupViewModel::hideMultipleLocationsBottomSheet,
            )
        }
    )
}
