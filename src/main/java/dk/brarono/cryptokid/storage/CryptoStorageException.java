package dk.brarono.cryptokid.storage;

/**
 * A value could not be read from or written to its storage.
 */
public class CryptoStorageException extends Exception {
}
