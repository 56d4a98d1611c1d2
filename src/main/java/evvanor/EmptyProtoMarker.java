/*
 * Implements the protobuf interface o0_2 and adds no members of its own.
 */
package evvanor;

import com.google.protobuf.o0_2;

public final class EmptyProtoMarker implements o0_2 {
}
