package dk.brarono.okstationskit.models

/**
 * A change to the OK stations list that OKStationsComponent keeps observers for (its deltaObservers
 * are keyed like its station observers); the component hands out no delta itself.
 */
interface StationDeltaComponentProtocol
