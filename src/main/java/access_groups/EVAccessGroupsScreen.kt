/*
 * Renders the access groups screen: a white top bar with a back arrow above content chosen from
 * the view model's UI state. EVAccessGroupsScreen gets the Hilt view model, collects its uiState
 * with lifecycle awareness, starts the first load once and wires the content callbacks to view
 * model methods. EVAccessGroupsContent overlays the delete dialog and the multiple-locations sheet
 * when their flags are set. Below them it shows loading, error or list content, depending on
 * mainScreenState.state. State flows down from the view model, and events flow back up through the
 * lambdas.
 */
package access_groups

import accessgroup.AccessGroupLocationUI
import accessgroup.Content
import accessgroup.ErrorState
import accessgroup.EVAccessGroupScreenUIState
import accessgroup.EVAccessGroupUI
import accessgroup.AccessGroupStates.Loading as Preparing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.accessgroup.AccessGroupMultipleLocationsBottomSheet
import app.ui.compose3.EVChargingGuideCard
import kotlinx.coroutines.launch

/**
 * Reads everything from uiState and reports every interaction through the lambdas, so apart from
 * the remembered list content it keeps no state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EVAccessGroupsContent(
    modifier: Modifier,
    contentPadding: PaddingValues,
    uiState: EVAccessGroupScreenUIState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onSelect: (data: EVAccessGroupUI) -> Unit,
    onChange: (type: String) -> Unit,
    onAction: () -> Unit,
    onClose:()->Unit,
    onSelectLocation: (AccessGroupLocationUI) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        val deleteDialogState = uiState.deleteAccessGroupDialogState

        // While showDeleteAccessGroupDialog is true the dialog stays composed; confirming calls
        // onRefresh, which the screen turns into deleting the group named by
        // deleteAccessGroupDialogState.accessGroupIdentifier.
        if (deleteDialogState.showDeleteAccessGroupDialog) {
            // The dismiss callback receives onBack, which the screen wires to hiding this dialog
            // rather than to navigation.
            DeleteAccessGroupDialog(onConfirm = onRefresh, onDismiss = onBack)
        }

        val multipleLocationsDialogState = uiState.multipleLocationsDialogState

        // Closing is reported through onClose; the sheet disappears only once show turns false in
        // the next UI state.
        if (multipleLocationsDialogState.show) {
            AccessGroupMultipleLocationsBottomSheet(
                organizationName = multipleLocationsDialogState.organizationName,
                organizationLogoLink = multipleLocationsDialogState.organizationLogoLink,
                compactOrganizationLogoLink = multipleLocationsDialogState.compactOrganizationLogoLink,
                accessType = multipleLocationsDialogState.accessType,
                accessGroupLocations = multipleLocationsDialogState.accessGroupLocations,
                onCloseClick = onClose,
                onLocationClick = onSelectLocation,
            )

            LaunchedEffect(Unit) { }
        }

        // The Scaffold's padding is applied here so the column starts below the top bar.
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Binding screenState lets the ErrorState and Content branches read their fields
            // through a smart cast; Preparing is matched by equality rather than by an is-check.
            when (val screenState = uiState.mainScreenState.state) {
                Preparing -> {
                    // Uses the same card and padding as the error branch; only the argument given
                    // to DependencyProvider differs.
                    EVChargingGuideCard(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        ),
                        onClick = { DependencyProvider(3).invoke() },
                    )

                    AccessGroupsLoading()
                }

                is ErrorState -> {
                    EVChargingGuideCard(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        ),
                        onClick = { DependencyProvider(4).invoke() },
                    )

                    // The weights split the column's leftover height 1:2 around the error screen,
                    // so with 300dp left over, 100dp goes above it and 200dp below.
                    Spacer(modifier = Modifier.weight(1f))

                    // isRetryLoading comes from the current ErrorState, so the error screen
                    // reflects whatever flag the last state update set.
                    ErrorScreen(screenState.isRetryLoading, onRetryClick = onRetry)

                    Spacer(modifier = Modifier.weight(2f))
                }

                is Content -> {
                    // The lambda is rebuilt only when one of the keys changes by equality; for
                    // example, a new uiState with an identical Content and the same callbacks
                    // reuses the earlier lambda.
                    val content = remember(screenState, uiState, onSelect, onChange, onAction) {
                        AccessGroupsListContent(
                            state = screenState,
                            uiState = uiState,
                            onSelect = onSelect,
                            onChange = onChange,
                            onAction = onAction,
                        )
                    }

                    // content is the LazyListScope builder returned by AccessGroupsListContent, so
                    // every list row comes from that function.
                    LazyColumn(content = content)
                }
            }
        }
    }
}

/**
 * Entry point for the screen; onBack is used only by the top bar's arrow, while the content's own
 * onBack goes to clearSearchState.
 */
@Composable
fun EVAccessGroupsScreen(
    onBack: () -> Unit,
) {
    val accessGroupViewModel = hiltViewModel<EvAccessGroupViewModel>()
    // Reading uiState.value inside the Scaffold content subscribes that scope, so each new
    // emission recomposes the content with the latest state.
    val uiState = accessGroupViewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key never changes, so recomposition does not restart this load; it runs again only
    // when the screen enters composition anew.
    LaunchedEffect(Unit) { loadAccessGroups(accessGroupViewModel) }

    // In onRefresh the identifier is read before clearSearchState runs, so the launched delete
    // uses the value as it stood. The remembered scope is cancelled when this content leaves
    // composition, which also cancels any pending delete or retry. onChange and onAction both open
    // the remove dialog.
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
                uiState = uiState.value,
                onBack = accessGroupViewModel::clearSearchState,
                onRefresh = {
                    // The delete dialog's confirmation: the group it asks about is left, then the list loads again.
                    val accessGroupIdentifier = uiState.value.deleteAccessGroupDialogState.accessGroupIdentifier
                    accessGroupViewModel.clearSearchState()
                    coroutineScope.launch { accessGroupViewModel.deleteAccessGroup(accessGroupIdentifier) }
                },
                onRetry = { coroutineScope.launch { loadAccessGroups(accessGroupViewModel) } },
                onSelect = accessGroupViewModel::setSelectedAccessGroup,
                onChange = accessGroupViewModel::showRemoveAccessGroupDialog,
                onAction = accessGroupViewModel::showRemoveAccessGroupDialog,
                onSelectLocation = accessGroupViewModel::setLocationRedirect,
                onClose = accessGroupViewModel::hideMultipleLocationsBottomSheet,
            )
        }
    )
}

/**
 * The title slot is empty, so the bar shows only the back arrow on a white container with a
 * shadow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(onBack: () -> Unit) {
    CenterAlignedTopAppBar(
        modifier = Modifier.shadow(
            elevation = 4.dp,
            spotColor = Color.Black,
        ),
        title = { },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The AutoMirrored arrow flips direction in right-to-left layouts.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.White,
            navigationIconContentColor = Color.Black,
            titleContentColor = Color.White,
            actionIconContentColor = Color.Black,
        )
    )
}
