/*
 * Builder whose starting message goes straight to the protobuf base builder.
 */
package firestore.remote;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderA
        extends GeneratedMessageLite.Builder
{

    public MessageBuilderA(GeneratedMessageLite message) {
        super(message);
    }
}
