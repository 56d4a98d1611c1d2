package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.ReplacementServer.Fuelling;
import replacement.server.ReplacementServer.IssuedCard;
import replacement.server.AppAreas.Parking;
import replacement.server.AppAreas.Wash;
import replacement.server.AppAreas.WashProgram;

/**
 * Stand-in for the app service's payment-method and MobilePay operations, part of
 * {@link ReplacementServer} (served under "appservice" by {@link AppAreas}). Each device (the
 * deviceId the app's signing interceptor writes into every posted body) has its registered
 * payment methods:
 * - OK cards (registrerkortV3: card number and authentication code of an issued card; or an
 *   activation code issued with a gift card or a shared card);
 * - Visa / Mastercard cards at the payment provider: InitiatePspPaymentMethodRegistration opens a
 *   registration whose card is entered on the provider's page, which can't be had here: a test
 *   enters it with {@link #enterCard}; RegisterPspPaymentMethod then registers it (refused while
 *   no card is entered, or when the device holds that card already); GetPspPaymentMethodList lists
 *   them, UpdatePspPaymentMethod renames one;
 * - MobilePay (registrermobilepayv2);
 * - payment cards of the older kind (Betalingskort, a Dankort): InitierBetalingskortRegistreringV2
 *   opens a registration at the provider's card terminal, whose card a test enters with
 *   {@link #enterCard} as for a provider card; RegistrerBetalingskort registers it with its PIN
 *   hash (refused while no card is entered, or when the device holds that card already), and the
 *   device's description lists it (BetalingskortListe); OpdaterBetalingskort renames one.
 * hentdeltkortkoeretoejliste gives the vehicles a shared card is shared with (a shared card that
 * has any asks the app for the vehicle).
 * SletKortregistrering removes any of them from the device; hentkort and opdaterkort read and
 * change a registered OK card (name, receipt e-mail), opdaterkortsponsoraftale its sponsor club.
 * The OK cards of a logged-in user's credit agreement ({@link UserAreas}) count as held by the
 * device the user is logged in on.
 *
 * A MobilePay one-off payment (Initiate…PspOneOffPayment for a pump, a wash, starting or extending
 * a parking) makes a charge that the user approves in the MobilePay app, which can't be had here:
 * it stays unpaid until a test approves it with {@link #approveCharge}. OpenPump…, StartWash…,
 * StartParking… and UpdateParking…PspOneOffPayment act only on an approved, unused charge: the
 * pump opens (a fuelling whose receipt is polled as the OK card's are), the wash starts, the
 * parking starts or gets its new end. StopParkingPspOneOffPayment stops a MobilePay parking.
 *
 * Parking paid with a provider card (Start/Update/StopParkingPspPaymentMethod) starts, extends
 * and stops like the transaction server's; OpenPumpPspPaymentMethod and StartWashPspPaymentMethod
 * check the PIN hash given at the card's registration. The card's payments are declined until a
 * test authorises the card with {@link #authoriseCard}.
 */
