package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.AppAreas.Parking;
import replacement.server.AppAreas.Wash;
import replacement.server.AppAreas.WashProgram;
import replacement.server.ReplacementServer.Fuelling;
import replacement.server.ReplacementServer.IssuedCard;

/**
 * The OK service's receipts and favourite locations (appservice), part of {@link AppAreas}.
 *
 * - HentKortkoebKvitteringListeV2: the device's purchases that the servers record, newest first
 *   (the app's Gson reads them by KortkoebKvitteringType): the fuellings whose receipt is ready and
 *   the finished washes paid with an OK card the device holds (its own, or its logged-in user's
 *   credit agreement's), the public chargings paid with a card of the device once stopped, and the
 *   device's parkings once stopped or ended, each with the payment
 *   method it was paid with and the note saved for it.
 * - GemKoebNoteMedKoebIdentifikation (a receipt by its purchase id) and GemKoebnoteMedKoebtoken (a
 *   quick receipt by its purchase token) save the purchase's note, which the list then carries; an
 *   empty note removes it.
 * - DelKvitteringMedKoebIdentifikation and DelKvitteringMedKoebtoken send the receipt to an e-mail
 *   address: each sending is recorded ({@link #sentReceipts()}).
 * - OpretFavoritlokation, OpdaterFavoritlokation, SletFavoritlokation,
 *   TilmeldFavoritlokationTilNotifikation and FrameldFavoritlokationNotifikation keep the device's
 *   favourite locations (at most one home and one work), the newest first, with the parking-arrival
 *   notification each has asked for; each answers the device, whose description lists them.
 *
 * A purchase that is not the device's is refused with 10155; an unknown device with 10024.
 */
public class ReceiptAreas {

    private static final DateTimeFormatter RECEIPT_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    /** Favourite location types (FavoriteLocationType): home, work, other. */
    private static final int HOME = 1;
    private static final int WORK = 2;
    private static final int OTHER = 3;
    /** The notification type of arriving to park at a favourite location. */
    private static final int PARKING_ARRIVAL = 1;
    private static final double ARRIVAL_RADIUS_METRES = 200;

    private final ReplacementServer server;
    private final AppAreas areas;
    /** The notes saved for purchases, by purchase token. */
    private final Map<String, String> notes = new LinkedHashMap<>();
    /** The purchase ids given to washes and parkings (fuellings keep their receipt's), by purchase token. */
    private final Map<String, Long> purchaseIds = new LinkedHashMap<>();
    private final AtomicInteger nextPurchaseId = new AtomicInteger(700001);
    /** Receipts sent by e-mail: purchase id, purchase token, address. */
    private final List<Map<String, Object>> sent = new ArrayList<>();
    /** Per device: its favourite locations (FavoriteLocation), newest first. */
    private final Map<String, List<Map<String, Object>>> favourites = new LinkedHashMap<>();
    private final AtomicInteger nextFavourite = new AtomicInteger(1);

    /** A purchase of a device: its token, its id and its receipt as the list gives it. */
    private static class Purchase {
        final String token;
        final long id;
        final OffsetDateTime time;
        final Map<String, Object> receipt;

        Purchase(String token, long id, OffsetDateTime time, Map<String, Object> receipt) {
            this.token = token;
            this.id = id;
            this.time = time;
            this.receipt = receipt;
        }
    }

    ReceiptAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    boolean serves(String operation) {
        switch (operation) {
            case "HentKortkoebKvitteringListeV2":
            case "GemKoebNoteMedKoebIdentifikation":
            case "GemKoebnoteMedKoebtoken":
            case "DelKvitteringMedKoebIdentifikation":
            case "DelKvitteringMedKoebtoken":
            case "OpretFavoritlokation":
            case "OpdaterFavoritlokation":
            case "SletFavoritlokation":
            case "TilmeldFavoritlokationTilNotifikation":
            case "FrameldFavoritlokationNotifikation":
                return true;
            default:
                return false;
        }
    }

