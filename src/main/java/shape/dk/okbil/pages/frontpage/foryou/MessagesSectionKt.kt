/*
 * Renders the front page's messages block from a ForYouFrontPageUiState. MessagesSection wraps the
 * body in AnimatedContent, which calls messagesSectionContent with the state it is drawing. That
 * function picks a loading, permission or message-list body and places it under a shared
 * MessagesHeader with a 12 dp gap. Callbacks pass straight through, so the caller handles header
 * clicks, permission requests and ignoring a message; unset callbacks do nothing. The previews
 * render each state on a white full-width box with 20 dp padding.
 */
package shape.dk.okbil.pages.frontpage.foryou

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.screens.compose.MessagesHeader
import app.ui.common.VSpacer

import dk.brarono.okbilistkit.entities.messages.Message

/**
 * values is applied inside the animated content rather than through modifier, so the padding moves
 * with each body during a transition while modifier shapes the animation container.
 */
@Composable
fun MessagesSection(
    state: ForYouFrontPageUiState,
    modifier: Modifier = Modifier,
    onHeaderClick: () -> Unit = { /* NO-OP */ },
    onIgnoreMessage: (ForYouMessage) -> Unit = ::handleSectionMessage,
    onRequestPermission: () -> Unit = { /* NO-OP */ },
    values: PaddingValues = PaddingValues(0.dp),
) {
    // On a state change the old and new bodies are animated between. The lambda gets the state
    // that body belongs to, which during a transition can differ from state, so only targetState
    // is read inside.
    AnimatedContent(
        modifier = modifier,
        targetState = state,
        label = "messagesSection",
    ) { targetState ->
        messagesSectionContent(values, onHeaderClick, onRequestPermission, onIgnoreMessage, targetState)
    }
}

/**
 * The messages section for the state [targetState] it is animating to: the header above a
 * loading, permission-request or message-list body. [values] pads the section.
 */
@Composable
fun messagesSectionContent(
    values: PaddingValues,
    onHeaderClick: () -> Unit,
    onRequestPermission: () -> Unit,
    onIgnoreMessage: (ForYouMessage) -> Unit,
    targetState: ForYouFrontPageUiState,
) {
    when (targetState) {
        // Loading and RequiresPermission apply all four sides of values to a single Column.
        ForYouFrontPageUiState.Loading ->
            Column(modifier = Modifier.padding(values)) {
                MessagesHeader(onSeeMoreClicked = onHeaderClick)
                12.dp.VSpacer()
                MessagesLoading(modifier = Modifier.fillMaxWidth())
            }
        ForYouFrontPageUiState.RequiresPermission ->
            Column(
                modifier = Modifier.padding(values)
            ) {
                MessagesHeader(onSeeMoreClicked = onHeaderClick)
                12.dp.VSpacer()
                MessagesRequirePermission(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onRequestPermission
                )
            }
        is ForYouFrontPageUiState.Content -> {
            // An empty message list returns before anything is emitted, so the whole section
            // disappears, header included, rather than showing a header over nothing.
            if (targetState.messages.isEmpty()) return

            // Horizontal padding is always resolved for a left-to-right layout
            val layoutDirection = LayoutDirection.Ltr

            // Only vertical padding goes on the Column. The horizontal insets are split off below
            // so the header and the list can each handle them separately.
            Column(
                modifier = Modifier
                    .padding(top = values.calculateTopPadding(), bottom = values.calculateBottomPadding())
            ) {
                MessagesHeader(
                    modifier = Modifier.padding(
                        start = values.calculateStartPadding(layoutDirection),
                        end = values.calculateEndPadding(layoutDirection)
                    ),
                    onSeeMoreClicked = onHeaderClick
                )
                12.dp.VSpacer()
                // Start and end insets are handed to MessagesContent as PaddingValues instead of
                // being wrapped around it, which keeps its edges in line with the header's
                // padding.
                MessagesContent(
                    targetState.messages,
                    onIgnoreMessage,
                    PaddingValues(
                        start = values.calculateStartPadding(layoutDirection),
                        end = values.calculateEndPadding(layoutDirection)
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview_MessagesView_Loading() {
    Box(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)) {
        MessagesSection(state = ForYouFrontPageUiState.Loading, values = PaddingValues(20.dp))
    }
}

@Preview
@Composable
private fun Preview_MessagesView_Messages() {
    // One sample message is reused three times below to show a multi-item list.
    val message = Message(
        "Title",
        "Subtitle",
        null,
        emptyList(),
        false,
        emptyList(),
        "2021-09-21T00:00:00Z",
        "1",
        campaignName = null,
        messageNumber = null,
        frontPageMessage = Message.FrontPageMessage(
            title = "Title",
            imageUrl = "https://example.com/image.jpg",
            type = 1,
            textOverlay = "Some text"
        )
    )
    Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        MessagesSection(
            state = ForYouFrontPageUiState.Content(listOf(message, message, message).mapToForYouMessages()),
            values = PaddingValues(20.dp)
        )
    }
}

@Preview
@Composable
private fun Preview_MessagesView_NoPermission() {
    Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        MessagesSection(
            state = ForYouFrontPageUiState.RequiresPermission,
            values = PaddingValues(20.dp)
        )
    }
}

/** MessagesSection's default for onIgnoreMessage: a message is left as it is (NO-OP). */
fun handleSectionMessage(message: ForYouMessage) = Unit
