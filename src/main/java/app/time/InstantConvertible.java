/*
 * Contract for values that can be expressed as a kotlin.time Instant.
 */
package app.time;

import kotlin.time.Instant;

public interface InstantConvertible {

    Instant toInstant();
}
