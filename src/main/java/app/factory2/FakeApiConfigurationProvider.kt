package app.factory2

/**
 * The configuration of the fake API.
 */
class FakeApiConfigurationProvider
