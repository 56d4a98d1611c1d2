package app.state3

/**
 * An arrival item that ends the services row: the services model sorts these after every other
 * item, keeping their order.
 */
interface DestinationItem
