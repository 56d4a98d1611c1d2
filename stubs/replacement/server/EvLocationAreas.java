package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the EV service's location reads, part of {@link ReplacementServer} (served by
 * {@link AppAreas} under "ev" and the EV geo service "geo"), computed from the EV locations that
 * {@link ReferenceAreas} seeds (and one public charger away from OK's stations seeded here):
 * - a location's details (GET locations/{locationId}: EVChargingStation, each spot a charger with
 *   its connector and its price by the location's charging speed, and whether its chargers carry QR
 *   codes), with an ETag;
 * - the locations nearest a position (POST locations/nearby: EVNearbyData, nearest first, of the
 *   sources asked, with the distance the user may move before the set can change);
 * - the map's clusters and locations within its bounds (POST clusters/search: IxneRenResponse; the
 *   bounds' span gives the zoom, the geohash cells of that size which hold several locations are
 *   clusters, the others' locations come one by one);
 * - the EV remote configuration (GET configuration/private, configuration/business);
 * - the onboarding invitation (GET invitations/{id}: EVInvitationDetails; POST
 *   invitations/{id}/finalize: the user joins the invitation's access group, which access-groups
 *   then lists, once).
 * The shapes are kotlinx's (SerialName), as the EV service's Retrofit reads them. An unknown
 * location or invitation is HTTP 404 with {"ErrorCode":…,"ErrorDescription":…}.
 */
