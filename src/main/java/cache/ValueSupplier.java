package cache;

import collections.CollectionUtils;

import kotlin.jvm.functions.Function0;

import coil3.decode.Decoder;

/**
 * Both modes return the same value: a one-element list of the stored decoder factory.
 */
public final class ValueSupplier implements Function0 {
    public final int mode;
    public final Decoder.Factory arg;

    public ValueSupplier(Decoder.Factory bar, int mode) {
        this.mode = mode;
        arg = bar;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return CollectionUtils.singletonList(arg);
            default:
                return CollectionUtils.singletonList(arg);
        }
    }
}
