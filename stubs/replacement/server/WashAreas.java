package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.AppAreas.Wash;
import replacement.server.AppAreas.WashProgram;
import replacement.server.ReplacementServer.Fuelling;

/**
 * Stand-in for the transaction server's pump and wash operations paid with a Dankort, its
 * emergency stop of a wash, and the OK service's Coop campaign list, part of
 * {@link ReplacementServer} (served under "appservice" by {@link AppAreas}); the transaction
 * server's bodies are Gson's (SerializedName), the Coop campaign list kotlinx's (SerialName).
 * - Dankort (the device's BetalingskortListe, LegacyPaymentCard): a card the device registered
 *   with its PIN hash at {@link PaymentAreas} (RegistrerBetalingskort). AabnStanderBetalingskort
 *   opens a pump and StartVaskehalBetalingskortV2 starts a wash with it: 100 for an unknown card,
 *   101 for a wrong PIN, 300 while the pump or hall is busy, else the fuelling (its receipt polled
 *   with PollForTankningKvitteringV2) or the wash (followed by HentVaskehalStatus). The card's
 *   payments are declined (HTTP 400, 40030) until a test authorises it with
 *   {@link PaymentAreas#authoriseCard}, as a provider card's are.
 * - StopVaskehal stops the running wash the body names, if the card that paid for it asks (an OK
 *   card, a provider card, a Dankort or MobilePay); HentVaskehalStatus then answers 7 (stopped from
 *   the app).
 * - HentCoopKampagneListeV2: the Coop campaign {@link ReferenceAreas} runs this month, announced
 *   the week before it starts; once it is ended ({@link ReferenceAreas#endCoopCampaign}) its
 *   active period ends then.
 */
public class WashAreas {

    /** The Coop campaign list's times: seven fraction digits and the offset in hours and minutes. */
    private static final DateTimeFormatter CAMPAIGN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");

    private final ReplacementServer server;
    private final AppAreas areas;
    WashAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    boolean serves(String operation) {
        switch (operation) {
            case "AabnStanderBetalingskort":
            case "StartVaskehalBetalingskortV2":
            case "StopVaskehal":
            case "HentCoopKampagneListeV2":
                return true;
            default:
                return false;
        }
    }

    void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        switch (operation) {
            case "AabnStanderBetalingskort":
                openPump(exchange, body);
                break;
            case "StartVaskehalBetalingskortV2":
                startWash(exchange, body);
                break;
            case "StopVaskehal":
                stopWash(exchange, body);
                break;
            case "HentCoopKampagneListeV2":
                coopCampaigns(exchange);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /**
     * The status of a Dankort payment before the pump or hall is checked: 100 for an unknown card,
     * 101 for a wrong PIN hash, else 0; null once the declined payment has been refused.
     */
    private Integer cardStatus(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("betalingskortKorttoken").asText();
        String pinHash = areas.payments.paymentCardPinHash(token);
        if (pinHash == null) {
            return 100;
        }
        if (!pinHash.equalsIgnoreCase(body.path("pinkodeHash").asText())) {
            return 101;
        }
        return areas.payments.authorised(exchange, token) ? 0 : null;
    }

    private static Map<String, Object> status(int code) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("Statuskode", code);
        return status;
    }

    /**
     * Opens a pump paid with a Dankort (AabnStanderBetalingskortResult): the fuelling starts and its
     * receipt is polled for, as an OK card's is.
     */
    private void openPump(HttpExchange exchange, JsonNode body) throws IOException {
        int stationId = body.path("konceptanlaegsnr").asInt();
        int pump = body.path("standernr").asInt();
        if (!areas.hasPump(stationId, pump)) {
            areas.refuse(exchange, 10001, "Ukendt stander " + pump + " på station " + stationId);
            return;
        }
        Integer code = cardStatus(exchange, body);
        if (code == null) {
            return;
        }
        for (Fuelling fuelling : server.fuellings.values()) {
            if (code == 0 && fuelling.station == stationId && fuelling.pump == pump && fuelling.polled
                    && fuelling.receipt == null && !fuelling.cancelled) {
                code = 300;
            }
        }
        Map<String, Object> result = status(code);
        if (code == 0) {
            int transaction = server.nextTransaction.getAndIncrement();
            server.fuellings.put(transaction, new Fuelling(stationId, pump, null));
            result.put("Koebtoken", "K" + transaction);
            result.put("TankningLoebenr", transaction);
            result.put("TankningKvitteringMaxPollingTime", 600);
            result.put("TankningKvitteringPollingInterval", 5);
        }
        server.sendResult(exchange, "AabnStanderBetalingskortResult", result);
    }

