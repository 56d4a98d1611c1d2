package app.services

/**
 * The car app's payment service, as the car session takes it from the graph and hands it to the
 * car's start state (cards.CardActivator). Its callers keep it; they call nothing on it.
 */
class RalriTecService
