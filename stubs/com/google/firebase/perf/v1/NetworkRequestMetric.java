// Stand-in for Firebase Performance's NetworkRequestMetric proto (firebase-perf is not served
// here): one traced network request, as the transport manager logs it.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
