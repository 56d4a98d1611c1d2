package api;

public final class PspRetrofitSingletons extends ServiceBase {
    /**
     * The two strategies a service is built with: primary (Gson) and fallback (kotlinx
     * serialization). They are two separate instances, so primary and fallback are never the same
     * object.
     */
    public static final PspRetrofitSingletons primary = new PspRetrofitSingletons();
    public static final PspRetrofitSingletons fallback = new PspRetrofitSingletons();
}
