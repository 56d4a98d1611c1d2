package app.consumption.action

/**
 * An event from the consumption overview screen, handed to BrareRixViewModel.onEvent.
 */
abstract class BrareRixAction
