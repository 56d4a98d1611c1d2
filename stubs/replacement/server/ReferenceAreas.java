package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import replacement.server.AppAreas.WashProgram;
import replacement.server.ReplacementServer.IssuedCard;

/**
 * Stand-in for the reference data the new app reads when it starts, part of
 * {@link ReplacementServer} (served by {@link AppAreas} under "appservice" and "ev"), computed from
 * the data the server seeds:
 * - the OK service (appservice): the app's settings (hentappindstillinger; the cheapest wash price
 *   is the wash programs' cheapest; refused with 30001 while a test has deprecated the app's
 *   version, {@link #deprecateAppVersion}, and 30002 while it has blocked it, {@link #blockAppVersion}); the stations (hentkonceptanlaegliste: the server's stations as
 *   the new app reads them); the sponsor clubs (hentsponsoraftaleliste); the parking areas
 *   (HentParkeringsomraader: the areas the parkings use, with polygons around their stations, and
 *   areas where the app can't take payment or parking is prohibited); the location messages
 *   (HentLokationMeddelelseListe: one at each area where the app can't take payment); the
 *   device's free-wash subscriptions (HentDeviceFriVaskAbonnementer: one per licence plate of the
 *   free-wash subscriptions of the OK cards on the device and on its logged-in user's credit
 *   agreement) and the free-wash products one can
 *   subscribe to (HentFriVaskAbonnementProdukter, one per wash program);
 * - the OK Bilist service (appservice): the Coop campaign (HentCoopKampagneInfo: a Coop member's
 *   bonus on parking and fuel, running this month until {@link #endCoopCampaign});
 * - the transaction server (appservice): its clock (HentAppServiceTid);
 * - the EV service (ev): the charging locations at OK stations (ChargingStationData/KonceptAnlaeg/all),
 *   the restricted locations the user may charge at (spots/restricted) and the access groups that
 *   let the user charge there (access-groups: one per organization of those locations, with its
 *   locations; DELETE access-groups/{id} leaves a group, and its locations are no longer the
 *   user's to charge at);
 * - the FAQ site (faq): the help tab's questions and answers, the consumer app's (GetFaq) and the
 *   business app's (GetErhvervFaq), the most read first.
 * The lists the app asks for with If-None-Match come with an ETag of their content, and 304 when
 * the app's tag is current. The shapes follow the serializer each call's Retrofit uses: Gson
 * (SerializedName) for the settings, parking areas, location messages, free-wash subscriptions and
 * the clock; kotlinx (SerialName) for the stations, sponsor clubs, free-wash products, the Coop
 * campaign and the EV service.
 */
