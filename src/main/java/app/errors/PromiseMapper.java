package app.errors;

import dk.brarono.componentkit3.Promise;

/**
 * Turns an Exception into a Promise; implementations decide its result.
 */
public interface PromiseMapper {
    Promise toPromise(Exception error);
}
