/*
 * Builder whose starting message goes straight to the protobuf base builder.
 */
package firestore.remote;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilderB
        extends GeneratedMessageLite.Builder
{

    public MessageBuilderB(GeneratedMessageLite message) {
        super(message);
    }
}
