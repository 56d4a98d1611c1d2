/*
 * Keeps a protobuf default instance and the parser obtained from it by a GET_PARSER request, with
 * limit fixed at -1. A static ThreadLocal cache is declared here.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode.cb_2;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.i0_2;
import com.google.protobuf.q1_2;

import io.grpc.x0_2;

public final class ProtoParserHolder implements x0_2 {
    public static final ThreadLocal cache = new ThreadLocal();
    public final com.google.protobuf.a_2 defaultInstance;
    public final q1_2 parser;
    public final int limit;

    public ProtoParserHolder(com.google.protobuf.a_2 defaultInstance) {
        cb_2.j(defaultInstance, "defaultInstance cannot be null");
        this.defaultInstance = defaultInstance;
        // The parser is fetched once, at construction; a defaultInstance that is not an i0_2 fails
        // here with ClassCastException.
        this.parser = (q1_2) ((i0_2) defaultInstance).m(GeneratedMessageLite$MethodToInvoke.GET_PARSER);
        this.limit = -1;
    }
}
