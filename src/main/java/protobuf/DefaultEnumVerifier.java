/*
 * Implements o0_2 without declaring any fields or methods of its own.
 */
package protobuf;

import com.google.protobuf.o0_2;

public final class DefaultEnumVerifier implements o0_2 {
}
