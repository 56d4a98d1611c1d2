// Stand-in for Firebase Performance's PerfMetric proto (firebase-perf is not served here): one
// logged metric, a network request, a trace or gauges, put on a fresh Builder by its setter.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    private final NetworkRequestMetric networkRequestMetric;
    private final TraceMetric traceMetric;
    private final GaugeMetric gaugeMetric;

    private PerfMetric(Builder builder) {
        this.networkRequestMetric = builder.networkRequestMetric;
        this.traceMetric = builder.traceMetric;
        this.gaugeMetric = builder.gaugeMetric;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private NetworkRequestMetric networkRequestMetric;
        private TraceMetric traceMetric;
        private GaugeMetric gaugeMetric;

        private Builder() {
        }

        public Builder setNetworkRequestMetric(NetworkRequestMetric metric) {
            this.networkRequestMetric = metric;
            return this;
        }

        public Builder setTraceMetric(TraceMetric metric) {
            this.traceMetric = metric;
            return this;
        }

        public Builder setGaugeMetric(GaugeMetric metric) {
            this.gaugeMetric = metric;
            return this;
        }

        public PerfMetric build() {
            return new PerfMetric(this);
        }
    }
}