    void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        if (!areas.knows(device)) {
            areas.refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        switch (operation) {
            case "HentKortkoebKvitteringListeV2":
                receipts(exchange, device);
                break;
            case "GemKoebNoteMedKoebIdentifikation":
                saveNote(exchange, purchase(device, body.path("koebIdentifikation").asLong(), null), body);
                break;
            case "GemKoebnoteMedKoebtoken":
                saveNote(exchange, purchase(device, 0, body.path("koebtoken").asText()), body);
                break;
            case "DelKvitteringMedKoebIdentifikation":
                share(exchange, purchase(device, body.path("koebIdentifikation").asLong(), null), body);
                break;
            case "DelKvitteringMedKoebtoken":
                share(exchange, purchase(device, 0, body.path("koebtoken").asText()), body);
                break;
            case "OpretFavoritlokation":
                addFavourite(exchange, device, body);
                break;
            case "OpdaterFavoritlokation":
                updateFavourite(exchange, device, body);
                break;
            case "SletFavoritlokation":
                deleteFavourite(exchange, device, body);
                break;
            case "TilmeldFavoritlokationTilNotifikation":
            case "FrameldFavoritlokationNotifikation":
                notification(exchange, operation, device, body);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /** The receipts sent by e-mail so far (purchase id, purchase token, e-mail address), oldest first. */
    public List<Map<String, Object>> sentReceipts() {
        synchronized (server) {
            return new ArrayList<>(sent);
        }
    }

    /** Answers HentKortkoebKvitteringListeV2: the device's purchases' receipts, newest first. */
    private void receipts(HttpExchange exchange, String device) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Purchase purchase : purchases(device)) {
            list.add(purchase.receipt);
        }
        server.sendResult(exchange, "HentKortkoebKvitteringListeV2Result", list);
    }

    /** The device's purchase with that id (or, given one, that token), or null. */
    private Purchase purchase(String device, long id, String token) {
        for (Purchase purchase : purchases(device)) {
            if (token == null ? purchase.id == id : purchase.token.equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * Answers GemKoebNoteMedKoebIdentifikation / GemKoebnoteMedKoebtoken: saves the purchase's note
     * (as the app sends it, URL-encoded), or removes it when empty; 10155 for a purchase not the device's.
     */
    private void saveNote(HttpExchange exchange, Purchase purchase, JsonNode body) throws IOException {
        if (purchase == null) {
            areas.refuse(exchange, 10155, "Købet findes ikke");
            return;
        }
        String note = body.path("koebNoteTekst").asText("");
        if (note.isEmpty()) {
            notes.remove(purchase.token);
        } else {
            notes.put(purchase.token, note);
        }
        ReplacementServer.send(exchange, 200, "{}");
    }

    /**
     * Answers DelKvitteringMedKoebIdentifikation / DelKvitteringMedKoebtoken: sends the receipt to
     * the address (recorded); 10155 for a purchase not the device's, 10156 for an address that is not one.
     */
    private void share(HttpExchange exchange, Purchase purchase, JsonNode body) throws IOException {
        if (purchase == null) {
            areas.refuse(exchange, 10155, "Købet findes ikke");
            return;
        }
        String email = body.path("emailadresse").asText("").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            areas.refuse(exchange, 10156, "Ugyldig e-mailadresse");
            return;
        }
        Map<String, Object> sending = new LinkedHashMap<>();
        sending.put("id", purchase.id);
        sending.put("token", purchase.token);
        sending.put("email", email);
        sent.add(sending);
        ReplacementServer.send(exchange, 200, "{}");
    }

    /** The device's recorded purchases, newest first. */
    private List<Purchase> purchases(String device) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<Integer, Fuelling> entry : server.fuellings.entrySet()) {
            Fuelling fuelling = entry.getValue();
            if (fuelling.receipt != null && fuelling.card != null && device.equals(areas.payments.deviceOf(fuelling.card.token))) {
                purchases.add(fuel("K" + entry.getKey(), fuelling));
            }
        }
        for (Map.Entry<Integer, Wash> entry : areas.washes.entrySet()) {
            Wash wash = entry.getValue();
            if (!wash.running() && wash.card != null && device.equals(areas.payments.deviceOf(wash.card.token))) {
                purchases.add(wash(wash.token != null ? wash.token : "V" + entry.getKey(), wash));
            }
        }
        for (Map.Entry<String, AppAreas.EvCharging> entry : areas.chargings.entrySet()) {
            AppAreas.EvCharging charging = entry.getValue();
            if (charging.card != null && device.equals(areas.payments.deviceOf(charging.card))) {
                purchases.add(ev("E" + entry.getKey(), charging));
            }
        }
        for (Parking parking : areas.parkings.values()) {
            if (parking.device.equals(device) && !AppAreas.runs(parking, areas.now())) {
                purchases.add(parking(parking));
            }
        }
        purchases.sort(Comparator.comparing((Purchase p) -> p.time).reversed());
        return purchases;
    }

