/*
 * Builder whose starting message goes straight to the protobuf base builder.
 */
package firestore.remote;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderC
        extends GeneratedMessageLite.Builder
{

    public MessageBuilderC(GeneratedMessageLite message) {
        super(message);
    }
}
