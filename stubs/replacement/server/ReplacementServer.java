package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's own servers, which can't be had here: a small HTTP server on loopback
 * that answers the endpoints the code calls, from in-memory data it seeds and changes with the
 * calls. Tests and the README's start command start it and point the app at it: the old app at
 * {@link #baseUrl()} ({@link #APP_SERVICE_URL_PROPERTY}), the new app at {@link #url()}
 * ({@link #REPLACEMENT_URL_PROPERTY}).
 *
 * Areas served: the old app's AppService (stations, cards, receipts, opening a pump or a wash,
 * cancelling, polling for the fuelling receipt), and the new app's areas in {@link AppAreas}
 * (pump, wash and parking at the transaction server, the EV receipt, vehicles, payment methods and
 * MobilePay payments, the home charger, messages, the user profiles and their login in
 * {@link UserAreas}, receipts and favourite locations in {@link ReceiptAreas}, the consumption
 * overview's sheets in {@link ConsumptionAreas}, the Firestore documents the app reads in
 * {@link DocumentAreas}, Google's Places and Directions in {@link MapsAreas}, and in {@link ReferenceAreas} the reference data
 * the app reads when it starts: settings, stations, sponsor clubs, parking areas, location
 * messages, free-wash subscriptions, the clock, EV locations), and the kill switch service's status
 * in {@link KillSwitchArea}; on an HTTPS listener ({@link #httpsUrl()}), Branch's link API in
 * {@link BranchArea}.
 */
public class ReplacementServer {

    /** System property the app reads for the AppService base URL (set to {@link #baseUrl()}). */
    public static final String APP_SERVICE_URL_PROPERTY = "appservice.url";
    /**
     * System property the new app reads for the root of all its base URLs (set to {@link #url()}):
     * while it is set, its URL provider puts each service under its area here.
     */
    public static final String REPLACEMENT_URL_PROPERTY = "replacement.url";
    /** System property the new app reads for the root of its https-only base URLs (Branch's), set to {@link #httpsUrl()}. */
    public static final String REPLACEMENT_HTTPS_URL_PROPERTY = "replacement.https.url";

    private static final String APP_SERVICE_PATH = "/service/appservice.svc/v1/";
    /** Polls that a fuelling takes before its receipt is ready. */
    private static final int POLLS_UNTIL_RECEIPT = 2;

    final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    /** The HTTPS listener, started by the first {@link #httpsUrl()}. */
    private HttpsServer https;
    /** Branch's link API (the `branch` area, on the HTTPS listener): sessions and the short links made. */
    public final BranchArea branch = new BranchArea(this);
    /** The new app's areas: their seeded parkings, charging sessions and vehicle register. */
    public final AppAreas areas;
    /** The kill switch service's status (GET /status at the root): the app versions a test has killed. */
    public final KillSwitchArea killSwitch = new KillSwitchArea(this);
    /** Documents the app reads from Firestore, by path ("OK/Emsp/RemoteTransactions/{token}"): their fields' plain values. */
    public final Map<String, Map<String, Object>> documents = new java.util.concurrent.ConcurrentHashMap<>();
    final List<Map<String, Object>> stations = new ArrayList<>();
    private final List<Map<String, Object>> otherStations = new ArrayList<>();
    final Map<String, IssuedCard> cardsByNumber = new LinkedHashMap<>();
    public final Map<Integer, Fuelling> fuellings = new LinkedHashMap<>();
    final AtomicInteger nextTransaction = new AtomicInteger(1001);
    private final AtomicInteger nextReceipt = new AtomicInteger(500001);

    /** A card the card issuer has issued; it gets a token when an app registers it. A gift card has no PIN. */
    public static class IssuedCard {
        public final String number;
        public final String authentication;
        public final String pin;
        /** Licence plates the card's free-wash subscription covers. */
        public final List<String> freeWashPlates = new ArrayList<>();
        public String token;
        public String text = "";
        public String email = "";
        /** The sponsor club the card's purchases support, or null. */
        public Integer sponsorClub;
        public final List<Map<String, Object>> receipts = new ArrayList<>();
        /** When a gift card (one without a PIN) runs out: three years after it was issued; null for the others. */
        public final Date validUntil;

        IssuedCard(String number, String authentication, String pin) {
            this.number = number;
            this.authentication = authentication;
            this.pin = pin;
            this.validUntil = pin == null ? new Date(System.currentTimeMillis() + 3L * 365 * 24 * 3600 * 1000) : null;
        }
    }

    public static class Fuelling {
        public final int station;
        public final int pump;
        public final IssuedCard card;
        int polls;
        public boolean cancelled;
        /** The odometer reading and the vehicle the pump was opened for (kilometertal, tanketAf), if any. */
        public Integer odometer;
        public String vehicle;
        /** Whether the app follows this fuelling by polling for its receipt (not for gift cards). */
        boolean polled = true;
        Map<String, Object> receipt;

        Fuelling(int station, int pump, IssuedCard card) {
            this.station = station;
            this.pump = pump;
            this.card = card;
        }
    }

    private ReplacementServer(HttpServer server) {
        this.server = server;
        seed();
        server.createContext("/", this::handle);
        areas = new AppAreas(this);
        for (String area : AppAreas.AREAS) {
            server.createContext("/" + area + "/", areas::handle);
        }
        server.createContext("/" + DocumentAreas.AREA + "/", new DocumentAreas(this)::answer);
        MapsAreas maps = new MapsAreas(this);
        server.createContext("/" + MapsAreas.PLACES + "/", maps::answerPlaces);
        server.createContext("/" + MapsAreas.GOOGLE_MAPS + "/", maps::answerDirections);
        server.createContext("/status", killSwitch::answer);
        server.createContext("/mobilepay/checkout/", areas.payments::answerCheckout);
        server.createContext("/mitid/", areas.deviceAreas::answerSignInPage);
    }

    /** Starts the server on a free loopback port. */
    public static ReplacementServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ReplacementServer replacement = new ReplacementServer(http);
        http.start();
        return replacement;
    }

    public void stop() {
        server.stop(0);
        synchronized (this) {
            if (https != null) {
                https.stop(0);
            }
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + APP_SERVICE_PATH;
    }

    /** The root of the new app's base URLs, the value for {@link #REPLACEMENT_URL_PROPERTY}. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The root of the server's HTTPS listener ("https://127.0.0.1:port/"), the value for
     * {@link #REPLACEMENT_HTTPS_URL_PROPERTY}: for clients that take only https (Branch's link API,
     * {@link BranchArea}). The first call starts it with a certificate made for 127.0.0.1 (by the
     * JDK's keytool), which this JVM's HTTPS connections trust from then on, as a tester's device
     * trusts its test server's certificate. Under Robolectric a test calls it in its test method,
     * where the sandbox's TLS provider (Conscrypt) is in place; the JDK's own fails there.
     */
    public synchronized String httpsUrl() throws IOException {
        if (https == null) {
            https = startHttps();
        }
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    private HttpsServer startHttps() throws IOException {
        File file = File.createTempFile("replacement", ".p12");
        try {
            file.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", "replacement",
                    "-alias", "replacement", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1").redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
            char[] password = "replacement".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, password);
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("replacement", keys.getCertificate("replacement"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            HttpsServer listener = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            listener.setHttpsConfigurator(new HttpsConfigurator(context));
            listener.createContext("/" + BranchArea.AREA + "/", branch::answer);
            listener.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return listener;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        } finally {
            file.delete();
        }
    }

    /** Base URL of one of the new app's services ({@link AppAreas#AREAS}: "appservice", "ev"). */
    public String baseUrl(String area) {
        return url() + area + "/";
    }

    /** Registers the card as an app does (registrerkort) and gives its token. */
    public synchronized String registeredToken(String number) {
        return register(cardsByNumber.get(number));
    }

    public synchronized IssuedCard card(String number) {
        return cardsByNumber.get(number);
    }

    /** The pumps opened with the card, in the order of their fuellings (a gift card's too, whose receipt is not polled for). */
    public synchronized List<Integer> pumpsOpenedWith(String number) {
        List<Integer> pumps = new ArrayList<>();
        for (Fuelling fuelling : new ArrayList<>(fuellings.values())) {
            if (fuelling.card != null && fuelling.card.number.equals(number) && !fuelling.cancelled) {
                pumps.add(fuelling.pump);
            }
        }
        return pumps;
    }

    public synchronized List<Map<String, Object>> stations() {
        return new ArrayList<>(stations);
    }

    /**
     * Adds a station with two petrol pumps (and a wash hall with [wash]), which the app's station
     * list then holds: a test seeds a place where several stations stand before the app starts.
     */
    public synchronized void addStation(int id, String name, String address, String zipCity,
                                        double latitude, double longitude, boolean wash) {
        stations.add(station(id, name, address, zipCity, latitude, longitude, new int[][]{{1, 1}, {2, 1}}, wash));
    }

    private void seed() {
        stations.add(station(101, "Station Vesterbro", "Vesterbrogade 10", "1620 Koebenhavn V", 55.6721, 12.5530,
                new int[][]{{1, 1}, {2, 1}, {3, 2}}, true));
        stations.add(station(102, "Station Aarhus Nord", "Randersvej 200", "8200 Aarhus N", 56.1900, 10.1870,
                new int[][]{{1, 1}, {2, 1}}, false));
        stations.add(station(103, "Station Odense Syd", "Svendborgvej 90", "5260 Odense S", 55.3680, 10.3900,
                new int[][]{{1, 1}, {2, 2}}, true));
        otherStations.add(station(901, "Anden station Roskilde", "Koegevej 5", "4000 Roskilde", 55.6360, 12.0850,
                new int[0][], false));
        cardsByNumber.put("7099123412341234", new IssuedCard("7099123412341234", "12345678", "1234"));
        cardsByNumber.put("7099567856785678", new IssuedCard("7099567856785678", "87654321", "4321"));
        cardsByNumber.put("7099888800001111", new IssuedCard("7099888800001111", "11112222", null));
        cardsByNumber.put("7099888800002222", new IssuedCard("7099888800002222", "22223333", null));
        // The demo card: the app offers its demo mode on a device that holds it.
        cardsByNumber.put("7071260426386024", new IssuedCard("7071260426386024", "60246024", "6024"));
        cardsByNumber.get("7099567856785678").freeWashPlates.add("AB12345");
    }

    private static Map<String, Object> station(int id, String name, String address, String zipCity,
                                               double latitude, double longitude, int[][] pumps, boolean wash) {
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("Konceptanlaegsnr", id);
        station.put("Konceptanlaegsnavn", name);
        station.put("KonceptanlaegTelefonnr", "70 10 20 " + id % 100);
        station.put("Adresselinje1", address);
        station.put("Adresselinje2", zipCity);
        station.put("KonceptanlaegType", id < 900 ? 1 : 3);
        station.put("Wgs84Breddegrad", latitude);
        station.put("Wgs84Laengdegrad", longitude);
        List<Integer> facilities = new ArrayList<>();
        facilities.add(1);
        if (wash) {
            facilities.add(2);
        }
        station.put("KonceptanlaegFacilitetListe", facilities);
        List<Map<String, Object>> pumpList = new ArrayList<>();
        for (int[] pump : pumps) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("Standernr", pump[0]);
            List<Integer> products = new ArrayList<>();
            products.add(pump[1]);
            entry.put("StanderproduktListe", products);
            entry.put("Standertype", 2);
            pumpList.add(entry);
        }
        station.put("StanderListe", pumpList);
        List<Map<String, Object>> washes = new ArrayList<>();
        if (wash) {
            Map<String, Object> hall = new LinkedHashMap<>();
            hall.put("Standernr", 50);
            hall.put("VaskehalAabenFra", "06:00");
            hall.put("VaskehalAabenTil", "22:00");
            hall.put("VaskehalVaskebredde", "2,40");
            hall.put("VaskehalVaskehoejde", "2,10");
            hall.put("Vaskehalnr", 1);
            washes.add(hall);
        }
        station.put("VaskehalListe", washes);
        return station;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String operation = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            JsonNode body = "POST".equals(exchange.getRequestMethod())
                    ? mapper.readTree(exchange.getRequestBody()) : mapper.createObjectNode();
            synchronized (this) {
                answer(exchange, operation, body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        switch (operation) {
            case "hentkonceptanlaegliste":
                sendList(exchange, "HentKonceptanlaegListeResult", stations);
                break;
            case "hentkonkurrentanlaegliste":
                sendList(exchange, "HentKonkurrentAnlaegListeResult", otherStations);
                break;
            case "registrerkort":
                registerCard(exchange, body);
                break;
            case "hentkort": {
                IssuedCard card = cardByToken(body.path("korttoken").asText());
                if (card == null) {
                    send(exchange, 404, "unknown card token");
                } else {
                    sendResult(exchange, "HentKortResult", cardJson(card));
                }
                break;
            }
            case "opdaterkort": {
                IssuedCard card = cardByToken(body.path("korttoken").asText());
                if (card == null) {
                    send(exchange, 404, "unknown card token");
                } else {
                    card.text = body.path("korttekst").asText("");
                    card.email = body.path("tankkvitteringEmailadresse").asText("");
                    sendResult(exchange, "OpdaterKortResult", cardJson(card));
                }
                break;
            }
            case "hentkortkoebliste": {
                List<Map<String, Object>> receipts = new ArrayList<>();
                for (JsonNode token : body.path("korttokenListe")) {
                    IssuedCard card = cardByToken(token.asText());
                    if (card != null) {
                        receipts.addAll(card.receipts);
                    }
                }
                sendResult(exchange, "HentKortkoebListeResult", receipts);
                break;
            }
            case "aabnstanderv2":
                openPump(exchange, body);
                break;
            case "annulleraabnstander":
                cancelPump(exchange, body);
                break;
            case "pollfortankningkvittering":
                pollReceipt(exchange, body);
                break;
            default:
                send(exchange, 404, "no such operation: " + operation);
        }
    }

    private void registerCard(HttpExchange exchange, JsonNode body) throws IOException {
        IssuedCard card = cardsByNumber.get(body.path("kortidentifikation").asText());
        if (card == null || !card.authentication.equals(body.path("authentication").asText())) {
            send(exchange, 400, "card number and authentication do not match");
            return;
        }
        register(card);
        sendResult(exchange, "RegistrerKortResult", cardJson(card));
    }

    private static String register(IssuedCard card) {
        if (card.token == null) {
            card.token = "T" + Integer.toHexString(card.number.hashCode() & 0x7fffffff).toUpperCase(Locale.ROOT);
        }
        return card.token;
    }

    private void openPump(HttpExchange exchange, JsonNode body) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        IssuedCard card = cardByToken(body.path("korttoken").asText());
        int stationId = body.path("konceptanlaegsnr").asInt();
        int pump = body.path("standernr").asInt();
        int code;
        if (card == null) {
            code = 100;
        } else if (!hasPumpOrWash(stationId, pump)) {
            code = 101;
        } else if (card.pin != null && !card.pin.equals(body.path("pinkode").asText())) {
            code = 102;
        } else {
            code = 0;
            int transaction = nextTransaction.getAndIncrement();
            fuellings.put(transaction, new Fuelling(stationId, pump, card));
            result.put("TankningLoebenr", transaction);
            result.put("TankningKvitteringPollingInterval", 1);
        }
        result.put("AabnStanderResult", code);
        sendResult(exchange, "AabnStanderV2Result", result);
    }

    private void cancelPump(HttpExchange exchange, JsonNode body) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("AnnullerAabnStanderResult", cancelFuelling(body));
        send(exchange, 200, mapper.writeValueAsString(result));
    }

    /** Cancels the card's open fuelling at the pump: 1, or 10200 when none is open. */
    int cancelFuelling(JsonNode body) {
        IssuedCard card = cardByToken(body.path("korttoken").asText());
        int stationId = body.path("konceptanlaegsnr").asInt();
        int pump = body.path("standernr").asInt();
        int code = 10200;
        for (Fuelling fuelling : fuellings.values()) {
            if (fuelling.card == card && fuelling.station == stationId && fuelling.pump == pump
                    && fuelling.receipt == null && !fuelling.cancelled) {
                fuelling.cancelled = true;
                code = 1;
            }
        }
        return code;
    }

    void pollReceipt(HttpExchange exchange, JsonNode body) throws IOException {
        pollReceipt(exchange, body, "PollForTankningKvitteringResult");
    }

    /** One poll for a fuelling's receipt (the old app's and the new app's polls share the fuellings). */
    void pollReceipt(HttpExchange exchange, JsonNode body, String element) throws IOException {
        Fuelling fuelling = fuellings.get(body.path("tankningLoebenr").asInt());
        IssuedCard card = cardByToken(body.path("korttoken").asText());
        if (fuelling == null || fuelling.card != card) {
            send(exchange, 404, "unknown fuelling");
            return;
        }
        Map<String, Object> status = new LinkedHashMap<>();
        if (!fuelling.cancelled && fuelling.receipt == null && ++fuelling.polls >= POLLS_UNTIL_RECEIPT) {
            fuelling.receipt = receipt(fuelling);
            if (card != null) {
                card.receipts.add(0, fuelling.receipt);
            }
        }
        status.put("Statuskode", fuelling.receipt == null ? 0 : 1);
        status.put("TankningKvittering", fuelling.receipt);
        sendResult(exchange, element, status);
    }

    /** The pump delivers 20 litres plus one per pump number, at the station's fixed price. */
    private Map<String, Object> receipt(Fuelling fuelling) {
        Map<String, Object> station = stationById(fuelling.station);
        double litres = 20 + fuelling.pump;
        double price = 13.49;
        double total = Math.round(litres * price * 100) / 100.0;
        double vat = Math.round(total * 0.2 * 100) / 100.0;
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("KoebId", nextReceipt.getAndIncrement());
        receipt.put("Konceptanlaegsnavn", station.get("Konceptanlaegsnavn"));
        receipt.put("Adresselinje1", station.get("Adresselinje1"));
        receipt.put("Adresselinje2", station.get("Adresselinje2"));
        // A fuelling paid with MobilePay has no OK card.
        receipt.put("Kortidentifikation", fuelling.card == null ? "MobilePay" : fuelling.card.number);
        receipt.put("Vare", "Blyfri 95");
        receipt.put("KoebKvantum", amount(litres));
        receipt.put("Pris", amount(price));
        receipt.put("BeloebInclMoms", amount(total));
        receipt.put("BeloebExclMoms", amount(total - vat));
        receipt.put("Moms", amount(vat));
        receipt.put("Momssats", "25");
        receipt.put("Valutakode", "DKK");
        receipt.put("Standernavn", "Stander " + fuelling.pump);
        receipt.put("KortkoebKvitteringType", 1);
        receipt.put("Tankningstid", new SimpleDateFormat("dd-MM-yyyy' 'HH:mm:ss", Locale.ROOT).format(new Date()));
        // What remains on the card (a gift card's; empty for the others) and the Coop bonus, as the
        // new app's fuelling receipt reads them.
        receipt.put("KortRestantal", "");
        receipt.put("KortRestbeloeb", "");
        receipt.put("ErKortOpbrugt", false);
        receipt.put("CoopBonusBeloeb", "0,00");
        return receipt;
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value).replace('.', ',');
    }

    boolean hasPumpOrWash(int stationId, int number) {
        Map<String, Object> station = stationById(stationId);
        if (station == null) {
            return false;
        }
        for (String list : new String[]{"StanderListe", "VaskehalListe"}) {
            for (Object entry : (List<?>) station.get(list)) {
                if (((Map<?, ?>) entry).get("Standernr").equals(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    Map<String, Object> stationById(int id) {
        for (Map<String, Object> station : stations) {
            if (station.get("Konceptanlaegsnr").equals(id)) {
                return station;
            }
        }
        return null;
    }

    IssuedCard cardByToken(String token) {
        for (IssuedCard card : cardsByNumber.values()) {
            if (card.token != null && card.token.equals(token)) {
                return card;
            }
        }
        return null;
    }

    private static Map<String, Object> cardJson(IssuedCard card) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Kortidentifikation", card.number);
        json.put("Korttoken", card.token);
        json.put("Korttekst", card.text);
        json.put("TankkvitteringEmailadresse", card.email);
        json.put("Korttype", 1);
        json.put("SkalBilidentifikationAngives", false);
        json.put("SkalKilometertalAngives", false);
        return json;
    }

    /** A list with an ETag; a request whose If-None-Match carries the current tag gets 304. */
    private void sendList(HttpExchange exchange, String element, List<Map<String, Object>> list) throws IOException {
        String json = mapper.writeValueAsString(java.util.Collections.singletonMap(element, list));
        String etag = Integer.toHexString(json.hashCode());
        exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
            return;
        }
        send(exchange, 200, json);
    }

    void sendResult(HttpExchange exchange, String element, Object value) throws IOException {
        send(exchange, 200, mapper.writeValueAsString(java.util.Collections.singletonMap(element, value)));
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        boolean json = text.startsWith("{") || text.startsWith("[");
        exchange.getResponseHeaders().set("Content-Type", json ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
