/*
 * Single-method interface exposing a PendingResult through getResult().
 */
package app.image.request;

import coroutinescope.PendingResult;

public interface ResultProvider {
    PendingResult getResult();
}
