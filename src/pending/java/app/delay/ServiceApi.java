package app.delay;

public interface ServiceApi {
    /**
     * Shared companion singleton, reachable directly through the interface type.
     */
    ServiceApiCompanion Companion = ServiceApiCompanion.$$INSTANCE;
}
