// Stand-in for Firebase Performance's GaugeMetric proto (firebase-perf is not served here): the
// gauge readings of one session, as the transport manager logs them.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
