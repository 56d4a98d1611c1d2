/*
 * Keeps one Kotlin Function0 supplier in a final field.
 */
package util;

import kotlin.jvm.functions.Function0;

public final class Function0Holder {

    public final Function0 supplier;

    public Function0Holder(Function0 supplier) {
        this.supplier = supplier;
    }
}
