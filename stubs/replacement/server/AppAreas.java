package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.ReplacementServer.Fuelling;
import replacement.server.ReplacementServer.IssuedCard;

/**
 * Stand-in for the new app's own servers, part of {@link ReplacementServer}: each area is served
 * under its own path ({@link ReplacementServer#baseUrl(String)}), the path the app's URL provider
 * gives that service while the replacement server is set (app.config4.ReplacementServiceUrls),
 * from the stations, pumps and OK cards the server seeds and from the wash programs, parkings, EV
 * chargings and vehicle register seeded here. As in production, the app service ("appservice")
 * carries the transaction server and the OK service, and the EV service ("ev") the home charger.
 *
 * - the transaction server (appservice). AabnStanderV3 checks card, station, pump, PIN and whether
 *   the pump is free, and starts a fuelling (the old app's fuellings: its receipt is polled with
 *   PollForTankningKvitteringV2); AnnullerAabnStanderV3 cancels it. StartVaskehalOkKortV4 checks
 *   card, program, PIN, free-wash licence plate and whether the hall is free, and starts a wash
 *   that HentVaskehalStatus follows to its end; HentVaskehalVaskeproduktListeV4 lists the programs.
 *   HentParkeringServiceTid gives the server's clock; BeregnParkeringPris prices a new parking and
 *   BeregnParkeringNySluttidPris extending one, at the area's hourly rate. StartParkeringOkKort /
 *   StartParkeringBetalingskort start a parking for the device that holds the card, with one of its
 *   vehicles, at the price shown; OpdaterParkeringSluttid extends it; AfslutParkering stops it,
 *   paid until then.
 * - the EV service (ev): the quick receipt of a finished charging, ready from its second poll;
 *   public chargings (start, stop, free charging, the connector ID lookup): {@link EvChargingAreas}.
 * - the OK service (appservice): the vehicle search in the licence-plate register; adding a found
 *   vehicle to the device (OpretKoeretoej, one plate once), editing its details (OpdaterKoeretoej)
 *   and deleting it (SletKoeretoej, not while it parks), each answered with the device; saving the device's settings (OpdaterDeviceOpsaetning:
 *   coop membership, undercarriage rinse, newsletter, sponsor club).
 * - the OK service's payment methods and MobilePay payments (appservice): {@link PaymentAreas}.
 * - the OK service's camera parking (appservice): LPR agreements and starts, and the parking
 *   simulator (parkingsimulator) whose cameras see vehicles drive in and out: {@link CameraParkingAreas}.
 *   HarDeviceParkeringKoeb says whether the device has parked (any parking of its, running or ended).
 * - the OK service's receipts (the device's list, notes, e-mail shares) and the devices' favourite
 *   locations (appservice): {@link ReceiptAreas}.
 * - the transaction server's Dankort pump and wash payments and its wash stop, and the OK service's
 *   Coop campaign list (appservice): {@link WashAreas}.
 * - the OK service's free-wash subscription sign-up (appservice): {@link SubscriptionAreas}.
 * - the OK service's user profiles (appservice): login type, login with the password, logout, and
 *   the logged-in user in the device's description: {@link UserAreas}.
 * - the home charger (ev, HomeChargingStation/…): the user's charger (location loc-1, charger cs-1,
 *   connectors 1 and 2): start begins a charging on a free connector of the charge box it names,
 *   now or from a scheduled start until a scheduled end, stop ends it, currentChargings lists the
 *   running ones; schedule/{chargingToken} moves a running charging's schedule (PUT; without a
 *   start it begins now) or calls it off (DELETE), and torrilor/{chargingToken} gives an ended
 *   charging's receipt; setAutostart and updateChargingStationName change the user's charge box
 *   as location/all then shows it, and restart restarts it; while the charge box is offline every call gets 503.
 *   location/all (v3) lists the logged-in user's home charger locations (Mette Hansen's loc-1), each
 *   connector with its running charging, and receipts the user's finished home chargings (a stop
 *   adds one); with no one logged in both answer 401. dayAheadPrices (v2, ?dkZone=) gives the zone's
 *   next 24 hourly prices, and dayAheadPrices/{charger} (v3) the user's own charger's prices with
 *   the user's electricity agreement.
 * - the user-communication service (usercommunication): the in-app message list with an ETag of
 *   its content, and marking a message as read.
 * - the vehicle-accounting service (vehicleaccounting): the consumption overview's sheets of the
 *   signing device's purchases: {@link ConsumptionAreas}.
 * - the EV service's location reads (ev, and the EV geo service: geo): a location's details, the
 *   nearby locations, the map's clusters, the remote configuration and the onboarding invitation:
 *   {@link EvLocationAreas}.
 * - the reference data the app reads when it starts (appservice, ev): {@link ReferenceAreas}, from
 *   the stations, wash programs, parking areas and cards seeded here and in the server.
 *
 * Refusals the servers explain come as HTTP 400 with {"ErrorCode":…,"ErrorDescription":…}.
 */
public class AppAreas {

    static final String[] AREAS = {"appservice", "ev", "usercommunication", "parkingsimulator", ConsumptionAreas.AREA, "geo", "faq", ErrorLogAndPushAreas.PUSH_AREA};

    private static final int FUEL_POLLING_SECONDS = 5;
    private static final int FUEL_MAX_POLLING_SECONDS = 600;
    /** The status polls (VaskStatusPollingInterval apart, on the app's wall clock) a started wash runs for. */
    private static final int WASH_POLLS = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    /** The user-communication service's times: seven fraction digits and the offset in hours and minutes. */
    private static final DateTimeFormatter MESSAGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
    static final ZoneId ZONE = ZoneId.of("Europe/Copenhagen");

    private final ReplacementServer server;
    final Map<Integer, List<WashProgram>> washPrograms = new LinkedHashMap<>();
    public final Map<Integer, Wash> washes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> parkingAreas = new LinkedHashMap<>();
    public final Map<String, Parking> parkings = new LinkedHashMap<>();
    /** The ended public chargings, by charging token (their quick receipts). */
    final Map<String, EvCharging> chargings = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> vehicleRegister = new LinkedHashMap<>();
    /** The devices the app service knows (registered with RegistrerDevice, and the seeded one). */
    private final java.util.Set<String> devices = new java.util.LinkedHashSet<>();
    /**
     * Per device: the settings the app saves with OpdaterDeviceOpsaetning (coop membership,
     * undercarriage rinse, newsletter, and its sponsor club while no one is logged in on it).
     */
    private final Map<String, Map<String, Object>> deviceSettings = new LinkedHashMap<>();
    /** Per device: the vehicles added to it (Vehicle, with its KoeretoejToken). */
    public final Map<String, List<Map<String, Object>>> deviceVehicles = new LinkedHashMap<>();
    /**
     * The feature flags a device's description lists (Device.FeatureFlagListe), by device, as a
     * test turns them on ("fri-vask-signup-v2": the free-wash sign-up); a device without an entry
     * is described without the list.
     */
    public final Map<String, List<String>> deviceFeatureFlags = new LinkedHashMap<>();
    private final List<Map<String, Object>> homeChargings = new ArrayList<>();
    /** The user's in-app messages (Message), newest first. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Whether the home charge box answers its server. */
    public volatile boolean homeChargerOnline = true;
    /** The home connectors ("cs-1/1") a car's cable is plugged into; a test plugs one in. */
    public final Set<String> homeCablesIn = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextHomeCharging = new AtomicInteger(1);
    /** The home charger locations (RennoFenStation) by the number of the user who owns them. */
    final Map<Integer, Map<String, Object>> homeStations = new LinkedHashMap<>();
    /** The receipts (RennoFenReceipt) of each user's finished home chargings, newest first. */
    final Map<Integer, List<Map<String, Object>>> homeReceipts = new LinkedHashMap<>();
    /** When each running home charging (by its charging token) began, or is scheduled to begin. */
    private final Map<String, OffsetDateTime> homeChargingStarts = new LinkedHashMap<>();
    /** When each running home charging is scheduled to end (null: when it is stopped). */
    private final Map<String, OffsetDateTime> homeChargingEnds = new LinkedHashMap<>();
    /** The receipts of the ended home chargings, by charging token (their quick receipts). */
    private final Map<String, Map<String, Object>> homeQuickReceipts = new LinkedHashMap<>();
    final AtomicInteger nextWash = new AtomicInteger(5001);
    final AtomicInteger nextPurchase = new AtomicInteger(90001);
    /** How far the servers' clock runs ahead of this machine's. */
    public volatile Duration clockOffset = Duration.ZERO;
    /** The app service's payment methods and MobilePay payments. */
    public final PaymentAreas payments;
    /** The reference data the app reads when it starts (settings, stations, sponsor clubs, areas, EV locations). */
    public final ReferenceAreas references;
    /** The EV service's location reads (ev, and the EV geo service: geo). */
    public final EvLocationAreas evLocationAreas;
    /** The OK service's user profiles: login type, login and logout. */
    public final UserAreas users;
    public final CameraParkingAreas cameraParking;
    /** The OK service's receipts (notes, shares) and the devices' favourite locations. */
    public final ReceiptAreas receipts;
    /** The OK service's device operations: consents, push token, MitID validation. */
    public final DeviceAreas deviceAreas;
    /** The transaction server's Dankort payments and wash stop, and the Coop campaign list. */
    public final WashAreas washAreas;
    /** The OK service's free-wash subscription sign-up. */
    public final SubscriptionAreas subscriptions;
    /** The vehicle-accounting service: the consumption overview's sheets of the device's purchases. */
    public final ConsumptionAreas consumption;
    /** The EV service's public chargings: start, stop, free charging and the connector ID lookup. */
    public final EvChargingAreas evCharging;
    /** The app service's error log and the push service's push tokens. */
    public final ErrorLogAndPushAreas errorLogAndPush;

    static class WashProgram {
        final int number;
        final String name;
        final String price;
        final int addOn;
        final String addOnName;
        final String addOnPrice;
        /** The add-on's kind as the app reads it: 1 extra foam, 2 insect removal. */
        final int addOnType;
        /** Whether a card's free-wash subscription covers this program. */
        final boolean freeWash;

        WashProgram(int number, String name, String price, int addOn, String addOnName, int addOnType, String addOnPrice, boolean freeWash) {
            this.number = number;
            this.name = name;
            this.price = price;
            this.addOn = addOn;
            this.addOnName = addOnName;
            this.addOnPrice = addOnPrice;
            this.addOnType = addOnType;
            this.freeWash = freeWash;
        }
    }

