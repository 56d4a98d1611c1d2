package api;

public final class PspRetrofitSingletons extends ServiceBase {
    /**
     * These are two separate instances, so INSTANCE and INSTANCE2 are never the same object.
     */
    public static final PspRetrofitSingletons INSTANCE = new PspRetrofitSingletons();
    public static final PspRetrofitSingletons INSTANCE2 = new PspRetrofitSingletons();
}
