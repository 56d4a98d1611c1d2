package shape.dk.okbil.pages.find.ev_charging.popover

/**
 * Forwards a connector unit id from the NFC flow to the view model.
 */
internal class NfcConnectorUnitIdHandler(private val receiver: EVChargingStationViewModel) : (String) -> Unit {
    /**
     * The id is passed on unchanged; nothing is trimmed or validated here.
     */
    override fun invoke(p1: String) {
        receiver.onConnectorUnitId(p1)
    }
}
