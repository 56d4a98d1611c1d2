/*
 * Turns input from an android.util.JsonReader into an Object, throwing IOException when reading
 * fails.
 */
package app.dispatch7;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader {
  Object read(JsonReader reader) throws IOException;
}
