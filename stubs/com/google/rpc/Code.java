// Stand-in for com.google.rpc.Code. The served proto-google-common-protos builds its Code on full
// protobuf-java (ProtocolMessageEnum), which can't stand beside the protobuf-javalite this app
// uses: the canonical RPC status codes with their numbers, and the lookup by number that protobuf
// enum verifiers use.
package com.google.rpc;

public enum Code {
    OK(0),
    CANCELLED(1),
    UNKNOWN(2),
    INVALID_ARGUMENT(3),
    DEADLINE_EXCEEDED(4),
    NOT_FOUND(5),
    ALREADY_EXISTS(6),
    PERMISSION_DENIED(7),
    RESOURCE_EXHAUSTED(8),
    FAILED_PRECONDITION(9),
    ABORTED(10),
    OUT_OF_RANGE(11),
    UNIMPLEMENTED(12),
    INTERNAL(13),
    UNAVAILABLE(14),
    DATA_LOSS(15),
    UNAUTHENTICATED(16);

    private final int number;

    Code(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** The code with this number, or null when no code has it. */
    public static Code forNumber(int value) {
        for (Code code : values()) {
            if (code.number == value) {
                return code;
            }
        }
        return null;
    }
}
