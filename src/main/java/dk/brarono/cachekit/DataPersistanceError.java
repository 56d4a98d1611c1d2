/*
 * Lists four kinds of failure for storing, reading or deleting data.
 */
package dk.brarono.cachekit;

enum DataPersistanceError {
    persistenceFailed,
    retrievalFailed,
    deletionFailed,
    dataDoesNotExist
}
