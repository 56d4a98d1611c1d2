package vehicle.info

/**
 * One fact about a vehicle shown as a card: the value text (null when the vehicle lacks it), its
 * icon and its label.
 */
abstract class CarInformation {
    abstract val value: String?
    abstract val iconResId: Int
    abstract val labelResId: Int
}