    /** A started wash: the product bought and whether the undercarriage rinse was deselected. */
    public static class Wash {
        public final int station;
        public final IssuedCard card;
        public final int product;
        public final boolean rinseDeselected;
        /** The purchase token the start answered with (an OK card's wash), and when it started. */
        String token;
        OffsetDateTime started = OffsetDateTime.now(ZONE);
        int polls;
        /** Whether the app stopped the wash (StopVaskehal). */
        public boolean stopped;
        /** The token of the payment method that paid, when no OK card did (a card at the provider, a Dankort, MobilePay). */
        public String paidWith;

        Wash(int station, IssuedCard card, int product, boolean rinseDeselected) {
            this.station = station;
            this.card = card;
            this.product = product;
            this.rinseDeselected = rinseDeselected;
        }

        boolean running() {
            return !stopped && polls < WASH_POLLS;
        }

        /** The hall's own restart after an emergency stop (its panel): the wash runs again from its start. */
        public void restart() {
            stopped = false;
            polls = 0;
        }
    }

    /**
     * A parking running in an area from its start until its end (moved by extending it, or back to
     * the moment it is stopped); each new end it was asked a price for is kept.
     */
    public static class Parking {
        public final String token;
        public final String device;
        public final String plate;
        public final String area;
        public OffsetDateTime start;
        public OffsetDateTime end;
        /** The payment method's card token, and whether the parking was stopped. */
        public String card = "";
        public boolean stopped;
        /**
         * A camera parking (started by licence plate under an LPR agreement): it has no end of its
         * own and runs, priced up to now, until it is stopped.
         */
        public boolean camera;
        public final List<OffsetDateTime> askedEnds = new ArrayList<>();

        Parking(String token, String device, String plate, String area, OffsetDateTime end) {
            this.token = token;
            this.device = device;
            this.plate = plate;
            this.area = area;
            this.end = end;
        }
    }

    static class EvCharging {
        final String location;
        final Map<String, Object> address;
        final int connector;
        final double kwh;
        final OffsetDateTime ended;
        int polls;
        /** A paid public charging's card (payment method) token, start and price per kWh in øre, as its receipt in the receipts list gives them; the card is null for others. */
        String card;
        OffsetDateTime started;
        int priceInOere;

        EvCharging(String location, Map<String, Object> address, int connector, double kwh, OffsetDateTime ended) {
            this.location = location;
            this.address = address;
            this.connector = connector;
            this.kwh = kwh;
            this.ended = ended;
        }
    }

    AppAreas(ReplacementServer server) {
        this.server = server;
        payments = new PaymentAreas(server, this);
        references = new ReferenceAreas(server, this);
        evLocationAreas = new EvLocationAreas(server, this, references);
        users = new UserAreas(server, this);
        cameraParking = new CameraParkingAreas(server, this);
        receipts = new ReceiptAreas(server, this);
        deviceAreas = new DeviceAreas(server, this);
        washAreas = new WashAreas(server, this);
        subscriptions = new SubscriptionAreas(server, this);
        consumption = new ConsumptionAreas(server, this);
        evCharging = new EvChargingAreas(server, this);
        errorLogAndPush = new ErrorLogAndPushAreas(server, this);
        seedHomeCharger(users.profile("mette.hansen@example.dk"));
        List<WashProgram> programs = new ArrayList<>();
        programs.add(new WashProgram(1, "Basis", "99,00", 0, null, 0, null, false));
        programs.add(new WashProgram(2, "Premium", "149,00", 31, "Ekstra skum", 1, "20,00", true));
        washPrograms.put(101, programs);
        washPrograms.put(103, programs);

        OffsetDateTime now = now();
        Map<String, Object> area = parkingArea("OK Parkering Vesterbro", "betalingsparkering", 55.6721, 12.5530, 150);
        area.put("hourlyRate", 12.0);
        area.put("policy", "pp-1");
        area.put("closedFrom", now.plusHours(6));
        area.put("closedTo", now.plusHours(8));
        parkingAreas.put("1234", area);
        Map<String, Object> odense = parkingArea("OK Parkering Odense Syd", "betalingsparkering", 55.3680, 10.3900, 120);
        odense.put("hourlyRate", 8.0);
        odense.put("policy", "pp-2");
        odense.put("closedFrom", now.plusDays(400));
        odense.put("closedTo", now.plusDays(400));
        parkingAreas.put("2345", odense);
        // Beside Aarhus Nord: a shopping centre's car park that the app can't take payment for,
        // and the station's forecourt, where parking is prohibited.
        parkingAreas.put("3456", parkingArea("Randersvej Butikscenter", "betalingikkeunderstoettet", 56.1915, 10.1850, 100));
        parkingAreas.put("4567", parkingArea("Station Aarhus Nord, forplads", "parkeringforbudt", 56.1900, 10.1870, 40));
        // A camera area (the parking debug tool drives vehicles into area 121): its cameras start a
        // parking of a vehicle under an agreement as it drives in and stop it as it drives out.
        Map<String, Object> camera = parkingArea("OK Parkering Aarhus C, kameraparkering", "betalingsparkering", 56.1530, 10.2040, 100);
        camera.put("hourlyRate", 10.0);
        camera.put("policy", "pp-3");
        camera.put("paymentFlowType", "automatic_start_automatic_stop");
        camera.put("closedFrom", now.plusDays(400));
        camera.put("closedTo", now.plusDays(400));
        parkingAreas.put("121", camera);
        Parking parking = new Parking("PK-1", "device-42", "AB12345", "1234", now.plusMinutes(30));
        parking.start = now.minusMinutes(30);
        parkings.put(parking.token, parking);

        Map<String, Object> address = new LinkedHashMap<>();
        address.put("vejnavn", "Vesterbrogade");
        address.put("husnr", "12");
        address.put("postnr", "1620");
        address.put("by", "København V");
        chargings.put("EV-7001", new EvCharging("OK Plus Vesterbro", address, 2, 21.5, now.minusMinutes(5)));

        Map<String, Object> washOffer = message("m-2", 2, "Vask til halv pris", "Kun i denne uge", now.minusDays(1), true,
                "https://app.example/select_filter?wash");
        // The offer is also on the front page, as a card with its own title and overlay.
        Map<String, Object> frontPage = new LinkedHashMap<>();
        frontPage.put("title", "Halv pris på vask");
        frontPage.put("imageUrl", "");
        frontPage.put("type", 1);
        frontPage.put("textOverlay", "Kun i denne uge");
        washOffer.put("frontpageMessage", frontPage);
        messages.add(washOffer);
        messages.add(message("m-1", 1, "Velkommen", "Kom godt i gang med appen", now.minusDays(7), false,
                "https://app.example/goto?find_station"));
        // The parking guide (the consumer app's onboarding message 53), unread: the map offers it to a device that has never parked.
        messages.add(message("m-53", 53, "Parkér nemt og enkelt", "Sådan parkerer du med appen", now.minusDays(7), true,
                "https://app.example/select_filter?parking"));

        vehicleRegister.put("AB12345", vehicle("AB12345", "Skoda", "Octavia", 147, 1, "2019"));
        vehicleRegister.put("CD67890", vehicle("CD67890", "Volkswagen", null, 152, 3, "2022"));
        Map<String, Object> added = new LinkedHashMap<>(vehicleRegister.get("AB12345"));
        added.remove("KoeretoejRegistreringsnrValideringStatus");
        added.put("KoeretoejToken", "VT-1");
        added.put("KoeretoejType", 1);
        deviceVehicles.computeIfAbsent("device-42", d -> new ArrayList<>()).add(added);
        devices.add("device-42");
    }

