package scrolling

import kotlinx.coroutines.channels.Channel

/** Scroll requests for a list: each distance sent into [deltas] is scrolled by, in the order sent. */
class ScrollRequests {
    val deltas: Channel<Float> = Channel(Channel.UNLIMITED)
}
