package app.state3

/**
 * Arrival item asking the user to activate an OK card; the services row keys it "OkCardValidation".
 */
object AddCardItem : ArrivalItem(), DestinationItem
