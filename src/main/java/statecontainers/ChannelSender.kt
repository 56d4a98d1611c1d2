package statecontainers

import kotlinx.coroutines.flow.asSharedFlow

/**
 * The collecting side of a channel, a MutableSharedFlow: what is emitted into the channel arrives
 * in [flow].
 */
class ChannelSender(channel: kotlinx.coroutines.flow.MutableSharedFlow<Any?>) {
    val flow: kotlinx.coroutines.flow.SharedFlow<Any?> = channel.asSharedFlow()
}
