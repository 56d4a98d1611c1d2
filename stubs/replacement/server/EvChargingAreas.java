package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the EV service's public chargings (EVEndpoint, area "ev", kotlinx bodies), part of
 * {@link AppAreas}, at the charging points (spots) of the EV locations {@link ReferenceAreas} seeds:
 * a spot's EVSE id ("DK*OKE*E101*1") is its charger's id, with one connector, numbered as the spot
 * within the location (the app picks a location's connector by its connectorId).
 *
 * - Charge/Initiate reserves a free charger for a charging token with a payment method of a device:
 *   an OK card, a Dankort (Card), a provider card (Recurring) or MobilePay (a charge the user approves
 *   in the MobilePay app: {@link PaymentAreas#approveCharge}; the answer's redirectUri is its
 *   checkout); it answers the amount reserved (by the location's speed).
 * - Charge/Finalize starts the charging: a Dankort's or provider card's PIN hash must be the one it
 *   was registered with (else 101, the wrong PIN the app asks again for; the app sends no PIN for an
 *   OK card) and its payments authorised ({@link PaymentAreas#authoriseCard}; a declined
 *   card frees the charger), a MobilePay charge approved (else 200156, which the app answers by
 *   deferring to MobilePay).
 * - RemoteCharging/startFree starts a free charging at a restricted location the user may charge at
 *   (its access group's work chargers), with a status token of its own.
 * - Charge/End stops a running charging (200173 when it has ended already); its quick receipt is then
 *   Receipt/torrilor/{chargingToken} ({@link AppAreas}' finished chargings), and a paid one's receipt
 *   is in the receipts list of its card's device ({@link ReceiptAreas}).
 * - ChargingStationData/globalEvseId/{connectorUnitId}: (an EVSE id or the six characters a charger
 *   shows, {@link #connectorUnitId}) the location, charger and connector of a
 *   connector's EVSE id (as printed on the charger, any case); 404 for an unknown one.
 *
 * Each started charging's status is the Firestore document OK/Emsp/RemoteTransactions/{statusToken}
 * in {@link ReplacementServer#documents}: status Charging, its power and the energy charged since its
 * start (at the time the document is read), then Finished with the stop reason TransactionStopped.
 * Each charger's connector has a status document in the collection {@link #CONNECTORS}, computed
 * when read ({@link #connectorStatuses}): Available, or Charging while a charging runs on it.
 */
public class EvChargingAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    /** The chargings initiated or running, by charging token. */
    final Map<String, Session> sessions = new LinkedHashMap<>();
    private final AtomicInteger nextCharge = new AtomicInteger(1);
    /** The collection of the connectors' status documents that the app queries (by location, geohash or restriction). */
    static final String CONNECTORS = "OK/Emsp/ChargingStations/Status/Connectors";

    /** A public charging at one charger, from its initiation until it is stopped. */
    static class Session {
        final String chargingToken;
        String statusToken;
        final Map<String, Object> location;
        final String evseId;
        final int spot;
        final int powerInW;
        final String provider;
        final String cardToken;
        /** The MobilePay charge (its handle) paying for it, or null. */
        String charge;
        boolean free;
        OffsetDateTime start;
        OffsetDateTime end;
        OffsetDateTime statusUpdated;

        Session(String chargingToken, Map<String, Object> location, String evseId, int spot, String provider, String cardToken) {
            this.chargingToken = chargingToken;
            this.location = location;
            this.evseId = evseId;
            this.spot = spot;
            this.provider = provider;
            this.cardToken = cardToken;
            this.powerInW = power(location, spot);
        }
    }

    EvChargingAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    /** Whether the EV service's path is one of the public charging operations answered here. */
    boolean serves(String[] path) {
        if (path.length < 3) {
            return false;
        }
        String group = path[path.length - 2];
        return group.equals("Charge") || group.equals("RemoteCharging") || group.equals("globalEvseId");
    }

    /** Answers one of the operations ({@link #serves}) by its path. */
    void answer(HttpExchange exchange, String[] path, JsonNode body) throws IOException {
        String operation = path[path.length - 1];
        if (path[path.length - 2].equals("globalEvseId")) {
            lookup(exchange, operation);
            return;
        }
        switch (path[path.length - 2] + "/" + operation) {
            case "Charge/Initiate":
                initiate(exchange, body);
                break;
            case "Charge/Finalize":
                finalizeCharging(exchange, body);
                break;
            case "Charge/End":
                end(exchange, body);
                break;
            case "RemoteCharging/startFree":
                startFree(exchange, body);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + exchange.getRequestURI().getPath());
        }
    }

    /** The connector's power in watts: the location's speed, a Type 2 connector at most 22 kW. */
    static int power(Map<String, Object> location, int spot) {
        int power;
        switch (String.valueOf(location.get("chargingSpeed"))) {
            case "Super":
                power = 150000;
                break;
            case "Fast":
                power = 50000;
                break;
            default:
                power = 11000;
        }
        List<?> types = (List<?>) spotOf(location, spot).get("connectorTypes");
        return types.contains("Type2") ? Math.min(power, 22000) : power;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> spotOf(Map<String, Object> location, int spot) {
        return ((List<Map<String, Object>>) location.get("spots")).get(spot - 1);
    }

    /** The price per kWh in øre at the location's speed: its tariff, as its connectors show it. */
    private static int priceInOere(Map<String, Object> location) {
        return EvLocationAreas.pricePerKwh(String.valueOf(location.get("chargingSpeed")));
    }

    /** All the EV locations: the public ones and the restricted ones the user may charge at. */
    private List<Map<String, Object>> locations() {
        List<Map<String, Object>> all = new ArrayList<>(areas.references.evLocations);
        all.addAll(areas.references.restrictedLocations);
        return all;
    }

    /** The location and spot number (from 1) of the charger with this EVSE id (any case), or null. */
    @SuppressWarnings("unchecked")
    private Object[] charger(String evseId) {
        for (Map<String, Object> location : locations()) {
            List<Map<String, Object>> spots = (List<Map<String, Object>>) location.get("spots");
            for (int i = 0; i < spots.size(); i++) {
                if (String.valueOf(spots.get(i).get("evseId")).equalsIgnoreCase(evseId)
                        || connectorUnitId(location, i + 1).equalsIgnoreCase(evseId)) {
                    return new Object[]{location, i + 1};
                }
            }
        }
        return null;
    }

    /**
     * The status documents of the connectors of all the EV locations, by path
     * ({@link #CONNECTORS}/{EVSE id}), as of now: a spot's one connector (connectorId: the spot's number) of its
     * charger (chargingStationId, as the location's chargers name it: cs-101-2), its location
     * (locationId, locationGeoHash, restricted for the restricted locations the user may charge
     * at), the location's price (pricePerKwhInOere, priceId) and status: Charging while a charging
     * runs on the charger (started and not yet stopped), else Available.
     */
    @SuppressWarnings("unchecked")
    Map<String, Map<String, Object>> connectorStatuses() {
        synchronized (server) {
            Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
            for (Map<String, Object> location : locations()) {
                String locationId = (String) location.get("locationId");
                String speed = String.valueOf(location.get("chargingSpeed"));
                List<Map<String, Object>> spots = (List<Map<String, Object>>) location.get("spots");
                for (int i = 0; i < spots.size(); i++) {
                    String evseId = (String) spots.get(i).get("evseId");
                    Session session = holding(evseId);
                    boolean charging = session != null && session.start != null;
                    Map<String, Object> fields = new LinkedHashMap<>();
                    fields.put("connectorId", (long) (i + 1));
                    fields.put("chargingStationId", EvLocationAreas.chargingStationId(locationId, i + 1));
                    fields.put("evseId", evseId);
                    fields.put("locationId", locationId);
                    fields.put("locationGeoHash", EvLocationAreas.geohash((Double) location.get("latitude"), (Double) location.get("longitude"), 9));
                    fields.put("restricted", areas.references.restrictedLocations.contains(location));
                    fields.put("status", charging ? "Charging" : "Available");
                    fields.put("pricePerKwhInOere", (long) EvLocationAreas.pricePerKwh(speed));
                    fields.put("priceId", (long) EvLocationAreas.priceId(speed));
                    documents.put(CONNECTORS + "/" + evseId, fields);
                }
            }
            return documents;
        }
    }

    /** The six characters a charger shows for the app's manual entry: E, the location's number, the spot's (E10101). */
    static String connectorUnitId(Map<String, Object> location, int spot) {
        return String.format(Locale.ROOT, "E%s%02d", String.valueOf(location.get("locationId")).replaceAll("\\D", ""), spot);
    }

    /** The initiated, not started charging paid by the MobilePay charge (its handle) is called off: its charger is free. */
    void cancelled(String handle) {
        sessions.values().removeIf(session -> handle.equals(session.charge) && session.start == null);
    }

    /** The charging holding the charger (initiated or running), or null. */
    private Session holding(String evseId) {
        for (Session session : sessions.values()) {
            if (session.end == null && session.evseId.equalsIgnoreCase(evseId)) {
                return session;
            }
        }
        return null;
    }

    /**
     * Answers Charge/Initiate (InitChargerResponse): the charger reserved for the charging token and
     * the amount reserved, with MobilePay the checkout of a new charge; refused for an unknown or busy
     * charger, a used charging token, or a payment method no device holds.
     */
    private void initiate(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("chargingToken").asText("");
        String evseId = body.path("evseId").asText("");
        String provider = body.path("paymentProvider").asText("");
        // A provider card is named by its payment method token (or its card token).
        String card = areas.payments.providerCardToken(body.path("cardToken").asText(""));
        Object[] charger = charger(evseId);
        if (charger == null) {
            areas.refuse(exchange, 200150, "Ladestanderen " + evseId + " findes ikke");
            return;
        }
        if (token.isEmpty() || sessions.containsKey(token) || areas.chargings.containsKey(token)) {
            areas.refuse(exchange, 200153, "Ladningen er allerede oprettet");
            return;
        }
        if (holding(evseId) != null) {
            areas.refuse(exchange, 200151, "Ladestanderen er optaget");
            return;
        }
        boolean held;
        switch (provider) {
            case "OkCard":
                held = server.cardByToken(card) != null && areas.payments.deviceOf(card) != null;
                break;
            case "Card":
                held = areas.payments.paymentCardPinHash(card) != null;
                break;
            case "Recurring":
                held = areas.payments.isProviderCard(card);
                break;
            case "MobilePay":
                held = areas.payments.isMobilePay(card);
                break;
            default:
                held = false;
        }
        if (!held) {
            areas.refuse(exchange, 200152, "Betalingsmidlet er ikke registreret");
            return;
        }
        Map<String, Object> location = (Map<String, Object>) charger[0];
        Session session = new Session(token, location, evseId.toUpperCase(Locale.ROOT), (Integer) charger[1], provider, card);
        session.statusToken = token;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("reservationAmount", session.powerInW >= 50000 ? 600.0 : 300.0);
        answer.put("redirectUri", null);
        if (provider.equals("MobilePay")) {
            String handle = "ev-" + nextCharge.getAndIncrement();
            PaymentAreas.Charge charge = new PaymentAreas.Charge(card, integer(location.get("konceptAnlaeg")), session.spot);
            areas.payments.charges.put(handle, charge);
            session.charge = handle;
            answer.put("redirectUri", server.url() + "mobilepay/checkout#/cs-" + handle);
        }
        sessions.put(token, session);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(answer));
    }

    private static int integer(Object value) {
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * Answers Charge/Finalize (no body): the initiated charging starts; refused for an unknown or
     * started charging, a card's wrong PIN hash (101) or a card whose payments are not authorised (40030),
     * which call the charging off, or an unapproved MobilePay charge (200156).
     */
    private void finalizeCharging(HttpExchange exchange, JsonNode body) throws IOException {
        Session session = sessions.get(body.path("chargingToken").asText(""));
        if (session == null || session.free) {
            areas.refuse(exchange, 200154, "Ladningen findes ikke");
            return;
        }
        if (session.start != null) {
            areas.refuse(exchange, 200155, "Ladningen er allerede startet");
            return;
        }
        if (session.provider.equals("Card") || session.provider.equals("Recurring")) {
            String pinHash = session.provider.equals("Card")
                    ? areas.payments.paymentCardPinHash(session.cardToken) : areas.payments.pinHashOf(session.cardToken);
            if (!session.cardToken.equals(areas.payments.providerCardToken(body.path("recurringPayment").path("paymentCardToken").asText()))
                    || pinHash == null || !pinHash.equals(body.path("card").path("pinHash").asText())) {
                sessions.remove(session.chargingToken);
                areas.refuse(exchange, 101, "Forkert pinkode");
                return;
            }
            if (!areas.payments.authorised(exchange, session.cardToken)) {
                sessions.remove(session.chargingToken);
                return;
            }
        }
        if (session.charge != null) {
            PaymentAreas.Charge charge = areas.payments.charges.get(session.charge);
            if (!charge.approved || charge.used) {
                areas.refuse(exchange, 200156, charge.used ? "Betalingen er brugt" : "Betalingen er ikke godkendt i MobilePay");
                return;
            }
            charge.used = true;
        }
        begin(session);
        ReplacementServer.send(exchange, 200, "{}");
    }

    /** The charging starts now; its status document says it charges. */
    private void begin(Session session) {
        session.start = areas.now();
        session.statusUpdated = session.start;
        server.documents.put("OK/Emsp/RemoteTransactions/" + session.statusToken, new StatusDocument(session));
    }

    /**
     * Answers RemoteCharging/startFree (EVChargingStartResponse): a free charging starts at the
     * charger, a restricted location's the user may charge at, with its charging and status tokens;
     * refused for an unknown or busy charger and a public (paid) one.
     */
    private void startFree(HttpExchange exchange, JsonNode body) throws IOException {
        String evseId = body.path("chargingStationId").asText("");
        Object[] charger = charger(evseId);
        if (charger == null || body.path("connectorId").asInt() != (Integer) charger[1]) {
            areas.refuse(exchange, 200150, "Ladestanderen " + evseId + " findes ikke");
            return;
        }
        if (!areas.references.restrictedLocations.contains(charger[0])) {
            areas.refuse(exchange, 200160, "Ladestanderen tilbyder ikke gratis opladning");
            return;
        }
        if (holding(evseId) != null) {
            areas.refuse(exchange, 200151, "Ladestanderen er optaget");
            return;
        }
        @SuppressWarnings("unchecked")
        Session session = new Session(UUID.randomUUID().toString(), (Map<String, Object>) charger[0],
                evseId.toUpperCase(Locale.ROOT), (Integer) charger[1], "Free", null);
        session.statusToken = UUID.randomUUID().toString();
        session.free = true;
        sessions.put(session.chargingToken, session);
        begin(session);
        Map<String, Object> started = new LinkedHashMap<>();
        started.put("result", "Success");
        started.put("firestoreToken", session.statusToken);
        started.put("chargingToken", session.chargingToken);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(started));
    }

    /**
     * Answers Charge/End (no body): the running charging stops, its status document says it has
     * finished and its quick receipt is made; an initiated one is called off; 200173 once it has
     * ended, 200154 for an unknown one.
     */
    private void end(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("chargingToken").asText("");
        if (areas.chargings.containsKey(token)) {
            areas.refuse(exchange, 200173, "Ladningen er allerede stoppet");
            return;
        }
        Session session = sessions.get(token);
        if (session == null) {
            areas.refuse(exchange, 200154, "Ladningen findes ikke");
            return;
        }
        sessions.remove(token);
        if (session.start != null) {
            session.end = areas.now();
            session.statusUpdated = session.end;
            AppAreas.EvCharging charging = new AppAreas.EvCharging((String) session.location.get("name"),
                    address(session.location), session.spot, Math.round(energyInWh(session)) / 1000.0, session.end);
            charging.card = session.cardToken;
            charging.started = session.start;
            charging.priceInOere = priceInOere(session.location);
            areas.chargings.put(token, charging);
        }
        ReplacementServer.send(exchange, 200, "{}");
    }

    /** The location's address as the quick receipt gives it (road, number, postal code, city). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> address(Map<String, Object> location) {
        Map<String, Object> from = (Map<String, Object>) location.get("address");
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("vejnavn", from.get("road"));
        address.put("husnr", from.get("number"));
        address.put("postnr", from.get("postalCode"));
        address.put("by", from.get("city"));
        return address;
    }

    /** The energy charged from the start until its end (while it runs, until now), by whole minutes charged, in Wh. */
    private double energyInWh(Session session) {
        OffsetDateTime until = session.end != null ? session.end : areas.now();
        double hours = Math.max(0, Duration.between(session.start, until).toMinutes()) / 60.0;
        return session.powerInW * hours;
    }

    /**
     * Answers ChargingStationData/globalEvseId/{connectorUnitId} (EVChargingStationIdLookupResult):
     * the location, charger and connector with that EVSE id; 404 for an unknown one.
     */
    private void lookup(HttpExchange exchange, String connectorUnitId) throws IOException {
        Object[] charger = charger(connectorUnitId);
        if (charger == null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("ErrorCode", 200150);
            error.put("ErrorDescription", "Ladestanderen " + connectorUnitId + " findes ikke");
            ReplacementServer.send(exchange, 404, server.mapper.writeValueAsString(error));
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> location = (Map<String, Object>) charger[0];
        String evseId = (String) spotOf(location, (Integer) charger[1]).get("evseId");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("locationId", location.get("locationId"));
        result.put("chargingStationId", evseId);
        result.put("connectorId", charger[1]);
        result.put("globalEvseId", evseId);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(result));
    }

    /**
     * A charging's status document, its fields computed when read: status (Charging, then Finished
     * with stopReason TransactionStopped), powerInW (a Long; 0 once ended), chargeInWh (the energy
     * since the start: a Long, as the widgets read it; a Double for a free charging, as the free
     * charging's reader takes it), amountInOere (the price so far; 0 for a free charging),
     * paymentStatus (Open, then Concluded), statusUpdated and powerUpdated (Dates).
     */
    private final class StatusDocument extends AbstractMap<String, Object> {
        private final Session session;

        StatusDocument(Session session) {
            this.session = session;
        }

        @Override
        public Set<Entry<String, Object>> entrySet() {
            synchronized (server) {
                boolean ended = session.end != null;
                double energy = Math.round(energyInWh(session));
                Map<String, Object> fields = new LinkedHashMap<>();
                fields.put("status", ended ? "Finished" : "Charging");
                fields.put("powerInW", ended ? 0L : (long) session.powerInW);
                fields.put("chargeInWh", session.free ? (Object) energy : (Object) (long) energy);
                fields.put("amountInOere", session.free ? 0L : Math.round(energy / 1000.0 * priceInOere(session.location)));
                fields.put("paymentStatus", ended ? "Concluded" : "Open");
                if (ended) {
                    fields.put("stopReason", "TransactionStopped");
                }
                fields.put("statusUpdated", Date.from(session.statusUpdated.toInstant()));
                fields.put("powerUpdated", Date.from((ended ? session.end : areas.now()).toInstant()));
                return fields.entrySet();
            }
        }
    }
}
