/*
 * InputStream over a message that is drained lazily. While the message is held, a bulk read whose
 * length covers the value h(null) returns writes straight into the caller's array through an s
 * output. A smaller read instead turns the bytes from i() into a ByteArrayInputStream that serves
 * this and later reads. Once the message is consumed its field is nulled, so after that every read
 * goes to the buffer or returns -1.
 */
package app.proto;

import com.google.protobuf.i0_2;
import com.google.protobuf.q1_2;
import com.google.protobuf.s;
import com.google.protobuf.u;

import io.grpc.e0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public final class ProtoInputStream extends InputStream implements e0_2 {
    public ByteArrayInputStream buffered;
    public i0_2 message;
    public final q1_2 parser;

    public ProtoInputStream(i0_2 message, q1_2 parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buf, int offset, int length) throws IOException {
        i0_2 messageToStream = this.message;
        if (messageToStream != null) {
            int size = messageToStream.h(null);
            // A size of 0 ends the stream at once: both fields are dropped and -1 is returned
            // without writing anything.
            if (size == 0) {
                this.message = null;
                this.buffered = null;
                return -1;
            } else if (length >= size) {
                Logger logger = u.d;
                // The output spans offset to offset+size, not length, so the direct write fills
                // exactly size bytes of the caller's array.
                s output = new s(buf, offset, size);
                this.message.j(output);
                // Only a zero result from Y() after the write counts as complete; otherwise it
                // throws and leaves message set.
                if (output.Y() == 0) {
                    this.message = null;
                    this.buffered = null;
                    return size;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                // Partial read: the bytes are buffered and the message dropped, then control falls
                // through to serve the first chunk from the buffer.
                this.buffered = new ByteArrayInputStream(this.message.i());
                this.message = null;
            }
        }
        ByteArrayInputStream stream = this.buffered;
        if (stream != null) {
            return stream.read(buf, offset, length);
        }
        return -1;
    }

    @Override // java.io.InputStream
    public final int available() {
        i0_2 messageToStream = this.message;
        if (messageToStream != null) {
            // While the message is held, the value from h(null) is reported without building the
            // buffer.
            return messageToStream.h(null);
        }
        ByteArrayInputStream stream2 = this.buffered;
        if (stream2 != null) {
            return stream2.available();
        }
        return 0;
    }

    @Override // java.io.InputStream
    public final int read() {
        // Single-byte reads always take the buffered path, even when a direct write would have
        // fit.
        if (this.message != null) {
            this.buffered = new ByteArrayInputStream(this.message.i());
            this.message = null;
        }
        ByteArrayInputStream stream2 = this.buffered;
        if (stream2 != null) {
            return stream2.read();
        }
        return -1;
    }
}
