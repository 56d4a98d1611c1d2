package shape.dk.okbil.pages.find.ev_charging.popover

/**
 * Forwards a connector unit id from the QR flow to the view model.
 */
internal class QrConnectorUnitIdHandler(private val receiver: EVChargingStationViewModel) : (String) -> Unit {
    /**
     * Same handling as the NFC flow: both sources end in onConnectorUnitId.
     */
    override fun invoke(p1: String) {
        receiver.onConnectorUnitId(p1)
    }
}
