// Stand-in for Firestore's datastore constants (shrunk to remote.g; Firestore is not served here):
// the response headers (d, lower case) whose values a stream logs when debug logging is on.
package com.google.firebase.firestore.remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class g {
    /** The headers a stream logs from the responses it receives. */
    public static final Set<String> d = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "date",
            "x-google-backends",
            "x-google-netmon-label",
            "x-google-service",
            "x-google-gfe-request-trace")));

    private g() {
    }
}