public class EvLocationAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    private final ReferenceAreas references;
    /** The onboarding invitations by identifier. */
    private final Map<String, Invitation> invitations = new LinkedHashMap<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
    /** Geohash cell sizes (degrees of longitude, latitude) by precision 1…7. */
    private static final double[][] CELL = {{45, 45}, {11.25, 5.625}, {1.40625, 1.40625}, {0.3515625, 0.17578125},
            {0.0439453125, 0.0439453125}, {0.010986328125, 0.0054931640625}, {0.001373291015625, 0.001373291015625}};
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    /** An invitation to an organization's access group, with the restricted locations it opens. */
    static final class Invitation {
        final String organization;
        final String group;
        final List<Map<String, Object>> locations = new ArrayList<>();
        final OffsetDateTime activeFrom;
        final OffsetDateTime activeTo;

        Invitation(String organization, OffsetDateTime activeFrom, OffsetDateTime activeTo) {
            this.organization = organization;
            this.group = "ag-" + organization.toLowerCase(Locale.ROOT).replace(' ', '-');
            this.activeFrom = activeFrom;
            this.activeTo = activeTo;
        }
    }

    EvLocationAreas(ReplacementServer server, AppAreas areas, ReferenceAreas references) {
        this.server = server;
        this.areas = areas;
        this.references = references;
        // A roaming operator's public charger in Valby, near OK Plus Vesterbro (at no OK station).
        Map<String, Object> valby = ReferenceAreas.evLocation("loc-601", null, "Clever Valby Torv", 55.6625, 12.5160,
                "Valby Langgade", "48", "2500", "Valby", "Fast", new String[]{"Ccs", "Type2"});
        valby.put("source", "Roaming");
        valby.put("operatorCode", "CLE");
        valby.put("organizationName", "Clever");
        references.evLocations.add(valby);

        // Hvidovre Kommune invites its staff to charge at the town hall, from the first of this month for a year.
        OffsetDateTime start = areas.now().withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0);
        Invitation invitation = new Invitation("Hvidovre Kommune", start, start.plusYears(1));
        Map<String, Object> townHall = ReferenceAreas.evLocation("loc-701", null, "Hvidovre Rådhus", 55.6571, 12.4736,
                "Hvidovrevej", "278", "2650", "Hvidovre", "Normal", new String[]{"Type2", "Type2"});
        townHall.put("visibility", "Restrictions");
        townHall.put("visibilityComment", "Kun for kommunens medarbejdere");
        townHall.put("organizationName", invitation.organization);
        invitation.locations.add(townHall);
        invitations.put("INV-HK-2650", invitation);
    }

    /** Whether the request (its area and path) is one of the EV location reads answered here. */
    boolean serves(String area, String[] path) {
        if (!area.equals("ev") && !area.equals("geo") || path.length < 3) {
            return false;
        }
        String operation = path[path.length - 1];
        String parent = path[path.length - 2];
        return parent.equals("locations") || operation.equals("search") && parent.equals("clusters")
                || parent.equals("configuration") || parent.equals("invitations")
                || operation.equals("finalize") && path.length >= 4 && path[path.length - 3].equals("invitations");
    }

    /** Answers one of the reads ({@link #serves}) by its path. */
    void answer(HttpExchange exchange, String[] path, JsonNode body) throws IOException {
        String operation = path[path.length - 1];
        String parent = path[path.length - 2];
        boolean post = exchange.getRequestMethod().equals("POST");
        if (parent.equals("locations") && operation.equals("nearby") && post) {
            nearby(exchange, body);
        } else if (parent.equals("locations")) {
            location(exchange, operation);
        } else if (operation.equals("search")) {
            clustersAndLocations(exchange, body);
        } else if (parent.equals("configuration")) {
            configuration(exchange, operation);
        } else if (parent.equals("invitations")) {
            invitationDetails(exchange, operation);
        } else {
            finalizeInvitation(exchange, path[path.length - 2]);
        }
    }

    /** The public locations and the restricted ones the user may charge at. */
    private List<Map<String, Object>> allLocations() {
        List<Map<String, Object>> all = new ArrayList<>(references.evLocations);
        all.addAll(references.restrictedLocations);
        return all;
    }

    /**
     * GET locations/{locationId}: the location (EVChargingStation) with one charger per spot, each
     * with its connector (type, power in kW) and the price of the location's charging speed, with an ETag; 404 for an
     * unknown location.
     */
    private void location(HttpExchange exchange, String id) throws IOException {
        Map<String, Object> location = allLocations().stream().filter(l -> l.get("locationId").equals(id)).findFirst().orElse(null);
        if (location == null) {
            notFound(exchange, 40401, "Ladelokationen findes ikke");
            return;
        }
        Map<String, Object> station = new LinkedHashMap<>();
        String source = (String) location.get("source");
        String operator = (String) location.get("operatorCode");
        station.put("locationId", id);
        station.put("source", source);
        station.put("operatorId", operator.equals("OKE") ? "DK*OKE" : "DK*" + operator);
        station.put("operatorCode", operator);
        station.put("operatorName", operator.equals("OKE") ? "OK" : location.get("organizationName"));
        station.put("name", location.get("name"));
        station.put("latitude", location.get("latitude"));
        station.put("longitude", location.get("longitude"));
        station.put("address", location.get("address"));
        station.put("hasQRCode", Boolean.TRUE.equals(location.get("hasQRCode")));
        String speed = (String) location.get("chargingSpeed");
        List<Map<String, Object>> chargers = new ArrayList<>();
        List<?> spots = (List<?>) location.get("spots");
        for (int i = 0; i < spots.size(); i++) {
            Map<?, ?> spot = (Map<?, ?>) spots.get(i);
            String evseId = (String) spot.get("evseId");
            Map<String, Object> connector = new LinkedHashMap<>();
            connector.put("connectorId", i + 1);
            connector.put("type", ((List<?>) spot.get("connectorTypes")).get(0));
            connector.put("power", EvChargingAreas.power(location, i + 1) / 1000.0);
            connector.put("globalEvseId", evseId);
            connector.put("stationNumber", i + 1);
            connector.put("pricePerKwhInOere", pricePerKwh(speed));
            connector.put("priceId", priceId(speed));
            connector.put("chargingSpeed", speed);
            Map<String, Object> charger = new LinkedHashMap<>();
            charger.put("chargingStationId", chargingStationId(id, i + 1));
            charger.put("evseId", evseId);
            charger.put("connectorId", i + 1);
            charger.put("price", price(speed));
            charger.put("connectors", Collections.singletonList(connector));
            charger.put("customerNumbers", Collections.emptyList());
            charger.put("stationNumber", i + 1);
            Map<String, Object> information = new LinkedHashMap<>();
            information.put("evseId", evseId);
            information.put("highlighted", evseId.substring(evseId.lastIndexOf('*') + 1));
            charger.put("evseIdInformation", information);
            chargers.add(charger);
        }
        station.put("spots", chargers);
        station.put("visibility", location.get("visibility"));
        station.put("visibilityComment", location.get("visibilityComment"));
        station.put("chargingSpeed", speed);
        station.put("organizationName", location.get("organizationName"));
        station.put("geoZoneId", geohash((Double) location.get("latitude"), (Double) location.get("longitude"), 5));
        references.sendTagged(exchange, station);
    }

    /** The charging station id of a location's spot (from 1): "cs-101-2"; its connector's status document names it. */
    static String chargingStationId(String locationId, int spot) {
        return "cs-" + locationId.substring(4) + "-" + spot;
    }

    /** The price per kWh in øre of a charging speed: 3,75 kr normal, 4,95 kr fast, 5,95 kr super. */
    static int pricePerKwh(String speed) {
        return speed.equals("Super") ? 595 : speed.equals("Fast") ? 495 : 375;
    }

    static int priceId(String speed) {
        return speed.equals("Super") ? 3 : speed.equals("Fast") ? 2 : 1;
    }

    /** A charging speed's price (Price): its kWh rate, in DKK. */
    private static Map<String, Object> price(String speed) {
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("pricePerUnitTimes100", pricePerKwh(speed));
        rate.put("unit", "kWh");
        rate.put("fees", Collections.emptyList());
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("elements", Collections.singletonList(rate));
        price.put("currency", "DKK");
        price.put("id", priceId(speed));
        price.put("version", "2026-01-01T00:00:00.0000000+00:00");
        return price;
    }

    /** The largest power (kW) of a charging speed's connectors. */
    private static int power(String speed) {
        return speed.equals("Super") ? 150 : speed.equals("Fast") ? 50 : 22;
    }

    /**
     * POST locations/nearby: the public locations of the sources asked (all when none), nearest
     * the position first, at most maxLocations, and how far the user may move before another
     * location could be among them (half the gap to the nearest left out; with none left out, half
     * the farthest one's distance, at least 1 km).
     */
    private void nearby(HttpExchange exchange, JsonNode body) throws IOException {
        double latitude = body.path("latitude").asDouble();
        double longitude = body.path("longitude").asDouble();
        int max = body.path("maxLocations").asInt(40);
        Set<String> sources = new LinkedHashSet<>();
        body.path("filters").path("locationSources").forEach(s -> sources.add(s.asText()));
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (Map<String, Object> location : references.evLocations) {
            if (sources.isEmpty() || sources.contains((String) location.get("source"))) {
                candidates.add(location);
            }
        }
        candidates.sort(Comparator.comparingDouble(l -> distance(latitude, longitude, l)));
        List<Map<String, Object>> list = new ArrayList<>();
        double farthest = 0;
        for (Map<String, Object> location : candidates.subList(0, Math.min(max, candidates.size()))) {
            double distance = distance(latitude, longitude, location);
            farthest = distance;
            Map<?, ?> address = (Map<?, ?>) location.get("address");
            String speed = (String) location.get("chargingSpeed");
            Map<String, Object> near = new LinkedHashMap<>();
            near.put("locationId", location.get("locationId"));
            near.put("longitude", location.get("longitude"));
            near.put("latitude", location.get("latitude"));
            near.put("distanceM", (int) Math.round(distance));
            near.put("source", location.get("source"));
            near.put("operatorCode", location.get("operatorCode"));
            near.put("name", location.get("name"));
            near.put("address", address.get("road") + " " + address.get("number") + ", " + address.get("postalCode") + " " + address.get("city"));
            near.put("chargingSpeed", speed);
            near.put("power", power(speed));
            list.add(near);
        }
        double next = candidates.size() > max
                ? (distance(latitude, longitude, candidates.get(max)) - farthest) / 2
                : Math.max(1000, farthest / 2);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("locations", list);
        data.put("nextDistanceM", Math.round(next * 10) / 10.0);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(data));
    }

    /** The distance in metres from a position to a location (haversine). */
    private static double distance(double latitude, double longitude, Map<String, Object> location) {
        double lat2 = (Double) location.get("latitude");
        double lon2 = (Double) location.get("longitude");
        double dLat = Math.toRadians(lat2 - latitude);
        double dLon = Math.toRadians(lon2 - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * POST clusters/search: the public locations within the bounds that pass the filters (sources,
     * speeds, connector types, fewest charging points), grouped by the geohash cells whose size
     * suits the bounds' span (about an eighth of it): a cell with several locations is a cluster
     * (their count, connectors, centre and the cell's region), a lone location comes as itself.
     * The display region is the bounds with the cells at their corners and centre; with an ETag.
     */
    private void clustersAndLocations(HttpExchange exchange, JsonNode body) throws IOException {
        double swLat = body.path("swLat").asDouble();
        double swLng = body.path("swLng").asDouble();
        double neLat = body.path("neLat").asDouble();
        double neLng = body.path("neLng").asDouble();
        JsonNode filters = body.path("filters");
        double span = Math.max(neLat - swLat, neLng - swLng);
        int precision = 1;
        while (precision < CELL.length && CELL[precision - 1][0] > span / 8) {
            precision++;
        }
        Map<String, List<Map<String, Object>>> cells = new LinkedHashMap<>();
        for (Map<String, Object> location : references.evLocations) {
            double latitude = (Double) location.get("latitude");
            double longitude = (Double) location.get("longitude");
            if (latitude < swLat || latitude > neLat || longitude < swLng || longitude > neLng || !passes(location, filters)) {
                continue;
            }
            cells.computeIfAbsent(geohash(latitude, longitude, precision), c -> new ArrayList<>()).add(location);
        }
        List<Map<String, Object>> clusters = new ArrayList<>();
        List<Map<String, Object>> locations = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> cell : cells.entrySet()) {
            List<Map<String, Object>> inCell = cell.getValue();
            if (inCell.size() == 1) {
                locations.add(spots(inCell.get(0)));
                continue;
            }
            int connectors = 0;
            double latitude = 0;
            double longitude = 0;
            for (Map<String, Object> location : inCell) {
                connectors += ((List<?>) location.get("spots")).size();
                latitude += (Double) location.get("latitude");
                longitude += (Double) location.get("longitude");
            }
            Map<String, Object> cluster = new LinkedHashMap<>();
            cluster.put("totalLocations", inCell.size());
            cluster.put("totalConnectors", connectors);
            cluster.put("latitude", latitude / inCell.size());
            cluster.put("longitude", longitude / inCell.size());
            cluster.put("clusterRegion", region(Collections.singletonList(cell.getKey()), cellBounds(cell.getKey())));
            clusters.add(cluster);
        }
        Set<String> shown = new LinkedHashSet<>(Arrays.asList(geohash(swLat, swLng, precision), geohash(neLat, neLng, precision),
                geohash((swLat + neLat) / 2, (swLng + neLng) / 2, precision)));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("displayRegion", region(new ArrayList<>(shown), new double[]{swLat, swLng, neLat, neLng}));
        response.put("clusters", clusters);
        response.put("locations", locations);
        references.sendTagged(exchange, response);
    }

    /** Whether a location passes the map's filters (SearchRequestParameterDTO); an empty filter passes all. */
    private static boolean passes(Map<String, Object> location, JsonNode filters) {
        List<String> sources = texts(filters.path("locationSources"));
        List<String> speeds = texts(filters.path("chargingSpeeds"));
        List<String> types = texts(filters.path("connectorTypes"));
        List<?> spots = (List<?>) location.get("spots");
        if (!sources.isEmpty() && !sources.contains((String) location.get("source"))
                || !speeds.isEmpty() && !speeds.contains((String) location.get("chargingSpeed"))
                || spots.size() < filters.path("minimumChargingPoints").asInt(0)) {
            return false;
        }
        if (types.isEmpty()) {
            return true;
        }
        for (Object spot : spots) {
            for (Object type : (List<?>) ((Map<?, ?>) spot).get("connectorTypes")) {
                if (types.contains(plug((String) type))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app's plug (EVPlug's name, as the filters name it) of a connector type as the locations give it ("Ccs", "Type1"). */
    private static String plug(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "ccs": case "ccs1": case "ccs2": return "CCS";
            case "type2": return "Type2";
            case "chademo": return "CHAdeMO";
            default: return "OtherType";
        }
    }

    private static List<String> texts(JsonNode array) {
        List<String> list = new ArrayList<>();
        array.forEach(n -> list.add(n.asText()));
        return list;
    }

    /** A location on the map (EVSpotsDTO). */
    private static Map<String, Object> spots(Map<String, Object> location) {
        Map<String, Object> spots = new LinkedHashMap<>();
        String operator = (String) location.get("operatorCode");
        spots.put("locationId", location.get("locationId"));
        spots.put("latitude", location.get("latitude"));
        spots.put("longitude", location.get("longitude"));
        spots.put("name", location.get("name"));
        spots.put("address", location.get("address"));
        spots.put("visibility", location.get("visibility"));
        spots.put("chargingSpeed", location.get("chargingSpeed"));
        spots.put("source", location.get("source"));
        spots.put("operatorId", operator.equals("OKE") ? "DK*OKE" : "DK*" + operator);
        spots.put("operatorCode", operator);
        spots.put("operatorName", operator.equals("OKE") ? "OK" : location.get("organizationName"));
        spots.put("konceptAnlaeg", location.get("konceptAnlaeg"));
        spots.put("spots", location.get("spots"));
        return spots;
    }

    /** A map region (ClusterRegionDTO / DisplayRegionDTO) from its geohashes and bounds {swLat, swLng, neLat, neLng}. */
    private static Map<String, Object> region(List<String> geohashes, double[] bounds) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("geohashes", geohashes);
        region.put("neLat", bounds[2]);
        region.put("neLng", bounds[3]);
        region.put("swLat", bounds[0]);
        region.put("swLng", bounds[1]);
        return region;
    }

    /** The geohash of a position at a precision. */
    static String geohash(double latitude, double longitude, int precision) {
        double[] lat = {-90, 90};
        double[] lon = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int value = 0;
        while (hash.length() < precision) {
            double[] range = even ? lon : lat;
            double coordinate = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            value <<= 1;
            if (coordinate >= mid) {
                value |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                hash.append(BASE32.charAt(value));
                bit = 0;
                value = 0;
            }
        }
        return hash.toString();
    }

    /** A geohash cell's bounds {swLat, swLng, neLat, neLng}. */
    static double[] cellBounds(String hash) {
        double[] lat = {-90, 90};
        double[] lon = {-180, 180};
        boolean even = true;
        for (char c : hash.toCharArray()) {
            int value = BASE32.indexOf(c);
            for (int b = 4; b >= 0; b--) {
                double[] range = even ? lon : lat;
                double mid = (range[0] + range[1]) / 2;
                if ((value >> b & 1) == 1) {
                    range[0] = mid;
                } else {
                    range[1] = mid;
                }
                even = !even;
            }
        }
        return new double[]{lat[0], lon[0], lat[1], lon[1]};
    }

    /**
     * GET configuration/private and configuration/business (EVChargingRemoteConfiguration): the
     * least time between the map's cluster searches, longer for business users' fleet maps.
     */
    private void configuration(HttpExchange exchange, String kind) throws IOException {
        if (!kind.equals("private") && !kind.equals("business")) {
            ReplacementServer.send(exchange, 404, "no configuration " + kind);
            return;
        }
        Map<String, Object> parameters = Collections.singletonMap("minimumIntervalBetweenClustersSearchMs", kind.equals("private") ? 500 : 1000);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(Collections.singletonMap("systemParameters", parameters)));
    }

    /**
     * GET invitations/{id} (EVInvitationDetails): the inviting organization and the invitation's
     * period; its status says whether the user has joined; 404 for an unknown invitation.
     */
    private void invitationDetails(HttpExchange exchange, String id) throws IOException {
        Invitation invitation = invitations.get(id);
        if (invitation == null) {
            notFound(exchange, 40402, "Invitationen findes ikke");
            return;
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("organization_name", invitation.organization);
        details.put("organization_logo_link", null);
        details.put("compact_organization_logo_link", null);
        details.put("active_from_time", TIME.format(invitation.activeFrom));
        details.put("active_to_time", TIME.format(invitation.activeTo));
        details.put("app_invitation_status", references.inAccessGroup(invitation.group) ? "Onboarded"
                : areas.now().isBefore(invitation.activeTo) ? "Pending" : "Expired");
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(details));
    }

    /**
     * POST invitations/{id}/finalize (EVSelbeRixInvitationFinalizeResponse): the user joins the
     * invitation's access group (ChargingUserFinalized); once in it, ChargingUserInvitationAlreadyOnboarded;
     * after the invitation's end, ChargingUserInvitationExpired; 404 for an unknown invitation.
     */
    private void finalizeInvitation(HttpExchange exchange, String id) throws IOException {
        Invitation invitation = invitations.get(id);
        if (invitation == null || !exchange.getRequestMethod().equals("POST")) {
            notFound(exchange, 40402, "Invitationen findes ikke");
            return;
        }
        String status;
        if (references.inAccessGroup(invitation.group)) {
            status = "ChargingUserInvitationAlreadyOnboarded";
        } else if (!areas.now().isBefore(invitation.activeTo)) {
            status = "ChargingUserInvitationExpired";
        } else {
            references.joinAccessGroup(invitation.group, invitation.locations);
            status = "ChargingUserFinalized";
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(Collections.singletonMap("finalize_status", status)));
    }

    private void notFound(HttpExchange exchange, int code, String description) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("ErrorCode", code);
        error.put("ErrorDescription", description);
        ReplacementServer.send(exchange, 404, server.mapper.writeValueAsString(error));
    }
}
