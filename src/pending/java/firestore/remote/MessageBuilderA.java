package firestore.remote;

import com.google.protobuf.g0;
import com.google.protobuf.i0_2;

public final class MessageBuilderA
        extends g0
{

    public MessageBuilderA(i0_2 message) {
        super(message);
    }
}
