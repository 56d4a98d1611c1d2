package app.channel;

import statecontainers.Channel;
import statecontainers.ChannelSender;
import statecontainers.FlowUtils;

public final class ChannelHolder {
    public final String name;
    public final Channel channel;
    public final ChannelSender sender;

    public ChannelHolder(String str) {
        this.name = str;
        // Each holder creates one channel, and the sender wraps that same instance, so sends reach
        // this holder's channel.
        Channel channelCreateChannel = FlowUtils.createChannel(1, 0, null, 6);
        this.channel = channelCreateChannel;
        this.sender = new ChannelSender(channelCreateChannel);
    }
}
