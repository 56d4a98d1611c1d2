/*
 * Turns a tap on a charger card into a message for the card's owner. invoke reads the station, and
 * for most kinds the charger, from the stored card data, wraps them in a message object picked by
 * kind and passes it to onMessage. The same card data serves every kind, so one instance is built
 * per card and per kind of tap.
 */
package dk.brarono.profile.user.homecharger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteOpener implements Function0 {
    // Selects which message is sent in invoke.
    public final int kind;
    /**
     * Message sink; invoke calls it once per call with a newly built message.
     */
    public final Function1 onMessage;
    /**
     * Must be non-null when invoke runs, since every branch reads its station.
     */
    public final RennoFenChargerCardData cardData;

    public RouteOpener(Function1 onMessage, RennoFenChargerCardData cardData, int kind) {
        this.kind = kind;
        this.onMessage = onMessage;
        this.cardData = cardData;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 send both station and charger; kind 3 and any other value send only the
        // station.
        switch (kind) {
            case 0:
                {
                    RennoFenChargerCardData data = this.cardData;
                    OnCardClick message = new OnCardClick(data.getStation(), data.getCharger());
                    onMessage.invoke(message);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RennoFenChargerCardData data = this.cardData;
                    OnStartClick message = new OnStartClick(data.getStation(), data.getCharger());
                    onMessage.invoke(message);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RennoFenChargerCardData data = this.cardData;
                    OnStopClick message = new OnStopClick(data.getStation(), data.getCharger());
                    onMessage.invoke(message);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Only the station is needed here, so the charger is not read.
                    OnStationClick message = new OnStationClick(this.cardData.getStation());
                    onMessage.invoke(message);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 to 3 lands here and opens the station menu.
                    OnStationMenuClick message = new OnStationMenuClick(this.cardData.getStation());
                    onMessage.invoke(message);
                    return Unit.INSTANCE;
                }
        }
    }
}
