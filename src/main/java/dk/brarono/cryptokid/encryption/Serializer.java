/*
 * Converts objects to and from Java serialization bytes, with an extra text re-encoding step that
 * deserialize undoes exactly.
 */
package dk.brarono.cryptokid.encryption;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class Serializer {
    public Serializer() {}

    public static <T extends Serializable> T deserialize(byte[] bytes)
            throws IOException, ClassNotFoundException, ClassCastException {
        // UTF-8 decoding followed by ISO-8859-1 encoding restores the exact bytes that serialize
        // started from.
        String s = new String(bytes, 0, bytes.length, "UTF-8");
        InputStream targetStream = new ByteArrayInputStream(s.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(targetStream);
        //noinspection unchecked
        return (T)objectInputStream.readObject();
    }

    public static byte[] serialize(Serializable object) throws IOException {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        ObjectOutputStream o = new ObjectOutputStream(s);
        o.writeObject(object);
        o.flush();
        // Each byte becomes one ISO-8859-1 character, which is then written as UTF-8: byte 0x41
        // stays one byte and byte 0xE9 becomes C3 A9, so the output can be up to twice as long.
        return s.toString("ISO-8859-1").getBytes("UTF-8");
    }
}
