/*
 * Turns a no-argument function call into a coroutine launched in the given scope. Each invoke
 * builds a fresh block over the shared ChannelHolder, hands it to CoroutineLauncher.launch and
 * returns Unit right away. The variant fixed at construction chooses which block is built.
 */
package app.channel;

import kotlinx.coroutines.CoroutineScope;
import coroutinescope.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopeLauncher implements Function0 {
    public final int variant;
    public final CoroutineScope coroutineScope;
    public final ChannelHolder channelHolder;

    public ScopeLauncher(CoroutineScope coroutineScope, ChannelHolder channelHolder, int i) {
        this.variant = i;
        this.coroutineScope = coroutineScope;
        this.channelHolder = channelHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 uses ChannelHolderBlock. Variant 1 uses ChannelHolderVariantBlock with 0. Any
        // other value, such as 2 or 7, uses ChannelHolderVariantBlock with 1.
        switch (this.variant) {
            case 0:
                {
                    ChannelHolderBlock block = new ChannelHolderBlock(this.channelHolder, null);
                    // A new block is created per call, so invoking twice launches two separate
                    // coroutines on the same holder.
                    CoroutineLauncher.launch(this.coroutineScope, null, null, block, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ChannelHolderVariantBlock block = new ChannelHolderVariantBlock(this.channelHolder, null, 0);
                    CoroutineLauncher.launch(this.coroutineScope, null, null, block, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ChannelHolderVariantBlock block = new ChannelHolderVariantBlock(this.channelHolder, null, 1);
                    CoroutineLauncher.launch(this.coroutineScope, null, null, block, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
