/*
 * Declares a key-based store where deleting, persisting and retrieving Data each take a Context
 * and return a Promise typed with IOException.
 */
package dk.brarono.cachekit;

import android.content.Context;

import dk.brarono.componentkit3.Promise;

import java.io.IOException;

public interface DataPersistenceInterface {
    Promise<Boolean, IOException, Void> deleteData(String key, Context context);

    Promise<Boolean, IOException, Void> persist(Data data, String key, Context context);

    Promise<Data, IOException, Void> retrieveData(String key, Context context);
}
