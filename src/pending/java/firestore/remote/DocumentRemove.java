/*
 * Holds a protobuf lite message with a document string, a list of removed target ids and an
 * optional read time. The method m answers each MethodToInvoke request with a new instance, a
 * builder, field metadata, the default instance or a lazily built parser. The static block creates
 * DEFAULT_INSTANCE, which the builder, metadata and parser cases all reuse.
 */
package firestore.remote;

import builders.DocumentRemoveBuilder;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.h0_2;
import com.google.protobuf.i0_2;
import com.google.protobuf.m0_2;
import com.google.protobuf.q0_2;
import com.google.protobuf.q1_2;
import com.google.protobuf.u1;

public final class DocumentRemove
        extends i0_2
{
    public final com.google.protobuf.g2_2 getReadTime() {
        com.google.protobuf.g2_2 readTime = this.readTime_;
        // An unset read time is stored as null, so callers get the value of g2_2.A() instead.
        return readTime == null ? com.google.protobuf.g2_2.A() : readTime;
    }

    public static DocumentRemove getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(GeneratedMessageLite$MethodToInvoke invoke) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DocumentRemove();
            case NEW_BUILDER:
                return new DocumentRemoveBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "document_", "readTime_", "removedTargetIds_"};
                DocumentRemove defaultInstance = DEFAULT_INSTANCE;
                return new u1(defaultInstance,
                              "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                q1_2 parser = PARSER;
                // Double-checked locking on the volatile PARSER: the first read skips the lock
                // once it is set, and the second read stops two threads from each building a
                // parser.
                if (parser == null) {
                    synchronized (DocumentRemove.class) {
                        parser = PARSER;
                        if (parser == null) {
                            h0_2 newParser = new h0_2(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so no initialization check runs; the setter case below just
                // returns null.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private int removedTargetIdsMemoizedSerializedSize;

    private int bitField0_;
    /**
     * Tags 1, 6 and 4 belong to document, removed target ids and read time respectively.
     */
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    private String document_;
    private q0_2 removedTargetIds_;
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
    private com.google.protobuf.g2_2 readTime_;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    private static final DocumentRemove DEFAULT_INSTANCE;
    private static volatile q1_2 PARSER;

    public final String getDocument() {
        return this.document_;
    }

    public final q0_2 getRemovedTargetIdsList() {
        return this.removedTargetIds_;
    }
    static {
        DocumentRemove documentRemove = new DocumentRemove();
        DEFAULT_INSTANCE = documentRemove;
        i0_2.w(DocumentRemove.class, documentRemove);
    }

    public DocumentRemove()
    {
        // Defaults are an empty document, the list from m0_2.d and a null read time, which
        // getReadTime replaces.
        this.removedTargetIdsMemoizedSerializedSize = -1;
        this.document_ = "";
        this.removedTargetIds_ = m0_2.d;
        this.readTime_ = null;
    }

}