    /** A fuelling's receipt (PumpReceipt), from the receipt its polling made. */
    private Purchase fuel(String token, Fuelling fuelling) {
        Map<String, Object> ready = fuelling.receipt;
        long id = ((Number) ready.get("KoebId")).longValue();
        Map<String, Object> receipt = stationReceipt(1, id, fuelling.station, (String) ready.get("Vare"), (String) ready.get("BeloebInclMoms"));
        receipt.put("KoebKvantum", ready.get("KoebKvantum"));
        receipt.put("Pris", ready.get("Pris"));
        receipt.put("Standernavn", ready.get("Standernavn"));
        receipt.put("Tankningstid", ready.get("Tankningstid"));
        receipt.put("KoebNoteTekst", notes.get(token));
        receipt.put("BetalingsmiddelInformation", okCardPayment(fuelling.card));
        OffsetDateTime time = java.time.LocalDateTime.parse((String) ready.get("Tankningstid"), RECEIPT_TIME)
                .atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime();
        return new Purchase(token, id, time, receipt);
    }

    /** A finished wash's receipt (WashReceipt): its program (free under a free-wash subscription) and add-on at their prices. */
    private Purchase wash(String token, Wash wash) {
        WashProgram bought = null;
        for (WashProgram program : areas.washPrograms.getOrDefault(wash.station, new ArrayList<>())) {
            if (program.number == wash.product || program.addOn == wash.product) {
                bought = program;
            }
        }
        double price = 0;
        String product = "Vask";
        if (bought != null) {
            product = bought.name + (bought.addOn == wash.product ? " + " + bought.addOnName : "");
            price = (AppAreas.freeFor(wash.card, bought) ? 0 : number(bought.price))
                    + (bought.addOn == wash.product ? number(bought.addOnPrice) : 0);
        }
        long id = purchaseIds.computeIfAbsent(token, t -> (long) nextPurchaseId.getAndIncrement());
        Map<String, Object> receipt = stationReceipt(2, id, wash.station, product, amount(price));
        receipt.put("Tankningstid", RECEIPT_TIME.format(wash.started.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("KoebNoteTekst", notes.get(token));
        receipt.put("BetalingsmiddelInformation", okCardPayment(wash.card));
        return new Purchase(token, id, wash.started, receipt);
    }

    /** A stopped public charging's receipt (EVChargingReceipt): its energy at the location's price per kWh. */
    private Purchase ev(String token, AppAreas.EvCharging charging) {
        long id = purchaseIds.computeIfAbsent(token, t -> (long) nextPurchaseId.getAndIncrement());
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("KortkoebKvitteringType", 5);
        receipt.put("KoebIdentifikation", id);
        vat(receipt, Math.round(charging.kwh * charging.priceInOere) / 100.0);
        receipt.put("Valutakode", "DKK");
        receipt.put("Koebstid", RECEIPT_TIME.format(charging.ended.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("CoopBonusBeloeb", "0,00");
        receipt.put("CoopMedlemsnr", null);
        receipt.put("Vejnavn", charging.address.get("vejnavn"));
        receipt.put("Husnr", charging.address.get("husnr"));
        receipt.put("Postnr", charging.address.get("postnr"));
        receipt.put("By", charging.address.get("by"));
        receipt.put("KoebNoteTekst", notes.get(token));
        receipt.put("Koebsted", charging.location);
        receipt.put("ElLadestandernr", charging.connector);
        receipt.put("Starttid", RECEIPT_TIME.format(charging.started.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("Sluttid", RECEIPT_TIME.format(charging.ended.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("Pris", amount(charging.priceInOere / 100.0));
        receipt.put("Kvantum", amount(charging.kwh));
        receipt.put("Priskvantumsenhed", "kWh");
        receipt.put("VisPrisPaaKvittering", true);
        receipt.put("OpladningKvantum", amount(charging.kwh));
        receipt.put("BetalingsmiddelInformation", payment(charging.card));
        return new Purchase(token, id, charging.ended, receipt);
    }

    /** A stopped or ended parking's receipt (ParkingReceipt), priced from its start to its end at the area's rate. */
    private Purchase parking(Parking parking) {
        String token = "P" + parking.token;
        long id = purchaseIds.computeIfAbsent(token, t -> (long) nextPurchaseId.getAndIncrement());
        double price = (Double) areas.quote(parking.plate, parking.area, parking.start, parking.end, "stop", false).get("priceTotal");
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("KortkoebKvitteringType", 4);
        receipt.put("KoebIdentifikation", id);
        vat(receipt, price);
        receipt.put("Valutakode", "DKK");
        receipt.put("Koebstid", RECEIPT_TIME.format(parking.end.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("CoopBonusBeloeb", "0,00");
        receipt.put("CoopMedlemsnr", null);
        receipt.put("KoebNoteTekst", notes.get(token));
        receipt.put("GebyrInclMoms", "0,00");
        receipt.put("GebyrExclMoms", "0,00");
        receipt.put("Pris", amount(price));
        receipt.put("Registreringsnr", parking.plate);
        receipt.put("Starttid", RECEIPT_TIME.format(parking.start.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("Sluttid", RECEIPT_TIME.format(parking.end.atZoneSameInstant(AppAreas.ZONE)));
        receipt.put("Parkeringsudbyder", "OK");
        receipt.put("Parkeringszone", areas.parkingAreas.get(parking.area).get("name"));
        receipt.put("ParkeringPrsId", parking.token);
        receipt.put("ParkeringsomraadeFysiskId", parking.area);
        receipt.put("BetalingsmiddelInformation", payment(parking.card));
        return new Purchase(token, id, parking.end, receipt);
    }

    /** The fields a fuel or wash receipt shares: the station, the product and the amount with its VAT. */
    private Map<String, Object> stationReceipt(int type, long id, int stationId, String product, String total) {
        Map<String, Object> station = server.stationById(stationId);
        Map<String, Object> receipt = new LinkedHashMap<>();
        receipt.put("KortkoebKvitteringType", type);
        receipt.put("KoebIdentifikation", id);
        receipt.put("Konceptanlaegsnavn", station.get("Konceptanlaegsnavn"));
        receipt.put("Adresselinje1", station.get("Adresselinje1"));
        receipt.put("Adresselinje2", station.get("Adresselinje2"));
        receipt.put("Vare", product);
        vat(receipt, number(total));
        receipt.put("Valutakode", "DKK");
        receipt.put("CoopBonusBeloeb", "0,00");
        receipt.put("CoopMedlemsnr", null);
        return receipt;
    }

    /** Puts the amount including VAT and its VAT parts (25 %, a fifth of the amount). */
    private static void vat(Map<String, Object> receipt, double total) {
        double vat = Math.round(total * 20) / 100.0;
        receipt.put("BeloebInclMoms", amount(total));
        receipt.put("BeloebExclMoms", amount(total - vat));
        receipt.put("Moms", amount(vat));
        receipt.put("Momssats", "25");
    }

    /** How a purchase with this card token was paid: an OK card, a payment-provider card, else MobilePay. */
    private Map<String, Object> payment(String cardToken) {
        IssuedCard card = server.cardByToken(cardToken);
        if (card != null) {
            return okCardPayment(card);
        }
        Map<String, Object> providerCard = areas.payments.providerCard(cardToken);
        Map<String, Object> payment = new LinkedHashMap<>();
        if (providerCard != null) {
            payment.put("BetalingsmiddelType", 5);
            payment.put("Korttekst", providerCard.get("paymentMethodDisplayName"));
            payment.put("MaskeretPan", providerCard.get("cardMaskedPan"));
            payment.put("PspPaymentMethodType", providerCard.get("paymentMethodType"));
        } else {
            payment.put("BetalingsmiddelType", 3);
        }
        payment.put("Sponsoraftalenavn", null);
        payment.put("Sponsoraftalenr", null);
        return payment;
    }

    /** An OK card as a receipt names it (OKCardReceiptPaymentInformation), with its sponsor club. */
    private Map<String, Object> okCardPayment(IssuedCard card) {
        Map<String, Object> described = areas.payments.okCard(card);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("BetalingsmiddelType", 1);
        payment.put("Kortidentifikation", card.number);
        payment.put("Korttekst", card.text);
        payment.put("Korttype", described.get("Korttype"));
        payment.put("Korttekst2", "");
        payment.put("Sponsoraftalenavn", described.get("Sponsoraftalenavn"));
        payment.put("Sponsoraftalenr", described.get("Sponsoraftalenr"));
        return payment;
    }

    private static double number(String amount) {
        return Double.parseDouble(amount.replace(',', '.'));
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value).replace('.', ',');
    }

    /** The device's favourite locations (FavoriteLocation), newest first, as its description lists them. */
    List<Map<String, Object>> favourites(String device) {
        return new ArrayList<>(favourites.getOrDefault(device, new ArrayList<>()));
    }

    /**
     * Gives the device a favourite location, as OpretFavoritlokation does (for a device the app
     * registers later too): type 1 home, 2 work, 3 other. Gives its token.
     */
    public String addFavourite(String device, int type, String name, String address, double latitude, double longitude) {
        synchronized (server) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("FavoritlokationToken", "FL-" + nextFavourite.getAndIncrement());
            location.put("FavoritlokationNotifikationListe", new ArrayList<Map<String, Object>>());
            location.put("FavoritlokationType", type);
            location.put("FavoritlokationNavn", name);
            location.put("FavoritlokationAdresse", address);
            location.put("FavoritlokationBreddegrad", latitude);
            location.put("FavoritlokationLaengdegrad", longitude);
            favourites.computeIfAbsent(device, d -> new ArrayList<>()).add(0, location);
            return (String) location.get("FavoritlokationToken");
        }
    }

    /**
     * Answers OpretFavoritlokation: the new location first among the device's; refused for an
     * unknown type, coordinates that are not numbers, and a second home or work.
     */
    private void addFavourite(HttpExchange exchange, String device, JsonNode body) throws IOException {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("FavoritlokationToken", "FL-" + nextFavourite.getAndIncrement());
        location.put("FavoritlokationNotifikationListe", new ArrayList<Map<String, Object>>());
        if (refusedFavourite(exchange, device, location, body)) {
            return;
        }
        favourites.computeIfAbsent(device, d -> new ArrayList<>()).add(0, location);
        server.sendResult(exchange, "OpretFavoritlokationResult", areas.device(device));
    }

    /** Answers OpdaterFavoritlokation: the location's type, name, address and place, checked as a new one's. */
    private void updateFavourite(HttpExchange exchange, String device, JsonNode body) throws IOException {
        Map<String, Object> location = favourite(device, body);
        if (location == null) {
            areas.refuse(exchange, 10181, "Favoritlokationen findes ikke");
            return;
        }
        if (refusedFavourite(exchange, device, location, body)) {
            return;
        }
        server.sendResult(exchange, "OpdaterFavoritlokationResult", areas.device(device));
    }

    /** Answers SletFavoritlokation: the device without the location. */
    private void deleteFavourite(HttpExchange exchange, String device, JsonNode body) throws IOException {
        Map<String, Object> location = favourite(device, body);
        if (location == null) {
            areas.refuse(exchange, 10181, "Favoritlokationen findes ikke");
            return;
        }
        favourites.get(device).remove(location);
        server.sendResult(exchange, "SletFavoritlokationResult", areas.device(device));
    }

    /**
     * Answers TilmeldFavoritlokationTilNotifikation (the location notifies the parking arrival
     * within its radius; once) and FrameldFavoritlokationNotifikation (it no longer does).
     */
    @SuppressWarnings("unchecked")
    private void notification(HttpExchange exchange, String operation, String device, JsonNode body) throws IOException {
        Map<String, Object> location = favourite(device, body);
        if (location == null) {
            areas.refuse(exchange, 10181, "Favoritlokationen findes ikke");
            return;
        }
        int type = body.path("favoritlokationNotifikationType").asInt();
        if (type != PARKING_ARRIVAL) {
            areas.refuse(exchange, 10183, "Ukendt notifikationstype");
            return;
        }
        List<Map<String, Object>> list = (List<Map<String, Object>>) location.get("FavoritlokationNotifikationListe");
        list.removeIf(n -> n.get("FavoritlokationNotifikationType").equals(type));
        if (operation.equals("TilmeldFavoritlokationTilNotifikation")) {
            Map<String, Object> notification = new LinkedHashMap<>();
            notification.put("FavoritlokationNotifikationType", type);
            notification.put("FavoritlokationNotifikationRadiusIMeter", ARRIVAL_RADIUS_METRES);
            notification.put("FavoritlokationNotifikationTitel", "Parkerer du ved " + decoded((String) location.get("FavoritlokationNavn")) + "?");
            notification.put("FavoritlokationNotifikationTekst", "Start din parkering i appen");
            list.add(notification);
        }
        server.sendResult(exchange, operation + "Result", areas.device(device));
    }

    /** The device's favourite location that the body names (favoritlokationToken), or null. */
    private Map<String, Object> favourite(String device, JsonNode body) {
        String token = body.path("favoritlokationToken").asText();
        for (Map<String, Object> location : favourites.getOrDefault(device, new ArrayList<>())) {
            if (location.get("FavoritlokationToken").equals(token)) {
                return location;
            }
        }
        return null;
    }

    /**
     * Refuses the body's type, name, address and coordinates for the location (10182), or writes
     * them into it: a type of home, work or other, a name, coordinates that are numbers on the
     * globe, and no other home or work of the device beside it.
     */
    private boolean refusedFavourite(HttpExchange exchange, String device, Map<String, Object> location, JsonNode body) throws IOException {
        int type = body.path("favoritlokationType").asInt();
        String name = body.path("favoritlokationNavn").asText("");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(body.path("favoritlokationBreddegrad").asText());
            longitude = Double.parseDouble(body.path("favoritlokationLaengdegrad").asText());
        } catch (NumberFormatException e) {
            latitude = Double.NaN;
            longitude = Double.NaN;
        }
        if (type != HOME && type != WORK && type != OTHER || name.isEmpty()
                || !(Math.abs(latitude) <= 90) || !(Math.abs(longitude) <= 180)) {
            areas.refuse(exchange, 10182, "Favoritlokationen er ugyldig");
            return true;
        }
        for (Map<String, Object> other : favourites.getOrDefault(device, new ArrayList<>())) {
            if (other != location && type != OTHER && other.get("FavoritlokationType").equals(type)) {
                areas.refuse(exchange, 10180, type == HOME ? "Der er allerede et hjem" : "Der er allerede en arbejdsplads");
                return true;
            }
        }
        location.put("FavoritlokationType", type);
        location.put("FavoritlokationNavn", name);
        location.put("FavoritlokationAdresse", body.path("favoritlokationAdresse").asText(""));
        location.put("FavoritlokationBreddegrad", latitude);
        location.put("FavoritlokationLaengdegrad", longitude);
        return false;
    }

    /** The name as the app sent it, URL-encoded, read back. */
    private static String decoded(String name) {
        try {
            return URLDecoder.decode(name.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }
}
