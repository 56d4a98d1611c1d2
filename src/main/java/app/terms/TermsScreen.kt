/*
 * Shows the terms page in a web view under a top bar with a back action, reading the page address
 * from a view model's state flow.
 */
package app.terms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.ui.components.TopBarScaffold

import dk.brarono.okbilistkit.R

@Composable
fun TermsScreen(
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TermsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value recomposes the screen.
    val termsHtml by viewModel.termsHtml.collectAsStateWithLifecycle()

    TermsScreenContent(
        modifier = modifier,
        onBackPress = onBackPress,
        termsHtml = termsHtml,
    )
}

/**
 * Takes the address as a plain value instead of a flow, so this part holds no view model.
 */
@Composable
fun TermsScreenContent(
    termsHtml: String,
    onBackPress: () -> Unit,
    modifier: Modifier,
) {
    TopBarScaffold(
        false,
        onBack = onBackPress,
        modifier = modifier,
        title = stringResource(R.string.settings_title_terms),
        content = {
            WebView(url = termsHtml)
        },
    )
}