public class PaymentAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    /**
     * Activation codes issued with cards: a gift card's code (GAVE-…, or the digits its e-mail gives) registers it on one device
     * only; a shared card's code (DELT-…) registers the shared digital card on any device.
     */
    private final Map<String, String> activationCodes = new LinkedHashMap<>();
    /** Numbers of the cards registered as shared digital cards. */
    private final java.util.Set<String> digitalCards = new java.util.HashSet<>();
    /** Per device: the OK cards registered on it. */
    private final Map<String, List<IssuedCard>> okCards = new LinkedHashMap<>();
    /** Per device: its payment-provider cards and MobilePay registrations (card tokens). */
    private final Map<String, List<Map<String, Object>>> pspCards = new LinkedHashMap<>();
    private final Map<String, List<String>> mobilePay = new LinkedHashMap<>();
    /** Open card registrations by handle: the card entered on the provider's page, or null. */
    private final Map<String, Map<String, Object>> registrations = new LinkedHashMap<>();
    /** The device that opened each open payment card (Betalingskort) registration. */
    private final Map<String, String> paymentCardRegistrations = new LinkedHashMap<>();
    /** Per device: its payment cards of the older kind (LegacyPaymentCard). */
    private final Map<String, List<Map<String, Object>>> paymentCards = new LinkedHashMap<>();
    /** Per shared card (its number): the vehicles it is shared with (SharedVehicle). */
    private final Map<String, List<Map<String, Object>>> sharedCardVehicles = new LinkedHashMap<>();
    public final Map<String, Charge> charges = new LinkedHashMap<>();
    /** Per provider card: the PIN hash given when it was registered. */
    private final Map<String, String> pinHashes = new LinkedHashMap<>();
    /** Payment-provider cards whose payments the provider authorises (none until a test says so). */
    private final java.util.Set<String> authorisedCards = new java.util.HashSet<>();
    private final AtomicInteger next = new AtomicInteger(1);

    /**
     * A MobilePay one-off payment for a pump, a wash (its product) or a parking (its token, and the
     * parking's device, vehicle, area and end): unpaid until approved, used by one opening, start
     * or extension.
     */
    public static class Charge {
        public final String cardToken;
        public final int station;
        public final int pump;
        public boolean approved;
        public boolean used;
        /** The fuelling or wash the charge paid for, once the pump is open or the wash started. */
        public Integer transaction;
        int product;
        boolean rinseDeselected;
        String parking;
        String device;
        String plate;
        String area;
        OffsetDateTime end;

        Charge(String cardToken, int station, int pump) {
            this.cardToken = cardToken;
            this.station = station;
            this.pump = pump;
        }
    }

    PaymentAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
        activationCodes.put("GAVE-5000", "7099888800001111");
        // The gift card whose e-mail reads "Aktiveringskode: 48215000" (the app reads digits).
        activationCodes.put("48215000", "7099888800002222");
        activationCodes.put("DELT-5678", "7099567856785678");
        List<Map<String, Object>> vehicles = sharedCardVehicles.computeIfAbsent("7099567856785678", n -> new ArrayList<>());
        vehicles.add(sharedVehicle("Varevogn CD67890", true));
        vehicles.add(sharedVehicle("Firmabil AB12345", false));
    }

    private static Map<String, Object> sharedVehicle(String name, boolean odometer) {
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("KoeretoejNavn", name);
        vehicle.put("SkalAngiveKilometertal", odometer);
        return vehicle;
    }

    /** The user enters a card on the payment provider's page of an open registration. */
    public void enterCard(String handle, String pan, int type, String month, String year) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("pan", pan);
        card.put("type", type);
        card.put("month", month);
        card.put("year", year);
        synchronized (server) {
            registrations.replace(handle, card);
        }
    }

    /** The card's issuer authorises its payments at the payment provider from now on. */
    public void authoriseCard(String cardToken) {
        synchronized (server) {
            authorisedCards.add(cardToken);
        }
    }

    /** The card's issuer no longer authorises its payments (a blocked card): they are refused again. */
    public void declineCard(String cardToken) {
        synchronized (server) {
            authorisedCards.remove(cardToken);
        }
    }

    /** Whether a payment with this payment-provider card is authorised; else refused. */
    boolean authorised(HttpExchange exchange, String cardToken) throws IOException {
        if (!authorisedCards.contains(cardToken)) {
            areas.refuse(exchange, 40030, "Betalingen blev afvist");
            return false;
        }
        return true;
    }

    /** The user approves the payment in the MobilePay app. */
    public void approveCharge(String handle) {
        synchronized (server) {
            charges.get(handle).approved = true;
        }
    }

    /**
     * The checkout page of a charge (mobilepay/checkout/cs-{handle}), where the checkout sheet reads
     * the user's answer: "approved" once the user approved the payment ({@link #approveCharge}),
     * else "cancelled" (a public charging initiated with it lets its charger go); 404 for an unknown session.
     */
    void answerCheckout(HttpExchange exchange) throws IOException {
        String handle = exchange.getRequestURI().getPath().replaceFirst(".*/cs-", "").replace("/", "");
        synchronized (server) {
            Charge charge = charges.get(handle);
            ReplacementServer.send(exchange, charge == null ? 404 : 200, charge == null ? "" : charge.approved ? "approved" : "cancelled");
            if (charge != null && !charge.approved) {
                // The cancelled payment frees the charger that a public charging held for it.
                areas.evCharging.cancelled(handle);
            }
        }
    }

    /**
     * The device that holds the payment method with this card token (for a credit agreement's card,
     * the device its user is logged in on), or null.
     */
    String deviceOf(String token) {
        for (Map.Entry<String, List<IssuedCard>> device : okCards.entrySet()) {
            if (device.getValue().stream().anyMatch(c -> token.equals(c.token))) {
                return device.getKey();
            }
        }
        for (Map.Entry<String, List<Map<String, Object>>> device : pspCards.entrySet()) {
            if (device.getValue().stream().anyMatch(c -> token.equals(c.get("cardToken")))) {
                return device.getKey();
            }
        }
        for (Map.Entry<String, List<Map<String, Object>>> device : paymentCards.entrySet()) {
            if (device.getValue().stream().anyMatch(c -> token.equals(c.get("Korttoken")))) {
                return device.getKey();
            }
        }
        return areas.users.deviceWithAgreementCard(token);
    }

    /**
     * Makes a club (or none) the sponsor club of a card held on the device or on its logged-in
     * user's credit agreement (opdaterkortsponsoraftale; the old form OpdaterKortSponsoraftale takes
     * the same body): refused for a gift card, whose club can't be changed, and for an unknown club.
     */
    private void chooseCardSponsorClub(HttpExchange exchange, JsonNode body) throws IOException {
        IssuedCard card = server.cardByToken(body.path("korttoken").asText());
        if (card == null || deviceOf(card.token) == null) {
            areas.refuse(exchange, 1002, "Kortet er ikke registreret");
            return;
        }
        Integer club = body.path("sponsoraftalenr").isInt() ? body.path("sponsoraftalenr").asInt() : null;
        if (card.pin == null) {
            areas.refuse(exchange, 1020, "Sponsorklubben kan ikke ændres for kortet");
            return;
        }
        if (club != null && sponsorClubName(club) == null) {
            areas.refuse(exchange, 10070, "Sponsorklubben findes ikke");
            return;
        }
        card.sponsorClub = club;
        server.sendResult(exchange, "OpdaterKortSponsoraftaleResult", okCard(card));
    }

    /** The sponsor club's name, or null when there is no such club. */
    private String sponsorClubName(int club) {
        for (Map<String, Object> sponsorClub : areas.references.sponsorClubs) {
            if (sponsorClub.get("Sponsoraftalenr").equals(club)) {
                return (String) sponsorClub.get("Sponsoraftalenavn");
            }
        }
        return null;
    }

    /** The device's OK cards (OkCard), as its description lists them. */
    List<Map<String, Object>> okCards(String device) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (IssuedCard card : okCards.getOrDefault(device, new ArrayList<>())) {
            cards.add(okCard(card));
        }
        return cards;
    }

    /** The OK cards registered on the device. */
    public List<IssuedCard> okCardsOf(String device) {
        return new ArrayList<>(okCards.getOrDefault(device, new ArrayList<>()));
    }

    /** The payment-provider cards registered on the device. */
    public List<Map<String, Object>> providerCardsOf(String device) {
        return new ArrayList<>(pspCards.getOrDefault(device, new ArrayList<>()));
    }

    /** The PIN hash a payment card of the older kind (a Dankort) was registered with; null for any other token. */
    String paymentCardPinHash(String token) {
        for (List<Map<String, Object>> cards : paymentCards.values()) {
            for (Map<String, Object> card : cards) {
                if (token.equals(card.get("Korttoken"))) {
                    return pinHashes.get(token);
                }
            }
        }
        return null;
    }

    /** The device's payment cards of the older kind (LegacyPaymentCard), as its description lists them. */
    List<Map<String, Object>> paymentCards(String device) {
        return new ArrayList<>(paymentCards.getOrDefault(device, new ArrayList<>()));
    }

    /** The device's MobilePay registration, or null. */
    public String mobilePayToken(String device) {
        List<String> tokens = mobilePay.getOrDefault(device, new ArrayList<>());
        return tokens.isEmpty() ? null : tokens.get(tokens.size() - 1);
    }

    /** Registers the issued card on the device, as registrerkortV3 does, and gives its token. */
    public String registerOkCard(String device, String number) {
        synchronized (server) {
            IssuedCard card = server.cardsByNumber.get(number);
            server.registeredToken(number);
            List<IssuedCard> cards = okCards.computeIfAbsent(device, d -> new ArrayList<>());
            if (!cards.contains(card)) {
                cards.add(card);
            }
            return card.token;
        }
    }

    boolean serves(String operation) {
        switch (operation) {
            case "registrerkortV3":
            case "SletKortregistrering":
            case "InitiatePspPaymentMethodRegistration":
            case "RegisterPspPaymentMethod":
            case "GetPspPaymentMethodList":
            case "UpdatePspPaymentMethod":
            case "registrermobilepayv2":
            case "InitiatePumpPspOneOffPayment":
            case "OpenPumpPspOneOffPayment":
            case "InitiateWashPspOneOffPayment":
            case "StartWashPspOneOffPayment":
            case "InitiateStartParkingPspOneOffPayment":
            case "StartParkingPspOneOffPayment":
            case "InitiateUpdateParkingPspOneOffPayment":
            case "UpdateParkingPspOneOffPayment":
            case "StopParkingPspOneOffPayment":
            case "hentkort":
            case "opdaterkort":
            case "opdaterkortsponsoraftale":
            case "OpdaterKortSponsoraftale":
            case "registrerkortmedaktiveringskodeV3":
            case "registrerdeltkortmedaktiveringskodeV3":
            case "StartParkingPspPaymentMethod":
            case "UpdateParkingPspPaymentMethod":
            case "StopParkingPspPaymentMethod":
            case "OpenPumpPspPaymentMethod":
            case "StartWashPspPaymentMethod":
            case "InitierBetalingskortRegistreringV2":
            case "RegistrerBetalingskort":
            case "OpdaterBetalingskort":
            case "hentdeltkortkoeretoejliste":
                return true;
            default:
                return false;
        }
    }

    void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        switch (operation) {
            case "registrerkortV3": {
                IssuedCard card = server.cardsByNumber.get(body.path("kortidentifikation").asText());
                if (card == null || !card.authentication.equals(body.path("authentication").asText())) {
                    areas.refuse(exchange, 1001, "Kortnummer og godkendelseskode passer ikke sammen");
                    return;
                }
                registerOkCard(device, card.number);
                server.sendResult(exchange, "RegistrerKortV3Result", okCard(card));
                break;
            }
            case "registrerkortmedaktiveringskodeV3":
            case "registrerdeltkortmedaktiveringskodeV3": {
                boolean shared = operation.startsWith("registrerdelt");
                String code = body.path("aktiveringskode").asText();
                IssuedCard card = server.cardsByNumber.get(activationCodes.getOrDefault(code, ""));
                if (card == null || code.startsWith("DELT-") != shared) {
                    areas.refuse(exchange, 1011, "Ukendt aktiveringskode");
                    return;
                }
                String holder = deviceOf(card.token == null ? "" : card.token);
                if (!shared && holder != null && !holder.equals(device)) {
                    areas.refuse(exchange, 1010, "Aktiveringskoden er allerede brugt");
                    return;
                }
                if (shared) {
                    digitalCards.add(card.number);
                }
                registerOkCard(device, card.number);
                server.sendResult(exchange, shared ? "RegistrerDeltKortMedAktiveringskodeV3Result" : "RegistrerKortMedAktiveringskodeV3Result", okCard(card));
                break;
            }
            case "SletKortregistrering": {
                String token = body.path("korttoken").asText();
                boolean removed = okCards.getOrDefault(device, new ArrayList<>()).removeIf(c -> token.equals(c.token))
                        | pspCards.getOrDefault(device, new ArrayList<>()).removeIf(c -> token.equals(c.get("cardToken")))
                        | mobilePay.getOrDefault(device, new ArrayList<>()).remove(token)
                        | paymentCards.getOrDefault(device, new ArrayList<>()).removeIf(c -> token.equals(c.get("Korttoken")));
                if (!removed) {
                    areas.refuse(exchange, 1002, "Kortet er ikke registreret på denne enhed");
                    return;
                }
                ReplacementServer.send(exchange, 200, "{}");
                break;
            }
            case "InitiatePspPaymentMethodRegistration": {
                String handle = "rth-" + next.getAndIncrement();
                registrations.put(handle, null);
                Map<String, Object> initiated = new LinkedHashMap<>();
                initiated.put("registrationTransactionHandle", handle);
                initiated.put("url", server.url() + "psp/register#/" + handle);
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(initiated));
                break;
            }
            case "RegisterPspPaymentMethod":
                registerPspCard(exchange, device, body);
                break;
            case "GetPspPaymentMethodList":
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                        java.util.Collections.singletonMap("paymentMethodList", pspCards.getOrDefault(device, new ArrayList<>()))));
                break;
            case "UpdatePspPaymentMethod": {
                String token = body.path("cardToken").asText();
                for (List<Map<String, Object>> cards : pspCards.values()) {
                    for (Map<String, Object> card : cards) {
                        if (token.equals(card.get("cardToken"))) {
                            card.put("paymentMethodDisplayName", body.path("paymentMethodDisplayName").asText());
                            ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(card));
                            return;
                        }
                    }
                }
                areas.refuse(exchange, 1002, "Kortet er ikke registreret");
                break;
            }
            case "registrermobilepayv2": {
                if (device.isEmpty()) {
                    areas.refuse(exchange, 1003, "Ukendt enhed");
                    return;
                }
                String token = "MP-" + next.getAndIncrement();
                mobilePay.computeIfAbsent(device, d -> new ArrayList<>()).add(token);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("Korttoken", token);
                result.put("MobilePayKortidentifikation", "MobilePay");
                server.sendResult(exchange, "RegistrerMobilePayV2Result", result);
                break;
            }
            case "InitiatePumpPspOneOffPayment":
                initiatePump(exchange, body);
                break;
            case "OpenPumpPspOneOffPayment":
                openPump(exchange, body);
                break;
            case "InitiateWashPspOneOffPayment":
                initiateWash(exchange, body);
                break;
            case "StartWashPspOneOffPayment":
                startWash(exchange, body);
                break;
            case "InitiateStartParkingPspOneOffPayment":
            case "InitiateUpdateParkingPspOneOffPayment":
                initiateParking(exchange, operation.startsWith("InitiateStart"), body);
                break;
            case "StartParkingPspOneOffPayment":
            case "UpdateParkingPspOneOffPayment":
                payParking(exchange, operation.startsWith("Start"), body);
                break;
            case "StopParkingPspOneOffPayment": {
                Parking parking = areas.parkings.get(body.path("parkingToken").asText());
                if (parking == null || parking.stopped || !isMobilePay(parking.card)) {
                    areas.refuse(exchange, 20010, "Parkeringen findes ikke");
                    return;
                }
                areas.stop(parking);
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                        java.util.Collections.singletonMap("ParkingDataJson", areas.session(parking, "stop"))));
                break;
            }
            case "StartParkingPspPaymentMethod":
            case "UpdateParkingPspPaymentMethod":
                cardParking(exchange, operation.startsWith("Start"), body);
                break;
            case "OpenPumpPspPaymentMethod":
            case "StartWashPspPaymentMethod":
                cardStation(exchange, operation.startsWith("OpenPump"), body);
                break;
            case "StopParkingPspPaymentMethod": {
                Parking parking = areas.parkings.get(body.path("parkingToken").asText());
                if (parking == null || parking.stopped || !isProviderCard(parking.card)) {
                    areas.refuse(exchange, 20010, "Parkeringen findes ikke");
                    return;
                }
                areas.stop(parking);
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                        java.util.Collections.singletonMap("json", areas.session(parking, "stop"))));
                break;
            }
            case "hentkort":
            case "opdaterkort": {
                IssuedCard card = server.cardByToken(body.path("korttoken").asText());
                if (card == null || deviceOf(card.token) == null) {
                    areas.refuse(exchange, 1002, "Kortet er ikke registreret");
                    return;
                }
                if (operation.equals("opdaterkort")) {
                    card.text = body.path("korttekst").asText("");
                    card.email = body.path("tankkvitteringEmailadresse").asText("");
                }
                server.sendResult(exchange, operation.equals("hentkort") ? "HentKortResult" : "OpdaterKortResult", okCard(card));
                break;
            }
            case "opdaterkortsponsoraftale":
            case "OpdaterKortSponsoraftale":
                chooseCardSponsorClub(exchange, body);
                break;
            case "InitierBetalingskortRegistreringV2":
                initiatePaymentCardRegistration(exchange, device);
                break;
            case "RegistrerBetalingskort":
                registerPaymentCard(exchange, device, body);
                break;
            case "OpdaterBetalingskort":
                renamePaymentCard(exchange, body);
                break;
            case "hentdeltkortkoeretoejliste":
                sharedCardVehicles(exchange, body);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /**
     * Opens a payment card registration for a known device at the provider's card terminal (a test
     * terminal: merchant 12002682), whose page the app shows; the card entered there waits for
     * RegistrerBetalingskort.
     */
    private void initiatePaymentCardRegistration(HttpExchange exchange, String device) throws IOException {
        if (!areas.knows(device)) {
            areas.refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        String handle = "BT-" + next.getAndIncrement();
        registrations.put(handle, null);
        paymentCardRegistrations.put(handle, device);
        Map<String, Object> initiated = new LinkedHashMap<>();
        initiated.put("InitielRegistreringTransactionId", handle);
        initiated.put("TerminalUrl", server.url() + "betalingskort/terminal?merchantId=12002682&transactionId=" + handle);
        server.sendResult(exchange, "InitierBetalingskortRegistreringV2Result", initiated);
    }

    /**
     * Registers the card entered at the terminal on the device that opened the registration, with
     * its PIN hash and name (the card type and last digits when none is given): refused while no card
     * is entered or without a PIN hash, and when the device holds that card already.
     */
    private void registerPaymentCard(HttpExchange exchange, String device, JsonNode body) throws IOException {
        String handle = body.path("initielRegistreringTransactionId").asText();
        Map<String, Object> entered = registrations.get(handle);
        if (!device.equals(paymentCardRegistrations.get(handle)) || entered == null || body.path("pinkodeHash").asText("").isEmpty()) {
            areas.refuse(exchange, 40010, "Kortet er ikke registreret hos betalingsudbyderen");
            return;
        }
        String pan = (String) entered.get("pan");
        String masked = pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
        List<Map<String, Object>> cards = paymentCards.computeIfAbsent(device, d -> new ArrayList<>());
        for (Map<String, Object> card : cards) {
            if (card.get("MaskeretPan").equals(masked) && card.get("UdloebsdatoAar").equals(entered.get("year"))) {
                areas.refuse(exchange, 40020, "Kortet er allerede registreret");
                return;
            }
        }
        registrations.remove(handle);
        paymentCardRegistrations.remove(handle);
        int number = next.getAndIncrement();
        int type = (Integer) entered.get("type");
        String name = body.path("korttekst").asText("");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("Korttoken", "BK-" + number);
        card.put("Korttekst", name.isEmpty() ? (type == 1 ? "Dankort " : "Betalingskort ") + pan.substring(pan.length() - 4) : name);
        card.put("UdloebsdatoMaaned", entered.get("month"));
        card.put("UdloebsdatoAar", entered.get("year"));
        card.put("BetalingskortType", type);
        card.put("MaskeretPan", masked);
        card.put("Kortidentifikation", "CI-" + number);
        cards.add(card);
        pinHashes.put((String) card.get("Korttoken"), body.path("pinkodeHash").asText());
        server.sendResult(exchange, "RegistrerBetalingskortResult", card);
    }

    /** Renames a registered payment card (OpdaterBetalingskort); refused for an unknown card token. */
    private void renamePaymentCard(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("betalingskortKorttoken").asText();
        for (List<Map<String, Object>> cards : paymentCards.values()) {
            for (Map<String, Object> card : cards) {
                if (token.equals(card.get("Korttoken"))) {
                    card.put("Korttekst", body.path("korttekst").asText(""));
                    server.sendResult(exchange, "OpdaterBetalingskortResult", card);
                    return;
                }
            }
        }
        areas.refuse(exchange, 1002, "Kortet er ikke registreret");
    }

    /**
     * The vehicles a registered shared card is shared with (hentdeltkortkoeretoejliste); refused for
     * a card token that is not a registered shared card's.
     */
    private void sharedCardVehicles(HttpExchange exchange, JsonNode body) throws IOException {
        IssuedCard card = server.cardByToken(body.path("korttoken").asText());
        if (card == null || !digitalCards.contains(card.number) || deviceOf(card.token) == null) {
            areas.refuse(exchange, 1002, "Kortet er ikke et registreret delt kort");
            return;
        }
        server.sendResult(exchange, "HentDeltKortKoeretoejListeResult", sharedCardVehicles.getOrDefault(card.number, new ArrayList<>()));
    }

    private void registerPspCard(HttpExchange exchange, String device, JsonNode body) throws IOException {
        String handle = body.path("registrationTransactionHandle").asText();
        Map<String, Object> entered = registrations.get(handle);
        if (device.isEmpty() || entered == null || body.path("pinCodeHash").asText("").isEmpty()) {
            areas.refuse(exchange, 40010, "Kortet er ikke registreret hos betalingsudbyderen");
            return;
        }
        String pan = (String) entered.get("pan");
        String masked = pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
        List<Map<String, Object>> cards = pspCards.computeIfAbsent(device, d -> new ArrayList<>());
        for (Map<String, Object> card : cards) {
            if (card.get("cardMaskedPan").equals(masked) && card.get("cardExpirationYear").equals(entered.get("year"))) {
                areas.refuse(exchange, 40020, "Kortet er allerede registreret");
                return;
            }
        }
        registrations.remove(handle);
        String token = registerCard(device, pan, (Integer) entered.get("type"), (String) entered.get("month"), (String) entered.get("year"),
                body.path("pinCodeHash").asText());
        Map<String, Object> card = cards.stream().filter(c -> token.equals(c.get("cardToken"))).findFirst().get();
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(card));
    }

    /**
     * How the servers identify the payment method with this card token: a provider card's
     * cardIdentification, an OK card's number; null for an unknown token.
     */
    String cardIdentification(String token) {
        for (List<Map<String, Object>> cards : pspCards.values()) {
            for (Map<String, Object> card : cards) {
                if (token.equals(card.get("cardToken"))) {
                    return (String) card.get("cardIdentification");
                }
            }
        }
        for (List<IssuedCard> cards : okCards.values()) {
            for (IssuedCard card : cards) {
                if (token.equals(card.token)) {
                    return card.number;
                }
            }
        }
        return null;
    }

    /** The payment-provider card (PaymentMethod) with this card token, or null. */
    Map<String, Object> providerCard(String token) {
        for (List<Map<String, Object>> cards : pspCards.values()) {
            for (Map<String, Object> card : cards) {
                if (token.equals(card.get("cardToken"))) {
                    return card;
                }
            }
        }
        return null;
    }

    boolean isProviderCard(String token) {
        return pspCards.values().stream().anyMatch(cards -> cards.stream().anyMatch(c -> token.equals(c.get("cardToken"))));
    }

    /** The card token of the provider card with this card or payment method token; else the token itself. */
    String providerCardToken(String token) {
        for (List<Map<String, Object>> cards : pspCards.values()) {
            for (Map<String, Object> card : cards) {
                if (token.equals(card.get("pspPaymentMethodToken"))) {
                    return (String) card.get("cardToken");
                }
            }
        }
        return token;
    }

    /** The PIN hash a provider card or Dankort was registered with; null for any other token. */
    String pinHashOf(String token) {
        return pinHashes.get(token);
    }

    boolean isMobilePay(String token) {
        return mobilePay.values().stream().anyMatch(tokens -> tokens.contains(token));
    }

    private void initiatePump(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("cardToken").asText();
        int station = body.path("siteNumber").asInt();
        int pump = body.path("unitNumber").asInt();
        if (!isMobilePay(token)) {
            areas.refuse(exchange, 30001, "MobilePay er ikke registreret");
            return;
        }
        if (!areas.hasPump(station, pump)) {
            areas.refuse(exchange, 10001, "Ukendt stander " + pump + " på station " + station);
            return;
        }
        String handle = "ch-" + next.getAndIncrement();
        charges.put(handle, new Charge(token, station, pump));
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(charged(handle, "Handle", "Url")));
    }

    private void openPump(HttpExchange exchange, JsonNode body) throws IOException {
        Charge charge = payable(exchange, body);
        if (charge == null) {
            return;
        }
        for (Fuelling fuelling : server.fuellings.values()) {
            if (fuelling.station == charge.station && fuelling.pump == charge.pump && fuelling.polled
                    && fuelling.receipt == null && !fuelling.cancelled) {
                areas.refuse(exchange, 300, "Standeren er optaget");
                return;
            }
        }
        charge.used = true;
        int transaction = server.nextTransaction.getAndIncrement();
        charge.transaction = transaction;
        server.fuellings.put(transaction, new Fuelling(charge.station, charge.pump, null));
        Map<String, Object> opened = new LinkedHashMap<>();
        opened.put("PurchaseReferenceNumber", transaction);
        opened.put("FuelingReceiptPollingInterval", 5);
        opened.put("FuelingReceiptMaxPollingTime", 600);
        opened.put("PurchaseToken", "K" + transaction);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(opened));
    }

    /** A new charge's answer: its handle and the MobilePay checkout URL (session in the fragment). */
    private Map<String, Object> charged(String handle, String handleKey, String urlKey) {
        Map<String, Object> initiated = new LinkedHashMap<>();
        initiated.put(handleKey, handle);
        initiated.put(urlKey, server.url() + "mobilepay/checkout#/cs-" + handle + "/");
        return initiated;
    }

    /** The charge the body names, if the card made it and it is approved and unused; else refused. */
    private Charge payable(HttpExchange exchange, JsonNode body) throws IOException {
        Charge charge = charges.get(body.path("chargeHandle").asText());
        if (charge == null || !charge.cardToken.equals(body.path("cardToken").asText())) {
            areas.refuse(exchange, 30002, "Ukendt betaling");
            return null;
        }
        if (!charge.approved || charge.used) {
            areas.refuse(exchange, 30003, charge.used ? "Betalingen er brugt" : "Betalingen er ikke godkendt i MobilePay");
            return null;
        }
        return charge;
    }

    private void initiateWash(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("cardToken").asText();
        int station = body.path("siteNumber").asInt();
        int product = body.path("washProductNumber").asInt();
        WashProgram program = areas.program(station, body.path("unitNumber").asInt(), product);
        if (!isMobilePay(token)) {
            areas.refuse(exchange, 30001, "MobilePay er ikke registreret");
            return;
        }
        if (program == null || (product != program.number && product != program.addOn)) {
            areas.refuse(exchange, 10001, "Teknisk fejl: ukendt vaskeprogram " + product + " på station " + station);
            return;
        }
        String handle = "ch-" + next.getAndIncrement();
        Charge charge = new Charge(token, station, program.number);
        charge.product = product;
        charge.rinseDeselected = body.path("isUndercarriageWashOptedOut").asBoolean();
        charges.put(handle, charge);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(charged(handle, "Handle", "Url")));
    }

    /** Starts the approved wash unless the hall is busy; HentVaskehalStatus follows it. */
    private void startWash(HttpExchange exchange, JsonNode body) throws IOException {
        Charge charge = payable(exchange, body);
        if (charge == null) {
            return;
        }
        for (Wash wash : areas.washes.values()) {
            if (wash.station == charge.station && wash.running()) {
                areas.refuse(exchange, 300, "Vaskehallen er optaget");
                return;
            }
        }
        charge.used = true;
        int number = areas.nextWash.getAndIncrement();
        charge.transaction = number;
        Wash wash = new Wash(charge.station, null, charge.product, charge.rinseDeselected);
        wash.paidWith = charge.cardToken;
        areas.washes.put(number, wash);
        Map<String, Object> started = new LinkedHashMap<>();
        started.put("PurchaseReferenceNumber", number);
        started.put("WashStatusPollingInterval", 3);
        started.put("WashStatusMaxPollingTime", 900);
        started.put("WashMinimumProcessTime", 420);
        started.put("PurchaseToken", "V" + number);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(started));
    }

    /**
     * A charge for starting a parking (the device's vehicle, at the price shown) or for extending a
     * running MobilePay parking to the end of the price shown; the parking is started or extended
     * once the charge is approved and paid with it.
     */
    private void initiateParking(HttpExchange exchange, boolean start, JsonNode body) throws IOException {
        String token = body.path("cardToken").asText();
        if (!isMobilePay(token)) {
            areas.refuse(exchange, 30001, "MobilePay er ikke registreret");
            return;
        }
        JsonNode shown = server.mapper.readTree(body.path("customerParkingPriceCalculationJson").asText());
        OffsetDateTime end = OffsetDateTime.parse(shown.path("priceCalculation").path("endTime").asText(), AppAreas.TIME)
                .atZoneSameInstant(ZoneId.of("Europe/Copenhagen")).toOffsetDateTime();
        Charge charge = new Charge(token, 0, 0);
        Parking parking = null;
        if (start) {
            String device = mobilePay.entrySet().stream().filter(d -> d.getValue().contains(token)).findFirst().get().getKey();
            Map<String, Object> vehicle = areas.vehicle(device, body.path("vehicleToken").asText());
            if (vehicle == null) {
                areas.refuse(exchange, 20060, "Køretøjet er ikke registreret");
                return;
            }
            charge.device = device;
            charge.plate = (String) vehicle.get("KoeretoejRegistreringsnr");
            charge.area = shown.path("parkingAreaObjectId").asText();
            charge.parking = "PK-" + areas.nextPurchase.getAndIncrement();
            if (areas.refusedEnd(exchange, charge.area, areas.now(), end) || areas.refusedStart(exchange, charge.plate, charge.area,
                    shown.path("priceTotal").asDouble(), end)) {
                return;
            }
        } else {
            parking = areas.parkings.get(body.path("parkingToken").asText());
            if (parking == null || parking.stopped || !parking.card.equals(token)) {
                areas.refuse(exchange, 20010, "Parkeringen findes ikke");
                return;
            }
            if (areas.refusedEnd(exchange, parking.area, parking.end, end)) {
                return;
            }
            charge.parking = parking.token;
        }
        charge.end = end;
        String handle = "ch-" + next.getAndIncrement();
        charges.put(handle, charge);
        Map<String, Object> initiated = charged(handle, "ChargeHandle", "RedirectUrl");
        initiated.put("ParkingDataJson", parking == null ? null : areas.session(parking, "extend"));
        initiated.put("ParkingToken", charge.parking);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(initiated));
    }

    private void payParking(HttpExchange exchange, boolean start, JsonNode body) throws IOException {
        Charge charge = payable(exchange, body);
        if (charge == null) {
            return;
        }
        Parking parking = areas.parkings.get(charge.parking);
        if (start) {
            if (areas.refusedEnd(exchange, charge.area, areas.now(), charge.end)
                    || areas.refusedStart(exchange, charge.plate, charge.area, -1, charge.end)) {
                return;
            }
        } else if (parking == null || parking.stopped) {
            areas.refuse(exchange, 20010, "Parkeringen findes ikke");
            return;
        } else if (areas.refusedEnd(exchange, parking.area, parking.end, charge.end)) {
            return;
        }
        charge.used = true;
        if (start) {
            parking = new Parking(charge.parking, charge.device, charge.plate, charge.area, charge.end);
            parking.start = areas.now();
            parking.card = charge.cardToken;
            areas.parkings.put(parking.token, parking);
        } else {
            parking.end = charge.end;
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                java.util.Collections.singletonMap("ParkingDataJson", areas.session(parking, start ? "start" : "extend"))));
    }

    /**
     * Starts a parking paid with one of the device's provider cards (its vehicle, at the price
     * shown), or extends one to the end of the price shown; the card's payment must be authorised.
     */
    private void cardParking(HttpExchange exchange, boolean start, JsonNode body) throws IOException {
        String token = body.path("cardToken").asText();
        String device = deviceOf(token);
        if (device == null || !isProviderCard(token)) {
            areas.refuse(exchange, 20060, "Betalingskortet er ikke registreret");
            return;
        }
        JsonNode shown = server.mapper.readTree(body.path("json").asText());
        OffsetDateTime end = OffsetDateTime.parse(shown.path("priceCalculation").path("endTime").asText(), AppAreas.TIME)
                .atZoneSameInstant(ZoneId.of("Europe/Copenhagen")).toOffsetDateTime();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (start) {
            Map<String, Object> vehicle = areas.vehicle(device, body.path("vehicleToken").asText());
            String area = shown.path("parkingAreaObjectId").asText();
            if (vehicle == null) {
                areas.refuse(exchange, 20060, "Køretøjet er ikke registreret");
                return;
            }
            String plate = (String) vehicle.get("KoeretoejRegistreringsnr");
            if (areas.refusedEnd(exchange, area, areas.now(), end) || areas.refusedStart(exchange, plate, area, body.path("parkingPrice").asDouble(), end)
                    || !authorised(exchange, token)) {
                return;
            }
            Parking parking = new Parking("PK-" + areas.nextPurchase.getAndIncrement(), device, plate, area, end);
            parking.start = areas.now();
            parking.card = token;
            areas.parkings.put(parking.token, parking);
            answer.put("json", areas.session(parking, "start"));
            answer.put("parkingToken", parking.token);
            answer.put("vehicleLicensePlate", plate);
            answer.put("cardToken", token);
        } else {
            Parking parking = areas.parkings.get(body.path("parkingToken").asText());
            if (parking == null || parking.stopped || !parking.card.equals(token)) {
                areas.refuse(exchange, 20010, "Parkeringen findes ikke");
                return;
            }
            if (areas.refusedEnd(exchange, parking.area, parking.end, end) || !authorised(exchange, token)) {
                return;
            }
            parking.end = end;
            answer.put("json", areas.session(parking, "extend"));
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(answer));
    }

    /**
     * Opens a pump or starts a wash paid with a provider card: the answer's status is 100 for an
     * unknown card, 101 for a wrong PIN, 300 while the pump or hall is busy, 40030 while the card's
     * payments are not authorised, else 0 with the fuelling or wash started.
     */
    private void cardStation(HttpExchange exchange, boolean pump, JsonNode body) throws IOException {
        String token = body.path("cardToken").asText();
        int station = body.path("stationNumber").asInt();
        int unit = body.path("unitNumber").asInt();
        int product = body.path("washProductNumber").asInt();
        WashProgram program = pump ? null : areas.program(station, unit, product);
        if (pump ? !areas.hasPump(station, unit) : program == null || (product != program.number && product != program.addOn)) {
            areas.refuse(exchange, 10001, "Ukendt " + (pump ? "stander " : "vaskeprogram ") + unit + " på station " + station);
            return;
        }
        int status = !isProviderCard(token) ? 100 : !pinHashes.get(token).equals(body.path("pinCodeHash").asText()) ? 101
                : !authorisedCards.contains(token) ? 40030 : 0;
        for (Fuelling fuelling : server.fuellings.values()) {
            if (pump && status == 0 && fuelling.station == station && fuelling.pump == unit && fuelling.polled
                    && fuelling.receipt == null && !fuelling.cancelled) {
                status = 300;
            }
        }
        for (Wash wash : areas.washes.values()) {
            if (!pump && status == 0 && wash.station == station && wash.running()) {
                status = 300;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (pump) {
            int transaction = status == 0 ? server.nextTransaction.getAndIncrement() : 0;
            if (status == 0) {
                server.fuellings.put(transaction, new Fuelling(station, unit, null));
            }
            answer.put("statusCode", status);
            answer.put("fuelingSequenceNumber", transaction);
            answer.put("fuelingReceiptPollingInterval", status == 0 ? 5 : 0);
            answer.put("fuelingReceiptMaximumPollingTime", status == 0 ? 600 : 0);
            answer.put("purchaseToken", status == 0 ? "K" + transaction : "");
        } else {
            answer.put("Statuskode", status);
            if (status == 0) {
                int number = areas.nextWash.getAndIncrement();
                Wash wash = new Wash(station, null, product, false);
                wash.paidWith = token;
                areas.washes.put(number, wash);
                answer.put("VaskLoebenr", number);
                answer.put("VaskStatusPollingInterval", 3);
                answer.put("VaskStatusMaxPollingTime", 900);
                answer.put("VaskMinimumAfviklingTid", 420);
            }
            answer.put("Koebtoken", "V" + areas.nextPurchase.getAndIncrement());
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(answer));
    }

    /** Registers a card on the device as RegisterPspPaymentMethod does once it is entered, and gives its token. */
    public String registerCard(String device, String pan, int type, String month, String year, String pinHash) {
        synchronized (server) {
            int number = next.getAndIncrement();
            String typeName = type == 1 ? "Mastercard" : "Visa";
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardToken", "PC-" + number);
            card.put("pspPaymentMethodToken", "pm_" + number);
            card.put("paymentMethodType", type);
            card.put("paymentMethodTypeDisplayName", typeName);
            card.put("paymentMethodDisplayName", typeName + " " + pan.substring(pan.length() - 4));
            card.put("cardMaskedPan", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
            card.put("cardIdentification", "CI-" + number);
            card.put("cardExpirationMonth", month);
            card.put("cardExpirationYear", year);
            pspCards.computeIfAbsent(device, d -> new ArrayList<>()).add(card);
            pinHashes.put((String) card.get("cardToken"), pinHash);
            return (String) card.get("cardToken");
        }
    }

    /** An OK card as the new app reads it (OkCard). */
    Map<String, Object> okCard(IssuedCard card) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Korttekst", card.text);
        json.put("Kortidentifikation", card.number);
        json.put("Kortnr", Integer.parseInt(card.number.substring(card.number.length() - 4)));
        json.put("Korttoken", card.token);
        json.put("Korttype", card.pin == null ? 5 : digitalCards.contains(card.number) ? 4 : 1);
        // A shared card names the vehicle it buys for, one of those it is shared with.
        json.put("SkalBilidentifikationAngives", digitalCards.contains(card.number)
                && !sharedCardVehicles.getOrDefault(card.number, new ArrayList<>()).isEmpty());
        json.put("SkalKilometertalAngives", false);
        json.put("VaskeabonnementBilRegistreringsnr", card.freeWashPlates.isEmpty() ? "" : card.freeWashPlates.get(0));
        json.put("KundeAdressePostnr", 1620);
        json.put("KundeEmailadresse", card.email);
        json.put("ErKundeTilmeldtNyhedsbrev", false);
        json.put("TankkvitteringEmailadresse", card.email);
        json.put("ErKortOpbrugt", false);
        json.put("KortRestbeloeb", card.pin == null ? "500,00" : "");
        if (card.validUntil != null) {
            json.put("KortUdloebsdato", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ").format(card.validUntil));
        }
        json.put("Sponsoraftalenr", card.sponsorClub);
        json.put("Sponsoraftalenavn", card.sponsorClub == null ? null : sponsorClubName(card.sponsorClub));
        json.put("KanSponsoraftaleAendres", card.pin != null);
        json.put("SkalSponsoraftaleVises", card.pin != null);
        return json;
    }
}