public class ReferenceAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    /** The FAQ site's questions (FaqObj), each marked as the consumer app's or the business app's. */
    private final List<Map<String, Object>> faq = new ArrayList<>();
    /** Facilities beyond fuel and wash, by station (the new app's codes: 2 shop, 3 AdBlue, 5 changing table, 6 big car). */
    private final Map<Integer, List<Integer>> facilities = new LinkedHashMap<>();
    /** The sponsor clubs (SponsorClub) a card's purchases can support. */
    final List<Map<String, Object>> sponsorClubs = new ArrayList<>();
    /** The EV service's charging locations (EVChargingLocation); the restricted ones are in {@link #restrictedLocations}. */
    final List<Map<String, Object>> evLocations = new ArrayList<>();
    final List<Map<String, Object>> restrictedLocations = new ArrayList<>();
    /** The access groups the user is in (EVAccessGroup), by identifier, with their restricted locations. */
    private final Map<String, List<Map<String, Object>>> accessGroupLocations = new LinkedHashMap<>();
    /** When the user joined each access group. */
    private final Map<String, OffsetDateTime> accessGroupJoined = new LinkedHashMap<>();
    private static final java.time.format.DateTimeFormatter ACCESS_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");

    /**
     * The Coop campaign: Coop members get a bonus on their parking and fuel at OK from its start
     * (the first of this month) until its end (the month's last day); {@link #endCoopCampaign}
     * ends it now.
     */
    OffsetDateTime coopCampaignStart;
    OffsetDateTime coopCampaignEnd;
    /** The Coop member's bonus on parking and fuel during the campaign, in per cent. */
    static final int COOP_BONUS_PERCENT = 5;

    ReferenceAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
        faq.add(faqEntry("Hvordan betaler jeg for tankning med appen?", "Vælg standeren på stationen, vælg betalingsmiddel og bekræft med din pinkode. Standeren åbner, og kvitteringen kommer i appen.", 412, false));
        faq.add(faqEntry("Hvordan opretter jeg et vaskeabonnement?", "Gå til Mig, vælg Vask og følg trinene. Abonnementet gælder den nummerplade, du opretter det på.", 233, false));
        faq.add(faqEntry("Hvordan stopper jeg en parkering?", "Åbn parkeringen på forsiden og tryk Stop parkering. Du betaler kun for den tid, du har parkeret.", 187, false));
        faq.add(faqEntry("Hvordan tilføjer jeg firmaets kort?", "Gå til Betalingsmetoder og tilføj kortet med kortnummer og aktiveringskode fra din administrator.", 96, true));
        faq.add(faqEntry("Hvem ser mine firmakvitteringer?", "Kvitteringerne for firmaets kort kan ses af dig og af firmaets administrator.", 54, true));
        facilities.put(101, Arrays.asList(2, 5));
        facilities.put(102, Arrays.asList(3, 6));
        facilities.put(103, Collections.singletonList(2));

        coopCampaignStart = areas.now().withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
        coopCampaignEnd = coopCampaignStart.plusMonths(1);
        sponsorClubs.add(sponsorClub(561001, "Vesterbro Boldklub", 1620, "København V", false));
        sponsorClubs.add(sponsorClub(561002, "Aarhus Nord Svømmeklub", 8200, "Aarhus N", false));
        sponsorClubs.add(sponsorClub(561003, "Odense Syd Håndbold", 5260, "Odense S", false));
        sponsorClubs.add(sponsorClub(561004, "Dansk Idrætsforbund", 2605, "Brøndby", true));

        evLocations.add(evLocation("loc-101", 101, "OK Plus Vesterbro", 55.6719, 12.5536, "Vesterbrogade", "12", "1620", "København V",
                "Fast", new String[]{"Ccs", "Type2"}));
        // Vesterbro's chargers carry QR codes (and their six-character ids, E10101, for the manual entry).
        evLocations.get(evLocations.size() - 1).put("hasQRCode", true);
        evLocations.add(evLocation("loc-103", 103, "OK Plus Odense Syd", 55.3683, 10.3906, "Svendborgvej", "92", "5260", "Odense S",
                "Super", new String[]{"Ccs", "Ccs", "Chademo"}));
        Map<String, Object> work = evLocation("loc-501", null, "OK Erhverv Hvidovre", 55.6420, 12.4760, "Avedøreholmen", "80", "2650", "Hvidovre",
                "Normal", new String[]{"Type2", "Type2"});
        work.put("visibility", "Restrictions");
        work.put("visibilityComment", "Kun for medarbejdere");
        work.put("organizationName", "OK Erhverv");
        restrictedLocations.add(work);
        // The user is in the access group of each organization whose restricted locations it may
        // charge at, since the first of the month.
        for (Map<String, Object> location : restrictedLocations) {
            String group = "ag-" + ((String) location.get("organizationName")).toLowerCase(Locale.ROOT).replace(' ', '-');
            accessGroupLocations.computeIfAbsent(group, g -> new ArrayList<>()).add(location);
            accessGroupJoined.put(group, areas.now().withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0));
        }
    }

    /**
     * Whether a Coop campaign for parking runs now (TorriLorCoopCampaignInfo, kotlinx), and the text
     * the parking quick receipt shows Coop members: their bonus and the campaign's last day.
     */
    private void coopCampaignInfo(HttpExchange exchange) throws IOException {
        OffsetDateTime now = areas.now();
        boolean running = !now.isBefore(coopCampaignStart) && now.isBefore(coopCampaignEnd);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ErDerCoopKampagneParkering", running);
        info.put("CoopKampagneParkeringTekstTilHurtigkvittering", running
                ? "Som Coop-medlem får du " + COOP_BONUS_PERCENT + " % bonus på parkering og brændstof hos OK til og med "
                        + coopCampaignEnd.minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("d/M")) + "."
                : "");
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(info));
    }

    /**
     * The app version's standing with the server: null while the app may be used; 30001 while the
     * version is deprecated (the app must be updated), 30002 while it is blocked. While set,
     * hentappindstillinger refuses with it.
     */
    private volatile Integer appVersionRefusal;

    /** The app's version is deprecated from now on: hentappindstillinger refuses it with 30001. */
    public void deprecateAppVersion() {
        appVersionRefusal = 30001;
    }

    /** The app's version is blocked from now on: hentappindstillinger refuses it with 30002. */
    public void blockAppVersion() {
        appVersionRefusal = 30002;
    }

    /** The app's version may be used again: hentappindstillinger answers the settings. */
    public void allowAppVersion() {
        appVersionRefusal = null;
    }

    /** Ends the Coop campaign now: HentCoopKampagneInfo then says no campaign runs. */
    public void endCoopCampaign() {
        coopCampaignEnd = areas.now();
    }

    private static Map<String, Object> sponsorClub(int id, String name, int zip, String city, boolean nationWide) {
        Map<String, Object> club = new LinkedHashMap<>();
        club.put("Sponsoraftalenr", id);
        club.put("Sponsoraftalenavn", name);
        club.put("Postnr", zip);
        club.put("Postdistrikt", city);
        club.put("ErSponsoraftaleLandsdaekkende", nationWide);
        return club;
    }

    /** A charging location (EVChargingLocation), one spot per connector; at an OK station when stationId is set. */
    static Map<String, Object> evLocation(String id, Integer stationId, String name, double latitude, double longitude,
                                                  String road, String number, String zip, String city, String speed, String[] connectors) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("locationId", id);
        location.put("source", "OK");
        location.put("konceptAnlaeg", stationId);
        location.put("latitude", latitude);
        location.put("longitude", longitude);
        location.put("name", name);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("city", city);
        address.put("postalCode", zip);
        address.put("road", road);
        address.put("number", number);
        address.put("konceptAnlaeg", stationId);
        location.put("address", address);
        location.put("chargingSpeed", speed);
        location.put("visibility", "Visible");
        location.put("operatorCode", "OKE");
        location.put("organizationName", "OK");
        List<Map<String, Object>> spots = new ArrayList<>();
        for (int i = 0; i < connectors.length; i++) {
            Map<String, Object> spot = new LinkedHashMap<>();
            spot.put("evseId", "DK*OKE*E" + id.substring(4) + "*" + (i + 1));
            spot.put("connectorTypes", Collections.singletonList(connectors[i]));
            spots.add(spot);
        }
        location.put("spots", spots);
        return location;
    }

    /** Whether the request (its area and path) is one of the reads answered here. */
    boolean serves(String area, String[] path) {
        String operation = path[path.length - 1];
        if (area.equals("faq")) {
            return operation.equals("GetFaq") || operation.equals("GetErhvervFaq");
        }
        if (area.equals("ev")) {
            return path.length >= 3 && (operation.equals("all") && path[path.length - 2].equals("KonceptAnlaeg")
                    || operation.equals("restricted") && path[path.length - 2].equals("spots")
                    || operation.equals("access-groups") || path[path.length - 2].equals("access-groups"));
        }
        switch (operation) {
            case "hentappindstillinger":
            case "hentkonceptanlaegliste":
            case "hentsponsoraftaleliste":
            case "HentParkeringsomraader":
            case "HentLokationMeddelelseListe":
            case "HentDeviceFriVaskAbonnementer":
            case "HentFriVaskAbonnementProdukter":
            case "HentAppServiceTid":
            case "HentCoopKampagneInfo":
                return true;
            default:
                return false;
        }
    }

    /** Answers one of the reads ({@link #serves}): the EV service's by its last path segment, the app service's by operation. */
    void answer(HttpExchange exchange, String area, String operation, JsonNode body) throws IOException {
        if (area.equals("faq")) {
            faq(exchange, operation.equals("GetErhvervFaq"));
            return;
        }
        if (area.equals("ev")) {
            if (operation.equals("all")) {
                evLocationsAtStations(exchange);
            } else if (operation.equals("access-groups")) {
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(accessGroups()));
            } else if (!operation.equals("restricted")) {
                leaveAccessGroup(exchange, operation);
            } else {
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(restrictedLocations));
            }
            return;
        }
        switch (operation) {
            case "hentappindstillinger":
                Integer refusal = appVersionRefusal;
                if (refusal != null) {
                    areas.refuse(exchange, refusal, refusal == 30001
                            ? "Denne version af appen skal opdateres" : "Denne version af appen kan ikke længere bruges");
                } else {
                    server.sendResult(exchange, "HentAppIndstillingerResult", settings());
                }
                break;
            case "hentkonceptanlaegliste":
                stations(exchange);
                break;
            case "hentsponsoraftaleliste":
                sendTagged(exchange, Collections.singletonMap("HentSponsoraftaleListeResult", sponsorClubs));
                break;
            case "HentParkeringsomraader":
                parkingAreas(exchange);
                break;
            case "HentLokationMeddelelseListe":
                locationMessages(exchange);
                break;
            case "HentDeviceFriVaskAbonnementer":
                freeWashSubscriptions(exchange, body);
                break;
            case "HentFriVaskAbonnementProdukter":
                freeWashProducts(exchange);
                break;
            case "HentAppServiceTid":
                // The clock comes bare, not wrapped in a result (AppServerTimeResponse).
                ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                        Collections.singletonMap("AppServiceTid", AppAreas.TIME.format(areas.now()))));
                break;
            case "HentCoopKampagneInfo":
                coopCampaignInfo(exchange);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /**
     * The user's access groups (EVAccessGroup): the organization, its restricted locations with
     * their connector count, the speed and the largest power of their connectors, since the user
     * joined and with no end.
     */
    private List<Map<String, Object>> accessGroups() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : accessGroupLocations.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("access_group_identifier", entry.getKey());
            group.put("organization_name", entry.getValue().get(0).get("organizationName"));
            group.put("organization_logo_link", null);
            group.put("compact_organization_logo_link", null);
            int connectors = 0;
            List<Map<String, Object>> locations = new ArrayList<>();
            for (Map<String, Object> location : entry.getValue()) {
                List<?> spots = (List<?>) location.get("spots");
                connectors += spots.size();
                Map<String, Object> at = new LinkedHashMap<>();
                Map<?, ?> address = (Map<?, ?>) location.get("address");
                at.put("location_id", location.get("locationId"));
                at.put("name", location.get("name"));
                at.put("address", address.get("road") + " " + address.get("number") + ", " + address.get("postalCode") + " " + address.get("city"));
                at.put("longitude", location.get("longitude"));
                at.put("latitude", location.get("latitude"));
                String speed = (String) location.get("chargingSpeed");
                at.put("max_power", speed.equals("Super") ? 150f : speed.equals("Fast") ? 50f : 22f);
                at.put("charging_speed", speed);
                locations.add(at);
            }
            group.put("connector_count", connectors);
            group.put("locations", locations);
            group.put("active_from_time", ACCESS_TIME.format(accessGroupJoined.get(entry.getKey())));
            group.put("active_to_time", null);
            groups.add(group);
        }
        return groups;
    }

    /**
     * The user joins an organization's access group now (an invitation's finalize): access-groups
     * then lists it, and spots/restricted its locations.
     */
    void joinAccessGroup(String group, List<Map<String, Object>> locations) {
        accessGroupLocations.put(group, new ArrayList<>(locations));
        accessGroupJoined.put(group, areas.now());
        restrictedLocations.addAll(locations);
    }

    /** Whether the user is in the access group. */
    public boolean inAccessGroup(String group) {
        return accessGroupLocations.containsKey(group);
    }

    /** DELETE access-groups/{id}: the user leaves the group; its locations are no longer restricted locations the user may charge at. */
    private void leaveAccessGroup(HttpExchange exchange, String group) throws IOException {
        if (!exchange.getRequestMethod().equals("DELETE") || !accessGroupLocations.containsKey(group)) {
            ReplacementServer.send(exchange, 404, "no access group " + group);
            return;
        }
        List<Map<String, Object>> locations = accessGroupLocations.remove(group);
        accessGroupJoined.remove(group);
        restrictedLocations.removeAll(locations);
        ReplacementServer.send(exchange, 200, "");
    }

    /** A question of the FAQ (FaqObj, Gson): its question, answer, how often it was read and its page. */
    private static Map<String, Object> faqEntry(String question, String answer, int visits, boolean business) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("__type", "FaqItem");
        entry.put("CalculatedRating", (long) visits);
        entry.put("Answer", answer);
        entry.put("Question", question);
        entry.put("Visits", visits);
        entry.put("Url", "https://www.fuelstation.example/kundeservice/" + (business ? "erhverv/" : "") + Math.abs(question.hashCode()));
        entry.put("business", business);
        return entry;
    }

    /** Answers GetFaq / GetErhvervFaq (FaqResponse, Gson: the list under "d"): the app's flavour's questions, the most read first. */
    private void faq(HttpExchange exchange, boolean business) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : faq) {
            if ((Boolean) entry.get("business") == business) {
                Map<String, Object> item = new LinkedHashMap<>(entry);
                item.remove("business");
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare((Long) b.get("CalculatedRating"), (Long) a.get("CalculatedRating")));
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(Collections.singletonMap("d", list)));
    }

    /** The value as JSON with an ETag of it; 304 when the app's If-None-Match carries that tag. */
    void sendTagged(HttpExchange exchange, Object value) throws IOException {
        String json = server.mapper.writeValueAsString(value);
        String etag = Integer.toHexString(json.hashCode());
        exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        String known = exchange.getRequestHeaders().getFirst("If-None-Match");
        if (known != null && known.replace("\"", "").equals(etag)) {
            exchange.sendResponseHeaders(304, -1);
        } else {
            ReplacementServer.send(exchange, 200, json);
        }
    }

    /**
     * The app's settings (RemoteSettings): reservation amounts, distance limits, parking durations
     * and maximum amounts, texts; the cheapest standard wash price is the cheapest wash program's.
     */
    private Map<String, Object> settings() {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("MobilePayTankningReservationBeloeb", 1000);
        settings.put("MobilePayVaskReservationBeloeb", 300);
        settings.put("Prioritet1VaskAnprisningTekst", "Mest valgte vask");
        settings.put("VaskSikkerhedstekst", "Klap sidespejlene ind, og fjern antennen, før du kører ind i vaskehallen.");
        settings.put("VaskSikkerhedstekstTaktvask", "Sæt bilen i frigear, og hold hænderne væk fra rattet under vasken.");
        settings.put("ErPaaAnlaegAfstandsgraense", 150);
        settings.put("KanStarteTankningPaaAnlaegAfstandsgraense", 500);
        settings.put("ErPaaLadestanderLokationAfstandsgraense", 125);
        settings.put("KanStarteLadningPaaLadestanderLokationAfstandsgraense", 2000);
        settings.put("AfstandForSammenlaegningAfAnlaeg", 100);
        settings.put("StartParkeringStandardVarighedMinutterListe", Arrays.asList(30, 60, 120, 180));
        settings.put("OpdaterParkeringSluttidStandardVarighedMinutterListe", Arrays.asList(15, 30, 60));
        settings.put("ParkeringMobilePayReservationMaksimumVarighedTimer", 24);
        settings.put("ParkeringMaksimumBeloebOkKort", 1000.0);
        settings.put("ParkeringMaksimumBeloebBetalingskort", 500.0);
        settings.put("ParkeringRandzoneAfstandMeter", 25.0);
        settings.put("ErDelKvitteringMedAlleBetalingsmidlerUnderstoettet", true);
        settings.put("SkalParkeringGebyrVisesPaaKvittering", true);
        settings.put("HjemmeladerKabelTilslutTimeoutSekunder", 300);
        settings.put("SponsoraftaleKonceptBeskrivelse", "Når du tanker med dit OK-kort, støtter du den sponsorklub, du har valgt.");
        settings.put("SkalDelSponsoraftaleBeskedVises", false);
        settings.put("VaelgSponsoraftaleBeskedTitel", "Vælg en sponsorklub");
        settings.put("VaelgSponsoraftaleBeskedTekst", "Støt din lokale klub, hver gang du tanker.");
        settings.put("VaelgSponsoraftaleBeskedAction", "Vælg klub");
        settings.put("DelSponsoraftaleBeskedTitel", "Del din sponsorklub");
        settings.put("DelSponsoraftaleBeskedTekst", "Fortæl dine venner, hvilken klub du støtter.");
        settings.put("DelSponsoraftaleBeskedAction", "Del");
        settings.put("RegexTilKodeordValidering", "^(?=.*[A-Za-z])(?=.*\\d).{8,}$");
        settings.put("KodeordKravTekst", "Mindst 8 tegn med både bogstaver og tal");
        settings.put("KodeordValideringsfejlTekst", "Kodeordet opfylder ikke kravene");
        settings.put("ErMobilePaySDKTransaktionerTilladt", true);
        settings.put("BilligsteVaskStandardpris", cheapestWashPrice());
        return settings;
    }

    /** The lowest price of the stations' wash programs ("99,00"). */
    private String cheapestWashPrice() {
        String cheapest = null;
        for (List<WashProgram> programs : areas.washPrograms.values()) {
            for (WashProgram program : programs) {
                if (cheapest == null || price(program.price) < price(cheapest)) {
                    cheapest = program.price;
                }
            }
        }
        return cheapest;
    }

    private static double price(String text) {
        return Double.parseDouble(text.replace(',', '.'));
    }

    /**
     * The server's stations as the new app reads them (okstationskit Station): coordinates as
     * text, the new app's facility codes (0 fuel, 1 wash and the station's others), the wash
     * halls' phone and whether they wash in stages (Taktvask), with an ETag.
     */
    private void stations(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> stations = new ArrayList<>();
        for (Map<String, Object> old : server.stations()) {
            int id = (Integer) old.get("Konceptanlaegsnr");
            Map<String, Object> station = new LinkedHashMap<>();
            station.put("Konceptanlaegsnr", id);
            station.put("KonceptanlaegType", old.get("KonceptanlaegType"));
            station.put("Konceptanlaegsnavn", old.get("Konceptanlaegsnavn"));
            station.put("Adresselinje1", old.get("Adresselinje1"));
            station.put("Adresselinje2", old.get("Adresselinje2"));
            List<?> washHalls = (List<?>) old.get("VaskehalListe");
            List<Integer> codes = new ArrayList<>();
            if (!((List<?>) old.get("StanderListe")).isEmpty()) {
                codes.add(0);
            }
            if (!washHalls.isEmpty()) {
                codes.add(1);
            }
            codes.addAll(facilities.getOrDefault(id, new ArrayList<>()));
            station.put("KonceptanlaegFacilitetListe", codes);
            station.put("Wgs84Breddegrad", String.format(Locale.ROOT, "%.4f", (Double) old.get("Wgs84Breddegrad")));
            station.put("Wgs84Laengdegrad", String.format(Locale.ROOT, "%.4f", (Double) old.get("Wgs84Laengdegrad")));
            List<Map<String, Object>> pumps = new ArrayList<>();
            for (Object entry : (List<?>) old.get("StanderListe")) {
                Map<String, Object> pump = new LinkedHashMap<>();
                pump.put("Standernr", ((Map<?, ?>) entry).get("Standernr"));
                pump.put("StanderproduktListe", ((Map<?, ?>) entry).get("StanderproduktListe"));
                pumps.add(pump);
            }
            station.put("StanderListe", pumps);
            String washPhone = washHalls.isEmpty() ? "" : "70 10 30 " + id % 100;
            List<Map<String, Object>> halls = new ArrayList<>();
            for (Object entry : washHalls) {
                Map<String, Object> hall = new LinkedHashMap<>((Map<String, Object>) entry);
                hall.put("VaskehalTelefonnr", washPhone);
                hall.put("HarVaskehalTaktvask", false);
                halls.add(hall);
            }
            station.put("VaskehalListe", halls);
            station.put("KonceptanlaegTelefonnr", old.get("KonceptanlaegTelefonnr"));
            station.put("VaskehalTelefonnr", washPhone);
            stations.add(station);
        }
        sendTagged(exchange, Collections.singletonMap("HentKonceptanlaegListeResult", stations));
    }

    /**
     * The parking areas (ParkingArea, ProhibitedParkingArea by areaType), each with its square as a
     * GeoJSON multipolygon around its centre and a camera area with its payment flow, with an ETag.
     */
    private void parkingAreas(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : areas.parkingAreas.entrySet()) {
            Map<String, Object> area = entry.getValue();
            String type = (String) area.get("areaType");
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("objectId", entry.getKey());
            json.put("name", area.get("name"));
            json.put("parkingType", area.get("parkingType"));
            json.put("geoJson", geoJson(area));
            json.put("visible", true);
            json.put("parkingAreaPhysicalId", entry.getKey());
            json.put("overlap", false);
            json.put("colorHex", type.equals("parkeringforbudt") ? "E30613" : type.equals("betalingsparkering") ? "0079C1" : "8C8C8C");
            json.put("areaType", type);
            if (!type.equals("parkeringforbudt")) {
                json.put("information", area.get("information"));
                json.put("areaManagerName", "OK Parkering");
                json.put("areaManager", "ok");
                json.put("maxDurationMinutes", area.get("maxDurationMinutes"));
                json.put("initialFreeMinutes", 0);
                json.put("areaManagerParkingAreaId", "OKP-" + entry.getKey());
                // A camera area's flow (ParkingArea.PaymentFlowType: automatic_start_automatic_stop, …); else none.
                json.put("paymentFlowType", area.get("paymentFlowType"));
            }
            list.add(json);
        }
        sendTagged(exchange, Collections.singletonMap("ParkeringService_Parkeringsomraader", list));
    }

    /** The area's square (half its side in metres around its centre) as a feature collection. */
    private static Map<String, Object> geoJson(Map<String, Object> area) {
        double latitude = (Double) area.get("latitude");
        double longitude = (Double) area.get("longitude");
        double half = (Double) area.get("halfSideMetres");
        double dLat = half / 111320.0;
        double dLon = half / (111320.0 * Math.cos(Math.toRadians(latitude)));
        double[][] corners = {{-dLon, -dLat}, {dLon, -dLat}, {dLon, dLat}, {-dLon, dLat}, {-dLon, -dLat}};
        List<List<Double>> ring = new ArrayList<>();
        for (double[] corner : corners) {
            // GeoJSON positions are [longitude, latitude].
            ring.add(Arrays.asList(round(longitude + corner[0]), round(latitude + corner[1])));
        }
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("type", "MultiPolygon");
        geometry.put("coordinates", Collections.singletonList(Collections.singletonList(ring)));
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("type", "Feature");
        feature.put("properties", Collections.singletonMap("name", area.get("name")));
        feature.put("geometry", geometry);
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("type", "FeatureCollection");
        collection.put("features", Collections.singletonList(feature));
        return collection;
    }

    private static double round(double degrees) {
        return Math.round(degrees * 1e6) / 1e6;
    }

    /**
     * One location message (ParkingAreaLocationMessage) at each area where the app can't take
     * payment, reaching its corners, with an ETag.
     */
    private void locationMessages(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : areas.parkingAreas.entrySet()) {
            Map<String, Object> area = entry.getValue();
            if (!"betalingikkeunderstoettet".equals(area.get("areaType"))) {
                continue;
            }
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("LokationMeddelelseId", "LM-" + entry.getKey());
            message.put("LokationMeddelelseNavn", "Parkering ved " + area.get("name"));
            message.put("LokationMeddelelseTekst", "Du kan ikke betale for parkering her i appen. Følg skiltningen på stedet.");
            message.put("Breddegrad", area.get("latitude"));
            message.put("Laengdegrad", area.get("longitude"));
            message.put("RadiusIMeter", Math.ceil((Double) area.get("halfSideMetres") * Math.sqrt(2)));
            message.put("ErUnderstoettet", false);
            message.put("LokationMeddelelseType", 1);
            messages.add(message);
        }
        sendTagged(exchange, Collections.singletonMap("HentLokationMeddelelseListeResult", messages));
    }

    /**
     * The device's free-wash subscriptions (VelteTecSubscription): one for each licence plate that
     * the free-wash subscription of an OK card on the device covers, valid this month; with an ETag.
     */
    private void freeWashSubscriptions(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        OffsetDateTime start = areas.now().withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0);
        List<Map<String, Object>> subscriptions = new ArrayList<>();
        // The device's own OK cards and those of its logged-in user's credit agreement.
        List<IssuedCard> cards = areas.payments.okCardsOf(device);
        UserAreas.Profile user = areas.users.loggedIn(device);
        if (user != null) {
            cards.addAll(user.agreementCards);
        }
        for (IssuedCard card : cards) {
            for (String plate : card.freeWashPlates) {
                Map<String, Object> subscription = new LinkedHashMap<>();
                subscription.put("FriVaskNummerplade", plate);
                subscription.put("FriVaskAbonnementTekst", "Fri vask Premium");
                subscription.put("FriVaskAbonnementBeskrivelse", "Premium vask så tit du vil på " + plate);
                subscription.put("FriVaskAbonnementBeskrivelseOverskrift", "Dit abonnement");
                subscription.put("FriVaskAbonnementBeskrivelseBemaerkning", "Gælder én vask om dagen");
                subscription.put("ErFriVaskAbonnementAktivt", true);
                subscription.put("FriVaskAbonnementGyldigtFradato", AppAreas.TIME.format(start));
                subscription.put("FriVaskAbonnementGyldigtTildato", AppAreas.TIME.format(start.plusMonths(1).minusSeconds(1)));
                subscriptions.add(subscription);
            }
        }
        Map<String, Object> list = Collections.singletonMap("FriVaskAbonnementListe", subscriptions);
        sendTagged(exchange, Collections.singletonMap("HentDeviceFriVaskAbonnementerResult", list));
    }

    /**
     * The free-wash subscriptions one can buy (JalveRexProduct): one per wash program, a month of
     * washes for three times the program's price; the dearest comes with a campaign.
     */
    private void freeWashProducts(HttpExchange exchange) throws IOException {
        Map<Integer, WashProgram> programs = new LinkedHashMap<>();
        for (List<WashProgram> list : areas.washPrograms.values()) {
            for (WashProgram program : list) {
                programs.putIfAbsent(program.number, program);
            }
        }
        List<Map<String, Object>> products = new ArrayList<>();
        WashProgram dearest = null;
        for (WashProgram program : programs.values()) {
            if (dearest == null || price(program.price) > price(dearest.price)) {
                dearest = program;
            }
        }
        for (WashProgram program : programs.values()) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("FriVaskAbonnementProduktId", program.number);
            product.put("FriVaskAbonnementTekst", "Fri vask " + program.name);
            product.put("FriVaskAbonnementBeskrivelseOverskrift", program.name + " vask så tit du vil");
            product.put("FriVaskAbonnementBeskrivelse", "Én " + program.name.toLowerCase(Locale.ROOT) + " vask om dagen i alle OK's vaskehaller");
            product.put("FriVaskAbonnementProduktPrisPerMaanedMedMoms", price(program.price) * 3);
            if (program == dearest) {
                Map<String, Object> campaign = new LinkedHashMap<>();
                campaign.put("FriVaskAbonnementKampagneId", 7001);
                campaign.put("FriVaskAbonnementKampagneTekst", "Første måned til halv pris");
                campaign.put("FriVaskAbonnementKampagneKortTekst", "½ pris");
                product.put("FriVaskAbonnementKampagne", campaign);
            }
            products.add(product);
        }
        Map<String, Object> contract = Collections.singletonMap("FriVaskAbonnementProduktListe", products);
        server.sendResult(exchange, "HentFriVaskAbonnementProdukterResult", contract);
    }

    /** The charging locations at OK stations (EVLocationAtOKStationInfo), among all the EV locations. */
    private void evLocationsAtStations(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(evLocations);
        all.addAll(restrictedLocations);
        for (Map<String, Object> location : all) {
            if (location.get("konceptAnlaeg") != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("locationIdentifier", location.get("locationId"));
                info.put("konceptAnlaeg", location.get("konceptAnlaeg"));
                list.add(info);
            }
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(list));
    }
}