    /**
     * A parking area of a type (ParkingArea.AreaTypes: betalingsparkering, betalingikkeunderstoettet,
     * parkeringforbudt), a square of half the side given (metres) around its centre; a paid area
     * also has an hourly rate, a price policy and closed hours.
     */
    private static Map<String, Object> parkingArea(String name, String type, double latitude, double longitude, double halfSide) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("name", name);
        area.put("areaType", type);
        area.put("parkingType", type.equals("betalingsparkering") ? "hus" : "gade");
        area.put("information", type.equals("betalingsparkering") ? "Betal med appen" : "Betaling sker ikke i appen");
        area.put("maxDurationMinutes", type.equals("betalingsparkering") ? 24 * 60 : null);
        area.put("latitude", latitude);
        area.put("longitude", longitude);
        area.put("halfSideMetres", (double) halfSide);
        return area;
    }

    /** The servers' clock: this machine's, plus {@link #clockOffset}. */
    public OffsetDateTime now() {
        return OffsetDateTime.now(ZONE).plus(clockOffset).truncatedTo(ChronoUnit.SECONDS);
    }

    /** Tokens of the finished chargings whose quick receipt the EV service gives. */
    public synchronized List<String> finishedChargings() {
        return new ArrayList<>(chargings.keySet());
    }

    private static Map<String, Object> vehicle(String plate, String brand, String model, int height, int power, String year) {
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("KoeretoejRegistreringsnrValideringStatus", 2);
        vehicle.put("KoeretoejRegistreringsnr", plate);
        vehicle.put("KoeretoejMaerke", brand);
        vehicle.put("KoeretoejModel", model);
        vehicle.put("KoeretoejType", null);
        vehicle.put("KoeretoejLaengde", null);
        vehicle.put("KoeretoejBredde", null);
        vehicle.put("KoeretoejHoejde", height);
        vehicle.put("KoeretoejTotalvaegt", null);
        vehicle.put("KoeretoejFarve", null);
        vehicle.put("KoeretoejVariant", null);
        vehicle.put("KoeretoejDrivkraftType", power);
        vehicle.put("KoeretoejAargang", year);
        return vehicle;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String area = path[1];
            String operation = path[path.length - 1];
            byte[] sent = exchange.getRequestBody().readAllBytes();
            JsonNode body = sent.length == 0 ? server.mapper.createObjectNode() : server.mapper.readTree(sent);
            synchronized (server) {
                // The EV service's and the home charger's paths start with their API version (api/v2/).
                if (area.equals("ev") && path[path.length - 3].equals("Receipt")) {
                    evReceipt(exchange, operation);
                } else if (area.equals("ev") && evCharging.serves(path)) {
                    evCharging.answer(exchange, path, body);
                } else if (area.equals("ev") && java.util.Arrays.asList(path).contains("HomeChargingStation")) {
                    homeCharger(exchange, operation, body);
                } else if (consumption.serves(area)) {
                    consumption.answer(exchange, path);
                } else if (area.equals("usercommunication")) {
                    userCommunication(exchange, operation, body);
                } else if (evLocationAreas.serves(area, path)) {
                    evLocationAreas.answer(exchange, path, body);
                } else if (references.serves(area, path)) {
                    references.answer(exchange, area, operation, body);
                } else if (errorLogAndPush.serves(area, operation)) {
                    errorLogAndPush.answer(exchange, area, operation, body);
                } else if (area.equals("appservice") && operation.equals("SoegKoeretoej")) {
                    searchVehicle(exchange, body);
                } else if (area.equals("appservice") && operation.equals("RegistrerDevice")) {
                    registerDevice(exchange, body);
                } else if (area.equals("appservice") && operation.equals("HentDeviceOpsaetning")) {
                    String device = body.path("deviceId").asText("");
                    if (devices.contains(device)) {
                        server.sendResult(exchange, "HentDeviceOpsaetningResult", device(device));
                    } else {
                        refuse(exchange, 10024, "Enheden findes ikke");
                    }
                } else if (area.equals("appservice") && operation.equals("HentIgangvaerendeParkeringer")) {
                    List<Map<String, Object>> running = new ArrayList<>();
                    for (Parking parking : parkings.values()) {
                        if (runs(parking, now()) && parking.device.equals(body.path("deviceId").asText())) {
                            running.add(session(parking, "start"));
                        }
                    }
                    server.sendResult(exchange, "ParkeringService_IgangvaerendeParkeringer", running);
                } else if (area.equals("appservice") && operation.equals("HarDeviceParkeringKoeb")) {
                    parkedBefore(exchange, body);
                } else if (area.equals("parkingsimulator")) {
                    cameraParking.simulator(exchange, operation, body);
                } else if (area.equals("appservice") && operation.equals("OpdaterDeviceOpsaetning")) {
                    updateDevice(exchange, body);
                } else if (area.equals("appservice") && operation.equals("OpretKoeretoej")) {
                    addVehicle(exchange, body);
                } else if (area.equals("appservice") && operation.equals("SletKoeretoej")) {
                    deleteVehicle(exchange, body);
                } else if (area.equals("appservice") && operation.equals("OpdaterKoeretoej")) {
                    updateVehicle(exchange, body);
                } else if (area.equals("appservice") && receipts.serves(operation)) {
                    receipts.answer(exchange, operation, body);
                } else if (area.equals("appservice") && cameraParking.serves(operation)) {
                    cameraParking.answer(exchange, operation, body);
                } else if (area.equals("appservice") && deviceAreas.serves(operation)) {
                    deviceAreas.answer(exchange, operation, body);
                } else if (area.equals("appservice") && users.serves(operation)) {
                    users.answer(exchange, operation, body);
                } else if (area.equals("appservice") && subscriptions.serves(operation)) {
                    subscriptions.answer(exchange, operation, body);
                } else if (area.equals("appservice") && washAreas.serves(operation)) {
                    washAreas.answer(exchange, operation, body);
                } else if (area.equals("appservice") && payments.serves(operation)) {
                    payments.answer(exchange, operation, body);
                } else if (area.equals("appservice")) {
                    transactionServer(exchange, operation, body);
                } else {
                    ReplacementServer.send(exchange, 404, "no such operation: " + exchange.getRequestURI().getPath());
                }
            }
        } catch (RuntimeException e) {
            ReplacementServer.send(exchange, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    private void transactionServer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        switch (operation) {
            case "AabnStanderV3":
                openPump(exchange, body);
                break;
            case "AnnullerAabnStanderV3":
                server.sendResult(exchange, "AnnullerAabnStanderV3Result", status(server.cancelFuelling(body)));
                break;
            case "PollForTankningKvitteringV2":
                if (washes.containsKey(body.path("tankningLoebenr").asInt())) {
                    pollWashReceipt(exchange, washes.get(body.path("tankningLoebenr").asInt()));
                    break;
                }
                server.pollReceipt(exchange, body, "PollForTankningKvitteringV2Result");
                break;
            case "HentVaskehalVaskeproduktListeV4":
                washProducts(exchange, body);
                break;
            case "StartVaskehalOkKortV4":
                startWash(exchange, body);
                break;
            case "HentVaskehalStatus":
                washStatus(exchange, body);
                break;
            case "HentParkeringServiceTid": {
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("ParkeringServiceTid", TIME.format(now()));
                server.sendResult(exchange, "HentParkeringServiceTidResult", time);
                break;
            }
            case "BeregnParkeringNySluttidPris":
                extendPrice(exchange, body);
                break;
            case "BeregnParkeringPris":
                parkingPrice(exchange, body);
                break;
            case "StartParkeringOkKort":
            case "StartParkeringBetalingskort":
                startParking(exchange, body);
                break;
            case "OpdaterParkeringSluttid":
                extendParking(exchange, body);
                break;
            case "AfslutParkering":
                stopParking(exchange, body);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    private static Map<String, Object> status(int code) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("Statuskode", code);
        return status;
    }

    void refuse(HttpExchange exchange, int code, String description) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("ErrorCode", code);
        error.put("ErrorDescription", description);
        ReplacementServer.send(exchange, 400, server.mapper.writeValueAsString(error));
    }

    /** A card's refusal code: 100 unknown card, 101 wrong PIN (a gift card has none), else 0. */
    private static int cardCheck(IssuedCard card, JsonNode body) {
        if (card == null) {
            return 100;
        }
        return card.pin != null && !card.pin.equals(body.path("pinkode").asText()) ? 101 : 0;
    }

    private void openPump(HttpExchange exchange, JsonNode body) throws IOException {
        IssuedCard card = server.cardByToken(body.path("korttoken").asText());
        int stationId = body.path("konceptanlaegsnr").asInt();
        int pump = body.path("standernr").asInt();
        if (!hasPump(stationId, pump)) {
            refuse(exchange, 10001, "Ukendt stander " + pump + " på station " + stationId);
            return;
        }
        Map<String, Object> result = status(cardCheck(card, body));
        for (Fuelling fuelling : server.fuellings.values()) {
            if (fuelling.station == stationId && fuelling.pump == pump && fuelling.polled
                    && fuelling.receipt == null && !fuelling.cancelled) {
                result = status(300);
            }
        }
        if (result.get("Statuskode").equals(0)) {
            int transaction = server.nextTransaction.getAndIncrement();
            Fuelling fuelling = new Fuelling(stationId, pump, card);
            fuelling.odometer = body.has("kilometertal") ? body.path("kilometertal").asInt() : null;
            fuelling.vehicle = body.path("tanketAf").asText(null);
            // Gift card fuellings are not followed: their receipt is not polled for.
            fuelling.polled = card.pin != null;
            server.fuellings.put(transaction, fuelling);
            result.put("Koebtoken", "K" + transaction);
            result.put("TankningLoebenr", transaction);
            result.put("TankningKvitteringMaxPollingTime", FUEL_MAX_POLLING_SECONDS);
            result.put("TankningKvitteringPollingInterval", fuelling.polled ? FUEL_POLLING_SECONDS : 0);
        }
        server.sendResult(exchange, "AabnStanderV3Result", result);
    }

    boolean hasPump(int stationId, int pump) {
        Map<String, Object> station = server.stationById(stationId);
        if (station != null) {
            for (Object entry : (List<?>) station.get("StanderListe")) {
                if (((Map<?, ?>) entry).get("Standernr").equals(pump)) {
                    return true;
                }
            }
        }
        return false;
    }

    WashProgram program(int stationId, int number) {
        for (WashProgram program : washPrograms.getOrDefault(stationId, new ArrayList<>())) {
            if (program.number == number) {
                return program;
            }
        }
        return null;
    }

    /**
     * The program a wash start names: the app names the hall by its unit number (standernr) and
     * the program, or its add-on, by the product bought; a unit that is no hall of the station is
     * read as the program's own number.
     */
    WashProgram program(int stationId, int unit, int product) {
        Map<String, Object> station = server.stationById(stationId);
        for (Object hall : station == null ? new ArrayList<>() : (List<?>) station.get("VaskehalListe")) {
            if (((Map<?, ?>) hall).get("Standernr").equals(unit)) {
                for (WashProgram program : washPrograms.getOrDefault(stationId, new ArrayList<>())) {
                    if (product == program.number || product == program.addOn) {
                        return program;
                    }
                }
                return null;
            }
        }
        return program(stationId, unit);
    }

    static boolean freeFor(IssuedCard card, WashProgram program) {
        return card != null && !card.freeWashPlates.isEmpty() && program.freeWash;
    }

    private void washProducts(HttpExchange exchange, JsonNode body) throws IOException {
        int stationId = body.path("konceptanlaegsnr").asInt();
        IssuedCard card = server.cardByToken(body.path("korttoken").asText());
        List<Map<String, Object>> products = new ArrayList<>();
        for (WashProgram program : washPrograms.getOrDefault(stationId, new ArrayList<>())) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("Vaskeproduktnr", program.number);
            product.put("VaskeproduktPrimaertNavn", program.name);
            product.put("VaskeproduktSekundaertNavn", "");
            product.put("VaskeproduktBeskrivelse", program.name + " vask");
            product.put("ErDerFriVaskPaaVaskeprodukt", freeFor(card, program));
            product.put("PrisMedRabat", program.price);
            product.put("KanVaskeproduktVaelges", true);
            List<Map<String, Object>> addOns = new ArrayList<>();
            if (program.addOn != 0) {
                Map<String, Object> addOn = new LinkedHashMap<>();
                addOn.put("Vaskeproduktnr", program.addOn);
                addOn.put("TilvalgTekst", program.addOnName);
                addOn.put("VaskTilvalgsproduktType", program.addOnType);
                addOn.put("TilvalgMerpris", program.addOnPrice);
                addOns.add(addOn);
            }
            product.put("VaskTilvalgsproduktListe", addOns);
            products.add(product);
        }
        Map<String, Object> result = status(washPrograms.containsKey(stationId) ? 0 : 399);
        result.put("VaskeproduktListe", products);
        result.put("FriVaskInfoListe", new ArrayList<>());
        server.sendResult(exchange, "HentVaskehalVaskeproduktListeV4Result", result);
    }

    /**
     * The app names the hall by the program it starts (standernr) and sends the program or its
     * add-on as the product bought. Every answered start carries a purchase token.
     */
    private void startWash(HttpExchange exchange, JsonNode body) throws IOException {
        int stationId = body.path("konceptanlaegsnr").asInt();
        int product = body.path("vaskeproduktnr").asInt();
        WashProgram program = program(stationId, body.path("standernr").asInt(), product);
        if (program == null || (product != program.number && product != program.addOn)) {
            refuse(exchange, 10001, "Teknisk fejl: ukendt vaskeprogram " + product + " på station " + stationId);
            return;
        }
        IssuedCard card = server.cardByToken(body.path("korttoken").asText());
        Map<String, Object> result = status(cardCheck(card, body));
        if (result.get("Statuskode").equals(0) && freeFor(card, program)
                && body.path("skalNummerpladeKontrolleres").asBoolean(false)
                && !card.freeWashPlates.contains(body.path("tanketAf").asText())) {
            result = status(128);
        }
        for (Wash wash : washes.values()) {
            if (result.get("Statuskode").equals(0) && wash.station == stationId && wash.running()) {
                result = status(300);
            }
        }
        String token = "V" + nextPurchase.getAndIncrement();
        result.put("Koebtoken", token);
        if (result.get("Statuskode").equals(0)) {
            int number = nextWash.getAndIncrement();
            Wash wash = new Wash(stationId, card, product, body.path("erUndervognsskylFravalgt").asBoolean());
            wash.token = token;
            wash.started = now();
            washes.put(number, wash);
            result.put("VaskLoebenr", number);
            result.put("VaskStatusPollingInterval", 3);
            result.put("VaskStatusMaxPollingTime", 900);
            result.put("VaskMinimumAfviklingTid", 420);
        }
        server.sendResult(exchange, "StartVaskehalOkKortV4Result", result);
    }

    /**
     * A wash's purchase, polled by its number as a fuelling's (PollForTankningKvitteringV2): its
     * receipt (program, add-on, price) once the wash has ended; none while it runs or after an
     * emergency stop.
     */
    private void pollWashReceipt(HttpExchange exchange, Wash wash) throws IOException {
        Map<String, Object> result = status(wash.running() || wash.stopped ? 0 : 1);
        if (result.get("Statuskode").equals(1)) {
            WashProgram bought = null;
            for (WashProgram program : washPrograms.getOrDefault(wash.station, new ArrayList<>())) {
                if (program.number == wash.product || program.addOn == wash.product) {
                    bought = program;
                }
            }
            double price = (freeFor(wash.card, bought) ? 0 : Double.parseDouble(bought.price.replace(',', '.')))
                    + (bought.addOn == wash.product ? Double.parseDouble(bought.addOnPrice.replace(',', '.')) : 0);
            String total = String.format(Locale.ROOT, "%.2f", price).replace('.', ',');
            Map<String, Object> station = server.stationById(wash.station);
            Map<String, Object> receipt = new LinkedHashMap<>();
            receipt.put("KoebId", Integer.parseInt(wash.token.substring(1)));
            receipt.put("Konceptanlaegsnavn", station.get("Konceptanlaegsnavn"));
            receipt.put("Adresselinje1", station.get("Adresselinje1"));
            receipt.put("Kortidentifikation", wash.card.number);
            receipt.put("Vare", bought.name + (bought.addOn == wash.product ? " + " + bought.addOnName : ""));
            receipt.put("KoebKvantum", "1");
            receipt.put("BeloebInclMoms", total);
            receipt.put("Valutakode", "DKK");
            receipt.put("KortkoebKvitteringType", 2);
            receipt.put("Tankningstid", wash.started.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")));
            receipt.put("KortRestantal", "");
            receipt.put("KortRestbeloeb", "");
            receipt.put("ErKortOpbrugt", false);
            receipt.put("CoopBonusBeloeb", "0,00");
            result.put("TankningKvittering", receipt);
        }
        server.sendResult(exchange, "PollForTankningKvitteringV2Result", result);
    }

    /**
     * A started wash is starting, then in progress, then complete (states 5, 6, 8) as it is polled;
     * one the app stopped is stopped from the app (7).
     */
    private void washStatus(HttpExchange exchange, JsonNode body) throws IOException {
        Wash wash = washes.get(body.path("vaskLoebenr").asInt());
        if (wash == null || wash.card != server.cardByToken(body.path("korttoken").asText())) {
            server.sendResult(exchange, "HentVaskehalStatusResult", status(199));
            return;
        }
        wash.polls++;
        server.sendResult(exchange, "HentVaskehalStatusResult", status(wash.stopped ? 7 : wash.polls == 1 ? 5 : wash.running() ? 6 : 8));
    }

    /**
     * The device's parkings, running or ended (HarDeviceParkeringKoebResult): whether it has
     * parked; refused for a device the app service doesn't know.
     */
    private void parkedBefore(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        if (!devices.contains(device)) {
            refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        boolean parked = parkings.values().stream().anyMatch(p -> p.device.equals(device));
        server.sendResult(exchange, "HarDeviceParkeringKoebResult", Collections.singletonMap("HarDeviceParkeringKoeb", parked));
    }

    /**
     * Refuses extending a camera parking: it has no end of its own, it ends when the vehicle drives
     * out (or is stopped).
     */
    private boolean refusedCameraExtension(HttpExchange exchange, Parking parking) throws IOException {
        if (parking.camera) {
            refuse(exchange, 20070, "En kameraparkering slutter, når bilen kører ud");
            return true;
        }
        return false;
    }

    private void extendPrice(HttpExchange exchange, JsonNode body) throws IOException {
        Parking parking = activeParking(body);
        if (parking == null) {
            refuse(exchange, 20010, "Parkeringen findes ikke");
            return;
        }
        if (refusedCameraExtension(exchange, parking)) {
            return;
        }
        OffsetDateTime end = OffsetDateTime.parse(body.path("parkeringNySluttid").asText()).atZoneSameInstant(ZONE).toOffsetDateTime();
        parking.askedEnds.add(end);
        if (refusedEnd(exchange, parking.area, parking.end, end)) {
            return;
        }
        server.sendResult(exchange, "ParkeringService_ParkeringPrisBeregning", quote(parking.plate, parking.area, parking.end, end,
                "extend", body.path("skalReservationBeloebBeregnes").asBoolean()));
    }

    /** The device's running parking that the body names (parkeringToken, deviceId), or null. */
    Parking activeParking(JsonNode body) {
        Parking parking = parkings.get(body.path("parkeringToken").asText());
        return parking == null || parking.stopped || !parking.device.equals(body.path("deviceId").asText()) ? null : parking;
    }

    /** Refuses an end that is not after [from] and the servers' clock, or that falls in the area's closed hours. */
    boolean refusedEnd(HttpExchange exchange, String areaId, OffsetDateTime from, OffsetDateTime end) throws IOException {
        Map<String, Object> area = parkingAreas.get(areaId);
        if (area == null || !area.containsKey("hourlyRate")) {
            refuse(exchange, 20001, "Ukendt parkeringsområde");
        } else if (!end.isAfter(from) || !end.isAfter(now())) {
            refuse(exchange, 20020, "Sluttidspunktet er passeret");
        } else if (end.isAfter((OffsetDateTime) area.get("closedFrom")) && end.isBefore((OffsetDateTime) area.get("closedTo"))) {
            refuse(exchange, 20031, "Området er lukket");
        } else {
            return false;
        }
        return true;
    }

    /**
     * The price of parking in the area from [start] to [end] at its hourly rate (ParkingPrice), for
     * the whole minutes of the clock between them (an end asked on the minute from a start with
     * seconds costs what the end with those seconds does).
     */
    Map<String, Object> quote(String plate, String areaId, OffsetDateTime start, OffsetDateTime end, String type, boolean reservation) {
        Map<String, Object> area = parkingAreas.get(areaId);
        int minutes = (int) Math.max(0, Duration.between(start.truncatedTo(ChronoUnit.MINUTES), end.truncatedTo(ChronoUnit.MINUTES)).toMinutes());
        double price = Math.round((Double) area.get("hourlyRate") * minutes / 60.0 * 100) / 100.0;
        Map<String, Object> calculation = new LinkedHashMap<>();
        calculation.put("price", price);
        calculation.put("startTime", TIME.format(start));
        calculation.put("endTime", TIME.format(end));
        calculation.put("paidDurationInMinutes", minutes);
        calculation.put("type", type);
        calculation.put("detailsJson", "{}");
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("registreringsnr", plate);
        quote.put("priceTotal", price);
        quote.put("moms", Math.round(price * 20) / 100.0);
        quote.put("gebyrInclMoms", 0.0);
        quote.put("priceCalculation", calculation);
        quote.put("pricePolicyOjectId", area.get("policy"));
        quote.put("parkingAreaObjectId", areaId);
        // The card is reserved for the price rounded up to whole tens of kroner.
        quote.put("paymentReservationPriceTotal", reservation ? Math.ceil(price / 10) * 10 : null);
        quote.put("calculationStartsInRestrictedPeriod", false);
        for (String restriction : new String[]{"parkingRequiredStartTime", "parkingPaymentStartTime", "parkingRestrictionStartTime", "parkingRestrictionEndTime"}) {
            quote.put(restriction, null);
        }
        return quote;
    }

    /** The price of a new parking in an area from now (or the estimate's start) until the end asked. */
    private void parkingPrice(HttpExchange exchange, JsonNode body) throws IOException {
        String areaId = body.path("parkeringService_ParkingAreaObjectId").asText();
        String startText = body.path("parkeringStarttidTilPrisEstimat").asText("");
        OffsetDateTime start = startText.isEmpty() ? now() : OffsetDateTime.parse(startText).atZoneSameInstant(ZONE).toOffsetDateTime();
        OffsetDateTime end = OffsetDateTime.parse(body.path("parkeringSluttid").asText()).atZoneSameInstant(ZONE).toOffsetDateTime();
        if (refusedEnd(exchange, areaId, start, end)) {
            return;
        }
        Map<String, Object> vehicle = vehicle(body.path("deviceId").asText(), body.path("koeretoejToken").asText());
        server.sendResult(exchange, "ParkeringService_ParkeringPrisBeregning", quote(vehicle == null ? null : (String) vehicle.get("KoeretoejRegistreringsnr"),
                areaId, start, end, "start", body.path("skalReservationBeloebBeregnes").asBoolean()));
    }

    /**
     * Starts a parking for the device that holds the card, with its vehicle, until the end of the
     * price shown to the user; refused when that price no longer holds (more than a minute's parking
     * off), when the vehicle already parks in the area, and for ends the area refuses.
     */
    private void startParking(HttpExchange exchange, JsonNode body) throws IOException {
        String card = body.has("korttoken") ? body.path("korttoken").asText() : body.path("betalingskortKorttoken").asText();
        String device = payments.deviceOf(card);
        Map<String, Object> vehicle = device == null ? null : vehicle(device, body.path("koeretoejToken").asText());
        if (vehicle == null) {
            refuse(exchange, 20060, device == null ? "Betalingsmidlet er ikke registreret" : "Køretøjet er ikke registreret");
            return;
        }
        JsonNode shown = server.mapper.readTree(body.path("parkeringService_ParkeringPrisBeregningVistTilKundeJson").asText());
        String areaId = shown.path("parkingAreaObjectId").asText();
        OffsetDateTime start = now();
        OffsetDateTime end = OffsetDateTime.parse(shown.path("priceCalculation").path("endTime").asText(), TIME).atZoneSameInstant(ZONE).toOffsetDateTime();
        if (refusedEnd(exchange, areaId, start, end)) {
            return;
        }
        String plate = (String) vehicle.get("KoeretoejRegistreringsnr");
        if (refusedStart(exchange, plate, areaId, shown.path("priceTotal").asDouble(), end)
                || body.has("betalingskortKorttoken") && !payments.authorised(exchange, card)) {
            return;
        }
        Parking parking = new Parking("PK-" + nextPurchase.getAndIncrement(), device, plate, areaId, end);
        parking.start = start;
        parking.card = card;
        parkings.put(parking.token, parking);
        server.sendResult(exchange, "ParkeringService_Parkering", session(parking, "start"));
    }

    /**
     * Starts a parking of a device's vehicle (its plate) in an area as another app or device of
     * the user would, from now for [minutes], paid with [card]: the device's running parkings list
     * it. Its token is of its own series, so the ids the apps get stay as they were.
     */
    public Parking startParkingElsewhere(String device, String card, String plate, String area, int minutes) {
        OffsetDateTime start = now();
        Parking parking = new Parking("PK-E" + (parkings.size() + 1), device, plate, area, start.plusMinutes(minutes));
        parking.start = start;
        parking.card = card;
        parkings.put(parking.token, parking);
        return parking;
    }

    /**
     * Refuses starting a parking now until [end] when the price shown (unless negative: none to
     * check) is more than a minute's parking off, or when the vehicle already parks in the area.
     */
    boolean refusedStart(HttpExchange exchange, String plate, String areaId, double shown, OffsetDateTime end) throws IOException {
        OffsetDateTime start = now();
        double price = (Double) quote(plate, areaId, start, end, "start", false).get("priceTotal");
        if (shown >= 0 && Math.abs(price - shown) > (Double) parkingAreas.get(areaId).get("hourlyRate") / 60 + 0.005) {
            refuse(exchange, 20040, "Prisen er ændret");
            return true;
        }
        for (Parking parking : parkings.values()) {
            if (runs(parking, start) && parking.plate.equals(plate) && parking.area.equals(areaId)) {
                refuse(exchange, 20050, "Køretøjet parkerer allerede i området");
                return true;
            }
        }
        return false;
    }

    /** Moves a running parking's end to the end of the extension price shown to the user. */
    private void extendParking(HttpExchange exchange, JsonNode body) throws IOException {
        Parking parking = activeParking(body);
        if (parking == null) {
            refuse(exchange, 20010, "Parkeringen findes ikke");
            return;
        }
        if (refusedCameraExtension(exchange, parking)) {
            return;
        }
        JsonNode shown = server.mapper.readTree(body.path("parkeringService_ParkeringPrisBeregningVistTilKundeJson").asText());
        OffsetDateTime end = OffsetDateTime.parse(shown.path("priceCalculation").path("endTime").asText(), TIME).atZoneSameInstant(ZONE).toOffsetDateTime();
        if (refusedEnd(exchange, parking.area, parking.end, end)) {
            return;
        }
        parking.end = end;
        server.sendResult(exchange, "ParkeringService_Parkering", session(parking, "extend"));
    }

    /** Ends a running parking now (or at its end, if that has passed); it is paid until then. */
    private void stopParking(HttpExchange exchange, JsonNode body) throws IOException {
        Parking parking = activeParking(body);
        if (parking == null) {
            refuse(exchange, 20010, "Parkeringen findes ikke");
            return;
        }
        stop(parking);
        Map<String, Object> stopped = session(parking, "stop");
        stopped.put("isCancelled", false);
        server.sendResult(exchange, "ParkeringService_Parkering", stopped);
    }

    /** Whether the parking runs at [time]: not stopped, and a camera parking or one ending later. */
    static boolean runs(Parking parking, OffsetDateTime time) {
        return !parking.stopped && (parking.camera || parking.end.isAfter(time));
    }

    /** Stops the parking now, or at its end if that has passed (a camera parking: now). */
    void stop(Parking parking) {
        parking.stopped = true;
        if (parking.camera || parking.end.isAfter(now())) {
            parking.end = now();
        }
    }

    /**
     * A parking as the servers describe it (ParkingSessionResponse), priced from its start to its
     * end; a running camera parking has no price yet (the app reads a camera parking's end from its
     * price and counts it running while it has none).
     */
    Map<String, Object> session(Parking parking, String type) throws IOException {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", parking.token);
        session.put("registreringsnr", parking.plate);
        session.put("startTime", TIME.format(parking.start));
        session.put("parkingWgs84Latitude", "55.6717");
        session.put("parkingWgs84Longitude", "12.5520");
        session.put("actualPriceModel", parking.camera && !parking.stopped ? null
                : quote(parking.plate, parking.area, parking.start, parking.end, type, false));
        session.put("parkingAreaObjectId", parking.area);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("Koebtoken", "P" + parking.token);
        extra.put("Korttoken", parking.card);
        // The payment extra travels as a JSON string holding its JSON.
        session.put("paymentExtraData", server.mapper.writeValueAsString(extra));
        session.put("isCancelled", false);
        // ParkingSession's automatic (camera) flow type is 1.
        session.put("parkingFlowType", parking.camera ? 1 : 0);
        session.put("paymentIdentification", null);
        session.put("purchaseToken", "P" + parking.token);
        return session;
    }

    /** 404 until the receipt is ready (the second poll), then the charging's receipt. */
    private void evReceipt(HttpExchange exchange, String token) throws IOException {
        EvCharging charging = chargings.get(token);
        if (charging == null || ++charging.polls < 2) {
            ReplacementServer.send(exchange, 404, "no receipt for " + token);
            return;
        }
        Map<String, Object> receipt = new LinkedHashMap<>();
        // The receipt's time as the app reads its dates (GenericDateSerializer: seven fraction digits).
        receipt.put("purchaseTimestamp", MESSAGE_TIME.format(charging.ended));
        receipt.put("chargingStationLocationName", charging.location);
        receipt.put("standernr", charging.connector);
        receipt.put("amountKwh", charging.kwh);
        receipt.put("address", charging.address);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(receipt));
    }

    private void homeCharger(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        if (!homeChargerOnline) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("ErrorCode", 9001);
            error.put("ErrorDescription", "Ladeboksen svarer ikke");
            ReplacementServer.send(exchange, 503, server.mapper.writeValueAsString(error));
            return;
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path[path.length - 2].equals("dayAheadPrices")) {
            chargerPrices(exchange, operation);
            return;
        }
        if (path[path.length - 2].equals("schedule")) {
            if (exchange.getRequestMethod().equals("DELETE")) {
                deleteHomeSchedule(exchange, operation);
            } else {
                updateHomeSchedule(exchange, operation, body);
            }
            return;
        }
        if (path[path.length - 2].equals("torrilor")) {
            homeQuickReceipt(exchange, operation);
            return;
        }
        switch (operation) {
            case "dayAheadPrices":
                zonePrices(exchange);
                break;
            case "all":
                homeLocations(exchange);
                break;
            case "receipts":
                homeReceipts(exchange);
                break;
            case "currentChargings":
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(homeChargings));
                break;
            case "start":
                startHomeCharging(exchange, body);
                break;
            case "stop": {
                String token = body.path("chargingToken").asText();
                boolean stopped = endHomeCharging(token);
                ReplacementServer.send(exchange, stopped ? 200 : 404, stopped ? "" : "no charging " + token);
                break;
            }
            case "setAutostart":
                setHomeAutostart(exchange, body);
                break;
            case "updateChargingStationName":
                renameHomeCharger(exchange, body);
                break;
            case "restart":
                restartHomeCharger(exchange, body);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /**
     * Answers start: a charging at a connector of the home charger the request names
     * (chargingStationId: the charge box, cs-1 at loc-1), now or from its scheduled start until its
     * scheduled end; 400 (9002) for an unknown charge box or connector or one already in use, 400
     * (9004) for a schedule that ends before it starts or has ended.
     */
    private void startHomeCharging(HttpExchange exchange, JsonNode body) throws IOException {
        int connector = body.path("connectorId").asInt();
        String charger = body.path("chargingStationId").asText();
        Map<String, Object> location = homeLocationOf(charger);
        boolean busy = homeChargings.stream().anyMatch(c -> c.get("csIdentifier").equals(charger) && c.get("connectorId").equals(connector));
        if (location == null || connector < 1 || connector > 2 || busy) {
            refuse(exchange, 9002, "Stikket er ikke ledigt");
            return;
        }
        OffsetDateTime[] schedule = schedule(exchange, body);
        if (schedule == null) {
            return;
        }
        int number = nextHomeCharging.getAndIncrement();
        Map<String, Object> charging = new LinkedHashMap<>();
        charging.put("locationId", location.get("locationId"));
        charging.put("csIdentifier", charger);
        charging.put("connectorId", connector);
        charging.put("chargingToken", "ct-" + number);
        charging.put("firestoreToken", "fs-" + number);
        homeChargings.add(charging);
        homeChargingStarts.put((String) charging.get("chargingToken"), schedule[0]);
        homeChargingEnds.put((String) charging.get("chargingToken"), schedule[1]);
        server.documents.put("OK/Emsp/RemoteTransactions/" + charging.get("firestoreToken"), new HomeStatusDocument((String) charging.get("chargingToken")));
        Map<String, Object> started = new LinkedHashMap<>();
        started.put("result", "Started");
        started.put("firestoreToken", charging.get("firestoreToken"));
        started.put("chargingToken", charging.get("chargingToken"));
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(started));
    }

    /**
     * The start and end a request schedules (scheduledStart, scheduledEnd; without a start the
     * charging begins now, without an end it runs until stopped), or null once it is refused with
     * 400 (9004) for an end that is not after the start or has passed.
     */
    private OffsetDateTime[] schedule(HttpExchange exchange, JsonNode body) throws IOException {
        OffsetDateTime now = now();
        String start = body.path("scheduledStart").asText("");
        String end = body.path("scheduledEnd").asText("");
        OffsetDateTime from = start.isEmpty() ? now : OffsetDateTime.parse(start).truncatedTo(ChronoUnit.SECONDS);
        OffsetDateTime until = end.isEmpty() ? null : OffsetDateTime.parse(end).truncatedTo(ChronoUnit.SECONDS);
        if (until != null && (!until.isAfter(from) || !until.isAfter(now))) {
            refuse(exchange, 9004, "Sluttidspunktet skal ligge efter starttidspunktet");
            return null;
        }
        return new OffsetDateTime[] {from, until};
    }

    /**
     * Answers PUT schedule/{chargingToken}: the running charging's new schedule (without a
     * scheduledStart it begins now); 404 for a charging that is not running, 400 (9004) as at a
     * start.
     */
    private void updateHomeSchedule(HttpExchange exchange, String token, JsonNode body) throws IOException {
        if (!homeChargingStarts.containsKey(token)) {
            ReplacementServer.send(exchange, 404, "no charging " + token);
            return;
        }
        OffsetDateTime[] schedule = schedule(exchange, body);
        if (schedule == null) {
            return;
        }
        homeChargingStarts.put(token, schedule[0]);
        homeChargingEnds.put(token, schedule[1]);
        ReplacementServer.send(exchange, 200, "");
    }

    /**
     * Answers DELETE schedule/{chargingToken}: the charging is called off and its connector is free;
     * if it had begun, it ends as at a stop, with its receipt. 404 for a charging that is not running.
     */
    private void deleteHomeSchedule(HttpExchange exchange, String token) throws IOException {
        boolean deleted = endHomeCharging(token);
        ReplacementServer.send(exchange, deleted ? 200 : 404, deleted ? "" : "no charging " + token);
    }

    /**
     * Ends the running charging [token]: it leaves the running ones, and if it began its receipt
     * (from its start to now, or its scheduled end if that came first) is added. False if no such
     * charging runs.
     */
    private boolean endHomeCharging(String token) {
        boolean ended = homeChargings.removeIf(c -> c.get("chargingToken").equals(token));
        OffsetDateTime start = homeChargingStarts.remove(token);
        OffsetDateTime end = homeChargingEnds.remove(token);
        OffsetDateTime now = now();
        if (ended && start != null && !start.isAfter(now)) {
            Map<String, Object> receipt = addHomeReceipt(start, end != null && end.isBefore(now) ? end : now);
            if (receipt != null) {
                homeQuickReceipts.put(token, receipt);
            }
        }
        return ended;
    }

    /**
     * A home charging's status document (OK/Emsp/RemoteTransactions/{firestoreToken}), its fields
     * computed when read: Scheduled (scheduledStart, scheduledEnd) until its start, then Charging
     * at the charger's 11 kW with the energy of the whole minutes since its start (until its
     * scheduled end), and Finished (stopReason TransactionStopped, the receipt's energy) once it
     * has ended; statusUpdated and powerUpdated (Dates).
     */
    private final class HomeStatusDocument extends java.util.AbstractMap<String, Object> {
        private final String token;
        private OffsetDateTime start;
        private OffsetDateTime end;

        HomeStatusDocument(String token) {
            this.token = token;
        }

        @Override
        public Set<Entry<String, Object>> entrySet() {
            synchronized (server) {
                OffsetDateTime now = now();
                boolean running = homeChargings.stream().anyMatch(c -> c.get("chargingToken").equals(token));
                if (running) {
                    start = homeChargingStarts.get(token);
                    end = homeChargingEnds.get(token);
                }
                Map<String, Object> fields = new LinkedHashMap<>();
                if (running && start != null && start.isAfter(now)) {
                    fields.put("status", "Scheduled");
                    fields.put("scheduledStart", java.util.Date.from(start.toInstant()));
                } else if (running) {
                    OffsetDateTime until = end != null && end.isBefore(now) ? end : now;
                    fields.put("status", "Charging");
                    fields.put("powerInW", 11000L);
                    fields.put("chargeInWh", 11000.0 * Math.max(0, Duration.between(start, until).toMinutes()) / 60.0);
                } else {
                    Map<String, Object> receipt = homeQuickReceipts.get(token);
                    fields.put("status", "Finished");
                    fields.put("stopReason", "TransactionStopped");
                    fields.put("powerInW", 0L);
                    fields.put("chargeInWh", receipt == null ? 0.0 : ((Number) receipt.get("kWh")).doubleValue() * 1000);
                }
                if (end != null) {
                    fields.put("scheduledEnd", java.util.Date.from(end.toInstant()));
                }
                fields.put("paymentStatus", running ? "Open" : "Concluded");
                fields.put("statusUpdated", java.util.Date.from((start != null && !start.isAfter(now) ? start : now).toInstant()));
                fields.put("powerUpdated", java.util.Date.from(now.toInstant()));
                return fields.entrySet();
            }
        }
    }

    /** Answers torrilor/{chargingToken}: the ended charging's receipt (RennoFenReceipt); 404 while it runs, or with none. */
    private void homeQuickReceipt(HttpExchange exchange, String token) throws IOException {
        Map<String, Object> receipt = homeQuickReceipts.get(token);
        if (receipt == null) {
            ReplacementServer.send(exchange, 404, "no receipt for " + token);
            return;
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(receipt));
    }

    /**
     * Answers setAutostart: whether the logged-in user's charge box (chargingStationId) starts
     * charging by itself when a car is plugged in (autostart), as location/all then shows it; 401
     * logged out, 404 for a charge box not the user's.
     */
    private void setHomeAutostart(HttpExchange exchange, JsonNode body) throws IOException {
        Map<String, Object> charger = usersHomeCharger(exchange, body.path("chargingStationId").asText());
        if (charger != null) {
            charger.put("autoStart", body.path("autostart").asBoolean());
            ReplacementServer.send(exchange, 200, "");
        }
    }

    /** The restarts each home charge box (by id) was told, as the restart request counts them. */
    public final Map<String, Integer> homeChargerRestarts = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Answers restart: the logged-in user's charge box (chargingStationIdentifier, the one request
     * that names it so) is told to restart, counted in {@link #homeChargerRestarts}; 401 logged out,
     * 404 for a charge box not the user's.
     */
    private void restartHomeCharger(HttpExchange exchange, JsonNode body) throws IOException {
        String id = body.path("chargingStationIdentifier").asText();
        if (usersHomeCharger(exchange, id) != null) {
            homeChargerRestarts.merge(id, 1, Integer::sum);
            ReplacementServer.send(exchange, 200, "");
        }
    }

    /**
     * Answers updateChargingStationName: the logged-in user's charge box (chargingStationId) gets the
     * name, as location/all and the receipts of its later chargings then show it; 400 (9005) for a
     * blank name, 401 logged out, 404 for a charge box not the user's.
     */
    private void renameHomeCharger(HttpExchange exchange, JsonNode body) throws IOException {
        String name = body.path("name").asText("").trim();
        Map<String, Object> charger = usersHomeCharger(exchange, body.path("chargingStationId").asText());
        if (charger == null) {
            return;
        }
        if (name.isEmpty()) {
            refuse(exchange, 9005, "Ladeboksen skal have et navn");
            return;
        }
        charger.put("name", name);
        ReplacementServer.send(exchange, 200, "");
    }

    /**
     * The logged-in user's charge box with that id, or null once the request is answered 401 (no one
     * logged in) or 404 (not the user's).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> usersHomeCharger(HttpExchange exchange, String id) throws IOException {
        UserAreas.Profile user = homeChargerUser(exchange);
        if (user == null) {
            sendNotLoggedIn(exchange);
            return null;
        }
        Map<String, Object> location = homeStations.get(user.number);
        Map<String, Object> charger = location == null ? null : homeChargerIn(location, id);
        if (charger == null) {
            ReplacementServer.send(exchange, 404, "no charger " + id);
        }
        return charger;
    }

    /** The charge box with that id at the location, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> homeChargerIn(Map<String, Object> location, String id) {
        for (Object c : (List<?>) location.get("chargingStations")) {
            if (((Map<?, ?>) c).get("csIdentifier").equals(id)) {
                return (Map<String, Object>) c;
            }
        }
        return null;
    }

    /** The home charge box with that id (its name, autoStart, connectors), or null. */
    public Map<String, Object> homeCharger(String id) {
        synchronized (server) {
            Map<String, Object> location = homeLocationOf(id);
            return location == null ? null : new LinkedHashMap<>(homeChargerIn(location, id));
        }
    }

    /** The home charger location holding the charge box with that id, or null. */
    private Map<String, Object> homeLocationOf(String charger) {
        for (Map<String, Object> location : homeStations.values()) {
            if (homeChargerIn(location, charger) != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * Seeds the user's home charger: location loc-1 at the user's address (price zone DK2) with the
     * charge box cs-1 and its connectors 1 and 2 (Type2, 11 kW), and the receipt of a night's
     * charging there two days ago.
     */
    private void seedHomeCharger(UserAreas.Profile owner) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("city", "København V");
        address.put("postalCode", String.valueOf(owner.zip));
        address.put("road", "Istedgade");
        address.put("number", 12);
        address.put("letter", null);
        List<Map<String, Object>> connectors = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            Map<String, Object> connector = new LinkedHashMap<>();
            connector.put("connectorId", id);
            connector.put("name", "Stik " + id);
            connector.put("power", 11.0);
            connector.put("type", "Type2");
            connector.put("autoStart", false);
            connectors.add(connector);
        }
        Map<String, Object> charger = new LinkedHashMap<>();
        charger.put("csIdentifier", "cs-1");
        charger.put("name", "Carport");
        charger.put("address", "Istedgade 12, " + owner.zip + " København V");
        charger.put("serialNumber", "EVB-0001650");
        charger.put("model", "Elvi");
        charger.put("firmwareVersion", "5.1.2");
        charger.put("vendor", "EVBox");
        charger.put("vendorName", "EvBox");
        charger.put("autoStart", false);
        charger.put("connectors", connectors);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("locationId", "loc-1");
        location.put("electricityPriceZone", "DK2");
        location.put("latitude", 55.6717);
        location.put("longitude", 12.5586);
        location.put("name", "Hjemme");
        location.put("address", address);
        location.put("chargingStations", new ArrayList<>(List.of(charger)));
        homeStations.put(owner.number, location);
        OffsetDateTime evening = now().minusDays(2).truncatedTo(ChronoUnit.DAYS).plusHours(22);
        homeReceipts.put(owner.number, new ArrayList<>());
        addHomeReceipt(evening, evening.plusHours(3).plusMinutes(30));
    }

    /**
     * The user the home charger's request is for: the one logged in on the device that signed it
     * (OK-App-DeviceId), or, when no device is named, on the device the user last logged in on.
     */
    private UserAreas.Profile homeChargerUser(HttpExchange exchange) {
        String device = exchange.getRequestHeaders().getFirst("OK-App-DeviceId");
        return device != null ? users.loggedIn(device) : users.lastLoggedIn();
    }

    /** Answers location/all: the logged-in user's home charger locations, each connector with its running charging; 401 with no one logged in. */
    private void homeLocations(HttpExchange exchange) throws IOException {
        UserAreas.Profile user = homeChargerUser(exchange);
        if (user == null) {
            sendNotLoggedIn(exchange);
            return;
        }
        List<Map<String, Object>> locations = new ArrayList<>();
        Map<String, Object> seeded = homeStations.get(user.number);
        if (seeded != null) {
            Map<String, Object> location = new LinkedHashMap<>(seeded);
            List<Map<String, Object>> chargers = new ArrayList<>();
            for (Object c : (List<?>) seeded.get("chargingStations")) {
                Map<String, Object> charger = new LinkedHashMap<>((Map<String, Object>) c);
                List<Map<String, Object>> connectors = new ArrayList<>();
                for (Object k : (List<?>) charger.get("connectors")) {
                    Map<String, Object> connector = new LinkedHashMap<>((Map<String, Object>) k);
                    homeChargings.stream()
                            .filter(t -> t.get("locationId").equals(location.get("locationId"))
                                    && t.get("csIdentifier").equals(charger.get("csIdentifier"))
                                    && t.get("connectorId").equals(connector.get("connectorId")))
                            .findFirst().ifPresent(t -> connector.put("transaction", t));
                    connector.put("status", homeConnectorStatus(homeConnectorState(location, charger, connector.get("connectorId"))));
                    connectors.add(connector);
                }
                charger.put("connectors", connectors);
                chargers.add(charger);
            }
            location.put("chargingStations", chargers);
            locations.add(location);
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(locations));
    }

    /** A home connector's state: charging while a charging runs on it, preparing while a car's cable is plugged in, else available. */
    private String homeConnectorState(Map<String, Object> location, Map<String, Object> charger, Object connectorId) {
        boolean charging = homeChargings.stream().anyMatch(t -> t.get("locationId").equals(location.get("locationId"))
                && t.get("csIdentifier").equals(charger.get("csIdentifier")) && t.get("connectorId").equals(connectorId));
        return charging ? "charging" : homeCablesIn.contains(charger.get("csIdentifier") + "/" + connectorId) ? "preparing" : "available";
    }

    /**
     * The status documents of the home chargers' connectors ({@link EvChargingAreas#CONNECTORS}/cs-1-1), computed
     * when read, as the app watches its stations' connectors: connectorId, chargingStationId (the charge box),
     * locationId and status (Charging, Preparing or Available, as {@link #homeConnectorState}).
     */
    @SuppressWarnings("unchecked")
    Map<String, Map<String, Object>> homeConnectorStatuses() {
        synchronized (server) {
            Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
            for (Map<String, Object> location : homeStations.values()) {
                for (Object c : (List<?>) location.get("chargingStations")) {
                    Map<String, Object> charger = (Map<String, Object>) c;
                    for (Object k : (List<?>) charger.get("connectors")) {
                        Object connectorId = ((Map<?, ?>) k).get("connectorId");
                        String state = homeConnectorState(location, charger, connectorId);
                        Map<String, Object> fields = new LinkedHashMap<>();
                        fields.put("connectorId", ((Number) connectorId).longValue());
                        fields.put("chargingStationId", charger.get("csIdentifier"));
                        fields.put("locationId", location.get("locationId"));
                        fields.put("status", Character.toUpperCase(state.charAt(0)) + state.substring(1));
                        documents.put(EvChargingAreas.CONNECTORS + "/" + charger.get("csIdentifier") + "-" + connectorId, fields);
                    }
                }
            }
            return documents;
        }
    }

    /**
     * A home connector's status as the app's model writes it (its sealed ConnectorStatus, named by
     * its class under "type"): available, preparing while a car's cable is plugged in, charging
     * while a charging runs on it.
     */
    private static Map<String, Object> homeConnectorStatus(String status) {
        return Map.of("type", "dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus." + status);
    }

    /** Answers receipts: the receipts of the logged-in user's finished home chargings, newest first; 401 with no one logged in. */
    private void homeReceipts(HttpExchange exchange) throws IOException {
        UserAreas.Profile user = homeChargerUser(exchange);
        if (user == null) {
            sendNotLoggedIn(exchange);
            return;
        }
        ReplacementServer.send(exchange, 200,
                server.mapper.writeValueAsString(homeReceipts.getOrDefault(user.number, new ArrayList<>())));
    }

    /**
     * One hour's price parts in øre including VAT, in the zone (DK1 west, DK2 east): the spot price
     * (higher in the east, dearest 17–21, cheapest at night), the grid tariff by time of day, and the
     * electricity tax.
     */
    private static int[] hourPrice(String zone, int hour) {
        int spot = (zone.equals("DK1") ? 60 : 70) + (hour >= 17 && hour < 21 ? 40 : hour < 6 ? -20 : 0);
        int electricity = spot * 5 / 4;
        int tariff = hour >= 17 && hour < 21 ? 90 : hour >= 6 ? 45 : 20;
        int tax = 95;
        int vat = (electricity + tariff + tax) / 5;
        return new int[] {tariff, tax, electricity, vat};
    }

    /** The next 24 whole hours, from the current one. */
    private List<OffsetDateTime> nextHours() {
        OffsetDateTime hour = now().truncatedTo(ChronoUnit.HOURS);
        List<OffsetDateTime> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(hour.plusHours(i));
        }
        return hours;
    }

    /** Answers dayAheadPrices?dkZone=: the zone's hourly prices for the next 24 hours (RennoFenElectricityHourPrice); 400 for an unknown zone. */
    private void zonePrices(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String zone = query == null ? "" : query.replaceFirst("^.*dkZone=([^&]*).*$", "$1");
        if (!zone.equals("DK1") && !zone.equals("DK2")) {
            refuse(exchange, 9003, "Ukendt priszone");
            return;
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (OffsetDateTime hour : nextHours()) {
            int[] parts = hourPrice(zone, hour.getHour());
            String time = MESSAGE_TIME.format(hour.atZoneSameInstant(ZONE));
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("pointInTime", time);
            details.put("tariffIncludingVat", parts[0]);
            details.put("electricityTaxIncludingVat", parts[1]);
            details.put("electricityPriceIncludingVat", parts[2]);
            details.put("vat", parts[3]);
            details.put("total", parts[0] + parts[1] + parts[2]);
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("time", time);
            price.put("details", details);
            price.put("price", parts[0] + parts[1] + parts[2]);
            prices.add(price);
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(prices));
    }

    /**
     * Answers dayAheadPrices/{charger}: the logged-in user's charger's hourly prices for the next 24
     * hours in its location's zone, with the user's electricity agreement
     * (RennoFenIndividualElectricityPricing); 401 logged out, 404 for a charger not the user's.
     */
    private void chargerPrices(HttpExchange exchange, String charger) throws IOException {
        UserAreas.Profile user = homeChargerUser(exchange);
        if (user == null) {
            sendNotLoggedIn(exchange);
            return;
        }
        Map<String, Object> location = homeStations.get(user.number);
        boolean owned = location != null && ((List<?>) location.get("chargingStations")).stream()
                .anyMatch(c -> ((Map<?, ?>) c).get("csIdentifier").equals(charger));
        if (!owned) {
            ReplacementServer.send(exchange, 404, "no charger " + charger);
            return;
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (OffsetDateTime hour : nextHours()) {
            int[] parts = hourPrice((String) location.get("electricityPriceZone"), hour.getHour());
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("applicableTime", MESSAGE_TIME.format(hour.atZoneSameInstant(ZONE)));
            price.put("tariffIncludingVat", parts[0]);
            price.put("electricityTaxIncludingVat", parts[1]);
            price.put("electricityPriceIncludingVat", parts[2]);
            price.put("vat", parts[3]);
            prices.add(price);
        }
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put("prices", prices);
        pricing.put("solarCells", false);
        pricing.put("electricalHeating", false);
        pricing.put("productType", 1);
        pricing.put("productName", "OK El Flex");
        pricing.put("okProductNo", 1001);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(pricing));
    }

    private void sendNotLoggedIn(HttpExchange exchange) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("ErrorCode", 10023);
        error.put("ErrorDescription", "Logind er udløbet");
        ReplacementServer.send(exchange, 401, server.mapper.writeValueAsString(error));
    }

    /**
     * Adds the receipt of a charging at loc-1's charge box to its owner's, 11 kW for the time it ran,
     * under the charge box's name; the receipt, or null without a start.
     */
    private Map<String, Object> addHomeReceipt(OffsetDateTime start, OffsetDateTime end) {
        Map<String, Object> added = null;
        if (start == null) {
            return null;
        }
        for (Map.Entry<Integer, Map<String, Object>> owned : homeStations.entrySet()) {
            if (!owned.getValue().get("locationId").equals("loc-1")) {
                continue;
            }
            double kwh = Math.round(11.0 * Duration.between(start, end).toSeconds() / 36.0) / 100.0;
            Map<String, Object> receipt = new LinkedHashMap<>();
            receipt.put("chargingStationId", "cs-1");
            receipt.put("kWh", kwh);
            receipt.put("chargingStart", MESSAGE_TIME.format(start.atZoneSameInstant(ZONE)));
            receipt.put("chargingEnd", MESSAGE_TIME.format(end.atZoneSameInstant(ZONE)));
            receipt.put("locationName", owned.getValue().get("name"));
            receipt.put("chargingStationName", homeChargerIn(owned.getValue(), "cs-1").get("name"));
            receipt.put("totalPriceInOere", (int) Math.round(kwh * 235));
            homeReceipts.computeIfAbsent(owned.getKey(), k -> new ArrayList<>()).add(0, receipt);
            added = receipt;
        }
        return added;
    }

    private void searchVehicle(HttpExchange exchange, JsonNode body) throws IOException {
        String plate = body.path("koeretoejRegistreringsnr").asText().replace(" ", "").toUpperCase(Locale.ROOT);
        Map<String, Object> vehicle = vehicleRegister.get(plate);
        if (vehicle == null) {
            refuse(exchange, 4101, "Nummerpladen findes ikke");
            return;
        }
        server.sendResult(exchange, "SoegKoeretoejResult", vehicle);
    }

    /** The device's vehicle with that token, or null. */
    Map<String, Object> vehicle(String device, String token) {
        for (Map<String, Object> vehicle : deviceVehicles.getOrDefault(device, new ArrayList<>())) {
            if (vehicle.get("KoeretoejToken").equals(token)) {
                return vehicle;
            }
        }
        return null;
    }

    /**
     * The device as the app service describes it (Device): its OK cards, MobilePay, payment cards,
     * vehicles, the consents given on it and the user logged in on it.
     */
    Map<String, Object> device(String device) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("DeviceId", device);
        json.put("DeviceFriendlyId", device);
        json.put("DeviceKortListe", payments.okCards(device));
        json.put("MobilePayKorttoken", payments.mobilePayToken(device));
        json.put("BetalingskortListe", payments.paymentCards(device));
        json.put("UserConsents", deviceAreas.consents(device));
        json.put("KoeretoejListe", deviceVehicles.getOrDefault(device, new ArrayList<>()));
        json.put("FavoritlokationListe", receipts.favourites(device));
        if (deviceFeatureFlags.containsKey(device)) {
            json.put("FeatureFlagListe", deviceFeatureFlags.get(device));
        }
        json.putAll(deviceSettings.getOrDefault(device, new LinkedHashMap<>()));
        users.describe(device, json);
        return json;
    }

    /**
     * Saves the device's settings, which the app sends whole (OpdaterDeviceOpsaetning): coop
     * membership, undercarriage rinse, newsletter and sponsor club, the logged-in user's or else the
     * device's own; a club that is not one of the sponsor clubs is refused. Answered with the device.
     */
    private void updateDevice(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        if (!devices.contains(device)) {
            refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        Integer club = body.path("sponsoraftalenr").isInt() ? body.path("sponsoraftalenr").asInt() : null;
        if (club != null && references.sponsorClubs.stream().noneMatch(c -> c.get("Sponsoraftalenr").equals(club))) {
            refuse(exchange, 10070, "Sponsorklubben findes ikke");
            return;
        }
        Map<String, Object> settings = deviceSettings.computeIfAbsent(device, d -> new LinkedHashMap<>());
        settings.put("CoopMedlemsnr", body.path("coopMedlemsnr").isInt() ? body.path("coopMedlemsnr").asInt() : null);
        settings.put("ErUndervognsskylFravalgtPaaDevice", body.path("erUndervognsskylFravalgtPaaDevice").asBoolean(false));
        JsonNode newsletter = body.path("erTilmeldtNyhedsbrev");
        settings.put("ErTilmeldtNyhedsbrev", newsletter.isBoolean() ? newsletter.asBoolean() : null);
        if (!users.chooseSponsorClub(device, club)) {
            settings.put("Sponsoraftalenr", club);
        }
        server.sendResult(exchange, "OpdaterDeviceOpsaetningResult", device(device));
    }

    /** The Coop membership number the device's settings hold (OpdaterDeviceOpsaetning), or null. */
    public Integer coopMembership(String device) {
        return (Integer) deviceSettings.getOrDefault(device, Collections.emptyMap()).get("CoopMedlemsnr");
    }

    /** Whether the app service knows the device (registered, or the seeded one). */
    boolean knows(String device) {
        return devices.contains(device);
    }

    /** Registers a new device of the app; it starts with no payment methods or vehicles. */
    private void registerDevice(HttpExchange exchange, JsonNode body) throws IOException {
        if (body.path("appId").asText("").isEmpty()) {
            refuse(exchange, 10020, "Ukendt app");
            return;
        }
        String device = "device-" + nextPurchase.getAndIncrement();
        devices.add(device);
        server.sendResult(exchange, "RegistrerDeviceResult", device(device));
    }

    /** Adds a vehicle to the device, as its licence plate was found in the register; one plate once a device. */
    private void addVehicle(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        String plate = body.path("koeretoejRegistreringsnr").asText().replace(" ", "").toUpperCase(Locale.ROOT);
        List<Map<String, Object>> vehicles = deviceVehicles.computeIfAbsent(device, d -> new ArrayList<>());
        if (device.isEmpty() || plate.isEmpty()) {
            refuse(exchange, 10040, "Køretøjet kan ikke oprettes");
            return;
        }
        if (vehicles.stream().anyMatch(v -> v.get("KoeretoejRegistreringsnr").equals(plate))) {
            refuse(exchange, 10050, "Køretøjet er allerede oprettet");
            return;
        }
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("KoeretoejToken", "VT-" + nextPurchase.getAndIncrement());
        vehicle.put("KoeretoejRegistreringsnr", plate);
        for (String key : new String[]{"Maerke", "Model", "Type", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "DrivkraftType", "Aargang"}) {
            JsonNode value = body.path("koeretoej" + key);
            vehicle.put("Koeretoej" + key, value.isMissingNode() || value.isNull() ? null : value.isInt() ? (Object) value.asInt() : value.asText());
        }
        // Type and power type are always told: unknown ones as 0.
        vehicle.putIfAbsent("KoeretoejType", 0);
        if (!(vehicle.get("KoeretoejDrivkraftType") instanceof Integer)) {
            vehicle.put("KoeretoejDrivkraftType", 0);
        }
        vehicles.add(vehicle);
        server.sendResult(exchange, "OpretKoeretoejResult", device(device));
    }

    /**
     * Saves a vehicle's details as the user edited them (brand, model, variant, year, type and
     * power type); its token and licence plate stay.
     */
    private void updateVehicle(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        Map<String, Object> vehicle = vehicle(device, body.path("koeretoejToken").asText());
        if (vehicle == null) {
            refuse(exchange, 10060, "Køretøjet findes ikke");
            return;
        }
        for (String key : new String[]{"Maerke", "Model", "Variant", "Aargang", "Type", "DrivkraftType"}) {
            JsonNode value = body.path("koeretoej" + key);
            if (!value.isMissingNode()) {
                vehicle.put("Koeretoej" + key, value.isNull() ? null : value.isInt() ? (Object) value.asInt() : value.asText());
            }
        }
        server.sendResult(exchange, "OpdaterKoeretoejResult", device(device));
    }

    /** Removes a vehicle from the device; refused while it parks. */
    private void deleteVehicle(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        Map<String, Object> vehicle = vehicle(device, body.path("koeretoejToken").asText());
        if (vehicle == null) {
            refuse(exchange, 10060, "Køretøjet findes ikke");
            return;
        }
        for (Parking parking : parkings.values()) {
            if (runs(parking, now()) && parking.device.equals(device) && parking.plate.equals(vehicle.get("KoeretoejRegistreringsnr"))) {
                refuse(exchange, 10061, "Køretøjet har en igangværende parkering");
                return;
            }
        }
        deviceVehicles.get(device).remove(vehicle);
        server.sendResult(exchange, "SletKoeretoejResult", device(device));
    }

    /**
     * A message with one step (when it has steps to read, it starts unread) and an action: "Se
     * mere", a link into the app (its universal link host) that the message's button opens.
     */
    private static Map<String, Object> message(String id, int number, String title, String text, OffsetDateTime sent, boolean steps, String actionUrl) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("title", title);
        message.put("text", text);
        message.put("notification", null);
        List<Map<String, Object>> stepList = new ArrayList<>();
        if (steps) {
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("title", title);
            step.put("text", text + ".");
            step.put("imageUrl", "");
            step.put("videoUrl", null);
            stepList.add(step);
        }
        message.put("steps", stepList);
        message.put("isRead", !steps);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("title", "Se mere");
        action.put("url", actionUrl);
        message.put("actions", java.util.Collections.singletonList(action));
        message.put("transmissionTime", MESSAGE_TIME.format(sent));
        message.put("recipientMessageId", id);
        message.put("campaignName", null);
        message.put("inappMessageNumber", number);
        return message;
    }

    /**
     * Sends the user a new message (unread, newest) that carries a notification, with its title and
     * the message's text, valid for a day: the app notifies the user of it once it reads the list.
     */
    public void sendMessageWithNotification(String id, int number, String title, String text, String notificationTitle, String actionUrl) {
        Map<String, Object> message = message(id, number, title, text, now(), true, actionUrl);
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("title", notificationTitle);
        notification.put("text", text);
        notification.put("endTime", MESSAGE_TIME.format(now().plusDays(1)));
        message.put("notification", notification);
        synchronized (server) {
            messages.add(0, message);
        }
    }

    /**
     * The user-communication service: the message list with an ETag of its content (304 when the
     * app's tag is current), and marking a message as read, which changes the list and its tag.
     */
    private void userCommunication(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        switch (operation) {
            case "GetInappMessageListForApp": {
                String json = server.mapper.writeValueAsString(java.util.Collections.singletonMap("inappMessages", messages));
                String etag = Integer.toHexString(json.hashCode());
                exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                String known = exchange.getRequestHeaders().getFirst("If-None-Match");
                if (known != null && known.replace("\"", "").equals(etag)) {
                    exchange.sendResponseHeaders(304, -1);
                } else {
                    ReplacementServer.send(exchange, 200, json);
                }
                break;
            }
            case "MarkInappMessageAsRead": {
                String id = body.path("recipientMessageId").asText();
                Map<String, Object> message = messages.stream().filter(m -> m.get("recipientMessageId").equals(id)).findFirst().orElse(null);
                if (message == null) {
                    refuse(exchange, 50010, "Beskeden findes ikke");
                    return;
                }
                message.put("isRead", true);
                ReplacementServer.send(exchange, 200, "");
                break;
            }
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }
}
