/*
 * Enum verifier that accepts an int only if Code.forNumber knows it; an unknown number gives null
 * and so false.
 */
package evvanor;

import com.google.protobuf.Internal;
import com.google.rpc.Code;

public final class RpcCodeValidator implements Internal.EnumVerifier {
    public static final RpcCodeValidator INSTANCE = new RpcCodeValidator();

    @Override
    public final boolean isInRange(int value) {
        return Code.forNumber(value) != null;
    }
}
