/*
 * Contract for converting an Exception into a Promise whose type arguments are ErrorMessage,
 * Throwable and Object.
 */
package app.errors;

import dk.brarono.componentkit3.Promise;

public interface PromiseMapper {
    Promise<ErrorMessage, Throwable, Object> toPromise(Exception error);
}
