package app.factory2

/**
 * The logger handed to the components that take one.
 */
class Slf4jLoggerAdapter