    /**
     * Starts a wash paid with a Dankort (StartVaskehalBetalingskortV2Result): the program the hall
     * is named by, or its add-on, with the undercarriage setting sent; every answered start carries
     * a purchase token.
     */
    private void startWash(HttpExchange exchange, JsonNode body) throws IOException {
        int stationId = body.path("konceptanlaegsnr").asInt();
        int product = body.path("vaskeproduktnr").asInt();
        WashProgram program = areas.program(stationId, body.path("standernr").asInt(), product);
        if (program == null || (product != program.number && product != program.addOn)) {
            areas.refuse(exchange, 10001, "Teknisk fejl: ukendt vaskeprogram " + product + " på station " + stationId);
            return;
        }
        Integer code = cardStatus(exchange, body);
        if (code == null) {
            return;
        }
        for (Wash wash : areas.washes.values()) {
            if (code == 0 && wash.station == stationId && wash.running()) {
                code = 300;
            }
        }
        Map<String, Object> result = status(code);
        result.put("Koebtoken", "V" + areas.nextPurchase.getAndIncrement());
        if (code == 0) {
            int number = areas.nextWash.getAndIncrement();
            Wash wash = new Wash(stationId, null, product, body.path("erUndervognsskylFravalgt").asBoolean());
            wash.paidWith = body.path("betalingskortKorttoken").asText();
            areas.washes.put(number, wash);
            result.put("VaskLoebenr", number);
            result.put("VaskStatusPollingInterval", 3);
            result.put("VaskStatusMaxPollingTime", 900);
            result.put("VaskMinimumAfviklingTid", 420);
        }
        server.sendResult(exchange, "StartVaskehalBetalingskortV2Result", result);
    }

    /** Whether the wash was paid for with the payment method of this token (an OK card, a provider card, a Dankort, MobilePay). */
    private static boolean paidWith(Wash wash, String token) {
        return token.equals(wash.card != null ? wash.card.token : wash.paidWith);
    }

    /**
     * Stops a running wash at the station's hall (StopVaskehalResult): 0 once stopped; 199 for a
     * wash the card did not pay for, at another station, or one that has ended.
     */
    private void stopWash(HttpExchange exchange, JsonNode body) throws IOException {
        int number = body.path("vaskLoebenr").asInt();
        Wash wash = areas.washes.get(number);
        if (wash == null || wash.station != body.path("konceptanlaegsnr").asInt()
                || !paidWith(wash, body.path("korttoken").asText()) || !wash.running()) {
            server.sendResult(exchange, "StopVaskehalResult", status(199));
            return;
        }
        wash.stopped = true;
        server.sendResult(exchange, "StopVaskehalResult", status(0));
    }

    /**
     * The Coop campaigns (CoopCampaign): this month's bonus for Coop members, announced from a week
     * before its start, active from its start until its end.
     */
    private void coopCampaigns(HttpExchange exchange) throws IOException {
        ReferenceAreas references = areas.references;
        OffsetDateTime start = references.coopCampaignStart;
        OffsetDateTime end = references.coopCampaignEnd;
        String bonus = ReferenceAreas.COOP_BONUS_PERCENT + " % bonus på parkering og brændstof hos OK";
        Map<String, Object> campaign = new LinkedHashMap<>();
        campaign.put("KampagneAnnonceringTekst", "Snart får Coop-medlemmer " + bonus + " fra "
                + start.format(DateTimeFormatter.ofPattern("d/M")) + ".");
        campaign.put("KampagneAktivTekst", "Som Coop-medlem får du " + bonus + " til og med "
                + end.minusDays(1).format(DateTimeFormatter.ofPattern("d/M")) + ".");
        campaign.put("KampagneAnnonceringFratid", CAMPAIGN_TIME.format(start.minusDays(7)));
        campaign.put("KampagneAnnonceringTiltid", CAMPAIGN_TIME.format(start));
        campaign.put("KampagneAktivFratid", CAMPAIGN_TIME.format(start));
        campaign.put("KampagneAktivTiltid", CAMPAIGN_TIME.format(end));
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                Collections.singletonMap("HentCoopKampagneListeV2Result", Collections.singletonList(campaign))));
    }
}
