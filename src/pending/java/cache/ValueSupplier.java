package cache;

import collections.CollectionUtils;

import kotlin.jvm.functions.Function0;

import model.Bar;

/**
 * Both modes return the same value: CollectionUtils.resolve applied to the stored Bar.
 */
public final class ValueSupplier implements Function0 {
    public final int mode;
    public final Bar arg;

    public ValueSupplier(Bar bar, int mode) {
        this.mode = mode;
        arg = bar;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return CollectionUtils.resolve(arg);
            default:
                return CollectionUtils.resolve(arg);
        }
    }
}
