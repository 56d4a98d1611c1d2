package app.factory2

import app.di2.AppComponent

/**
 * Switches between the real API and fake API components of the given graph.
 */
class FakeApiSwitchingProvider(
    private val components: AppComponent,
    private val isSingleton: Boolean,
    private val logger: Slf4jLoggerAdapter
)
