/*
 * Shows the front page's messages in a layout picked by how many there are. MessagesContent
 * animates between successive lists, handing each target list to messagesAnimatedContent. That
 * function draws a placeholder for no messages, one full-width card for a single message, or
 * MessagesCarousel, a horizontal pager of fixed-width cards, for two or more. A tap on the single
 * card calls the callback and then dispatches a front-page analytics event; a tap on a carousel
 * card only calls the callback. The previews run sample data through mapToForYouMessages and pass
 * click handlers that do nothing.
 */
package shape.dk.okbil.pages.frontpage.foryou

import app.action.EventDispatcher
import app.action.MessagesAction
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.screens.compose.MessageItem
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.trackingkit.tracking.AnalyticsTracker

/**
 * Sample message for the previews below, which turn it into ForYouMessage items with
 * mapToForYouMessages before display.
 */
val previewMessage = Message(
    "Title",
    "Subtitle",
    null,
    emptyList(),
    false,
    emptyList(),
    "2021-09-21T00:00:00Z",
    "1",
    null,
    null,
    null,
    null,
    Message.FrontPageMessage("Title", "https://example.com/image.jpg", 1, "tag")
)

@Composable
fun MessagesCarousel(
    messages: List<ForYouMessage>,
    onMessageClicked: (ForYouMessage) -> Unit,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // The page count is a lambda, so the pager reads messages.size again when the list changes;
    // each page index must stay below that size for messages[page] to succeed.
    val messagePagerState = rememberPagerState(pageCount = { messages.size })
    // Pages are fixed at 265dp with 12dp between them. contentPadding insets the first and last
    // pages while neighbouring pages can scroll into the padding.
    HorizontalPager(
        state = messagePagerState,
        contentPadding = values,
        pageSize = PageSize.Fixed(265.dp),
        pageSpacing = 12.dp,
    ) { page ->
        val message = messages[page]
        // The width matches the fixed page size, and a 1.4 ratio makes each card about 189dp high
        // (265 / 1.4 ≈ 189.3).
        MessageItem(
            modifier = Modifier
                .width(265.dp)
                .aspectRatio(1.4f),
            title = message.title,
            imageUrl = message.imageUrl,
            subtitle = message.textOverlay,
            onClick = {
                invokeMessagesCarouselClick(onMessageClicked, message)
            }
        )
    }
}

/**
 * One page of the messages carousel, as the pager's page lambda draws it: the [page]th of
 * [messages] (ForYouMessage items) as a message card that hands its message to [onMessageClicked].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun invokeMessagesCarouselPage(
    messages: List<*>,
    onMessageClicked: Function1<*, Unit>,
    scope: PagerScope,
    page: Int,
) {
    // The unchecked cast throws ClassCastException if the element at page is not a ForYouMessage.
    val message = messages[page] as ForYouMessage
    MessageItem(
        modifier = Modifier
            .width(265.dp)
            .aspectRatio(1.4f),
        title = message.title,
        imageUrl = message.imageUrl,
        subtitle = message.textOverlay,
        onClick = {
            invokeMessagesCarouselClick(onMessageClicked as (ForYouMessage) -> Unit, message)
        }
    )
}

/**
 * Forwards the tapped carousel message to the callback and sends no analytics event.
 */
fun invokeMessagesCarouselClick(onMessageClicked: (ForYouMessage) -> Unit, message: ForYouMessage) {
    onMessageClicked(message)
}

/**
 * The callback runs before the front-page MessagesAction event is dispatched, so a callback that
 * throws stops the event from being sent.
 */
fun invokeMessagesContentClick(onMessageClicked: (ForYouMessage) -> Unit, message: ForYouMessage) {
    onMessageClicked(message)
    EventDispatcher.sendEvent(
        AnalyticsTracker.Event.frontPage(
            MessagesAction
        )
    )
}

@Composable
fun MessagesContent(
    messages: List<ForYouMessage>,
    onMessageClicked: (ForYouMessage) -> Unit,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // AnimatedContent compares target lists by equality, so a new list with the same messages
    // causes no transition. Each composed state gets its own target list as `it`.
    AnimatedContent(
        targetState = messages,
        label = "messages"
    ) {
        messagesAnimatedContent(values, messages, onMessageClicked, it)
    }
}

/**
 * The messages content for the list [shown] is animating to: a placeholder for an empty list, one
 * message full width, or the carousel for two or more ([messages] is the current list).
 */
@Composable
fun messagesAnimatedContent(
    values: PaddingValues,
    messages: List<ForYouMessage>,
    onMessageClicked: (ForYouMessage) -> Unit,
    shown: List<ForYouMessage>,
) {
    // Branch order matters: the empty check comes first, then exactly one message, so the carousel
    // only ever gets two or more.
    when {
        shown.isEmpty() -> {
            // The outer padding is applied before the background, so the surface colour sits
            // inside the caller's insets. The block has a fixed 184dp height, and the text gets a
            // further 32dp of horizontal padding.
            Column(
                modifier = l5_2.g(
                    Modifier
                        .padding(values)
                        .fillMaxWidth()
                        .height(184.dp),
                    12
                )
                    .background(OKTheme.colors.appColors.surface)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.you_don_t_have_any_messages),
                    style = OKTheme.typography.body.copy(
                        color = OKTheme.themeColors.Navy100
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // A single message fills the width at a 1.8 ratio; at 360dp wide that is 200dp high. Its
        // tap goes through invokeMessagesContentClick, which also dispatches the analytics event.
        shown.size == 1 -> {
            val message = shown.first()
            MessageItem(
                modifier = Modifier
                    .padding(values)
                    .fillMaxWidth()
                    .aspectRatio(1.8f),
                title = message.title,
                imageUrl = message.imageUrl,
                subtitle = message.textOverlay,
                onClick = {
                    invokeMessagesContentClick(onMessageClicked, message)
                }
            )
        }

        else -> {
            // Uses shown rather than messages, so content that is animating out keeps drawing its
            // own list.
            MessagesCarousel(
                messages = shown,
                onMessageClicked = onMessageClicked,
                values = values
            )
        }
    }
}

@Preview
@Composable
private fun Preview_MessagesContent_Empty() {
    // The Box paints the app background behind the content, and the 20dp padding is passed
    // positionally as values.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(OKTheme.colors.appColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        MessagesContent(
            messages = emptyList(),
            onMessageClicked = ::invokePreviewMessagesContentEmptyClick,
            PaddingValues(20.dp)
        )
    }
}

@Preview
@Composable
private fun Preview_MessagesContent_OneItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(OKTheme.colors.appColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // A single-item list exercises the full-width card branch.
        MessagesContent(
            messages = listOf(previewMessage).mapToForYouMessages(),
            onMessageClicked = ::invokePreviewMessagesContentOneItemClick,
            PaddingValues(20.dp)
        )
    }
}

@Preview
@Composable
private fun Preview_MessagesView_Messages() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(OKTheme.colors.appColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Three copies of the sample message take the carousel branch.
        MessagesContent(
            messages = listOf(
                previewMessage,
                previewMessage,
                previewMessage
            ).mapToForYouMessages(),
            onMessageClicked = ::invokePreviewMessagesViewClick,
            PaddingValues(20.dp)
        )
    }
}

/** The previews' message clicks: a preview opens no message. */
fun invokePreviewMessagesContentEmptyClick(message: ForYouMessage) = Unit

/**
 * Preview click handler that does nothing.
 */
fun invokePreviewMessagesContentOneItemClick(message: ForYouMessage) = Unit

/**
 * Preview click handler that does nothing.
 */
fun invokePreviewMessagesViewClick(message: ForYouMessage) = Unit
