/*
 * Accepts an enum number exactly when BundledQuery$LimitType.forNumber returns a constant for it,
 * offered as one shared INSTANCE for protobuf enum range checks.
 */
package protobuf;

import com.google.firestore.bundle.BundledQuery$LimitType;
import com.google.protobuf.Internal;

public final class BundledQueryLimitTypeVerifier implements Internal.EnumVerifier {
    public static final BundledQueryLimitTypeVerifier INSTANCE = new BundledQueryLimitTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        return BundledQuery$LimitType.forNumber(number) != null;
    }
}
