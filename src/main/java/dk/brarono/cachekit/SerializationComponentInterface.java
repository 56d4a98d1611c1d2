/*
 * Declares turning objects into Data and Data back into a requested class, asynchronously.
 */
package dk.brarono.cachekit;

import dk.brarono.componentkit3.Promise;

import java.io.IOException;

public interface SerializationComponentInterface {
    <T> Promise<T, IOException, Void> deserialize(Data data, Class<T> type);

    Promise<Data, IOException, Void> serialize(Object object);
}
