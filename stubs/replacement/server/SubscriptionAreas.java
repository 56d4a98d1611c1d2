package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

import replacement.server.ReplacementServer.IssuedCard;

/**
 * Stand-in for the OK service's free-wash subscription sign-up, part of {@link ReplacementServer}
 * (served under "appservice" by {@link AppAreas}; the body is kotlinx's, SerialName):
 * TilmeldKortTilFriVaskAbonnement signs an OK card (korttoken) of the signing device up to a
 * free-wash subscription product (friVaskAbonnementProduktId, one per wash program, as
 * HentFriVaskAbonnementProdukter lists them) for a licence plate (friVaskAbonnementNummerplade),
 * with the products' campaign (friVaskAbonnementKampagneId 7001) when given. The card's subscription
 * then covers the plate, as HentDeviceFriVaskAbonnementer lists it. Refused (HTTP 400): 10201 a
 * card not registered on the signing device, 10202 an unknown product or campaign, 10203 a blank
 * plate or one the card's subscription covers already.
 */
public class SubscriptionAreas {

    /** The campaign HentFriVaskAbonnementProdukter gives the dearest product. */
    static final int CAMPAIGN_ID = 7001;

    private final ReplacementServer server;
    private final AppAreas areas;

    SubscriptionAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    boolean serves(String operation) {
        return operation.equals("TilmeldKortTilFriVaskAbonnement");
    }

    void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        // The app signs it in a header (HmacSigningInterceptor); a body-signed request carries deviceId.
        String device = exchange.getRequestHeaders().getFirst("OK-App-DeviceId");
        if (device == null) {
            device = body.path("deviceId").asText(null);
        }
        String token = body.path("korttoken").asText("");
        IssuedCard card = server.cardByToken(token);
        if (card == null || device == null || !device.equals(areas.payments.deviceOf(token))) {
            areas.refuse(exchange, 10201, "Kortet er ikke registreret på enheden");
            return;
        }
        int product = body.path("friVaskAbonnementProduktId").asInt(-1);
        boolean known = areas.washPrograms.values().stream()
                .anyMatch(programs -> programs.stream().anyMatch(program -> program.number == product));
        JsonNode campaign = body.path("friVaskAbonnementKampagneId");
        if (!known || !campaign.isMissingNode() && !campaign.isNull() && campaign.asInt() != CAMPAIGN_ID) {
            areas.refuse(exchange, 10202, "Abonnementet findes ikke");
            return;
        }
        String plate = body.path("friVaskAbonnementNummerplade").asText("").trim().toUpperCase();
        List<String> plates = card.freeWashPlates;
        if (plate.isEmpty() || plates.contains(plate)) {
            areas.refuse(exchange, 10203, "Nummerpladen kan ikke tilmeldes");
            return;
        }
        plates.add(plate);
        ReplacementServer.send(exchange, 200, "");
    }
}
