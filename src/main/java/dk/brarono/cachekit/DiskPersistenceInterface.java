/*
 * Declares deleting, persisting and retrieving Data by string key, with no Context, each returning
 * a Promise.
 */
package dk.brarono.cachekit;

import dk.brarono.componentkit3.Promise;

import java.io.IOException;

public interface DiskPersistenceInterface {
    Promise<Boolean, IOException, Void> deleteData(String key);

    Promise<Boolean, IOException, Void> persist(Data data, String key);

    Promise<Data, IOException, Void> retrieveData(String key);
}
