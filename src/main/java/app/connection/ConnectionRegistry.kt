package app.connection

/** The registry of Google API client connections that requests are queued with. */
interface ConnectionRegistry
