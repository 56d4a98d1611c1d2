/*
 * Pairs a name with a shared flow and a sender built on that flow. Values sent through the sender
 * go into the same flow object that the channel field exposes to collectors.
 */
package app.channel;

import kotlinx.coroutines.flow.MutableSharedFlow;
import statecontainers.ChannelSender;
import statecontainers.FlowUtils;

public final class ChannelHolder {
    public final String name;
    public final MutableSharedFlow<Object> channel;
    public final ChannelSender sender;

    public ChannelHolder(String str) {
        this.name = str;
        MutableSharedFlow<Object> channelCreateChannel = FlowUtils.createChannel(1, 0, null, 6);
        this.channel = channelCreateChannel;
        // The sender wraps the exact instance stored in channel, so both fields always refer to
        // one flow.
        this.sender = new ChannelSender(channelCreateChannel);
    }
}
