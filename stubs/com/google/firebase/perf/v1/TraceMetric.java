// Stand-in for Firebase Performance's TraceMetric proto (firebase-perf is not served here): a
// named trace, built by its Builder (h() builds it).
package com.google.firebase.perf.v1;

public final class TraceMetric {
    private final String name;

    private TraceMetric(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        /** Builds the trace. */
        public TraceMetric h() {
            return new TraceMetric(name);
        }
    }
}
