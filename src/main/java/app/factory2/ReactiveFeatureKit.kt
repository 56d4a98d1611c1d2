package app.factory2

/**
 * Listens to the feature kit's events (through the given filter) for the feature values the adapter persists.
 */
class ReactiveFeatureKit(
    private val events: FeatureKitEventsObservableFilter,
    private val adapter: PersistedApiFeatureAdapter,
    private val logger: Slf4jLoggerAdapter
)
