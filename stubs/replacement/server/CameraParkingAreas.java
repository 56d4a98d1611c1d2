package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.AppAreas.Parking;

/**
 * The OK service's camera parking (appservice), part of {@link AppAreas}: a device's LPR
 * agreements (one per vehicle, each with the payment method its camera parkings are paid with),
 * the prices of parking in an area, and the start of a camera parking by licence plate; and the
 * parking simulator (parkingsimulator, the parking debug tool's backend), whose cameras see
 * vehicles drive into and out of the camera areas.
 *
 * - GetLprAgreements lists the device's agreements; CreateLprAgreement makes one for a vehicle of
 *   the device that holds the card (one a vehicle); UpdateLprAgreementPaymentMethod moves one to
 *   another of the device's cards; DeleteLprAgreement ends one. Each answers the device's agreements.
 * - GetParkingPricesLpr: the prices of parking in the area for 1, 2 and 4 hours from now, at its
 *   hourly rate.
 * - StartLprParkingOkCard (an OK card), StartLprParkingPaymentCard and
 *   StartLprParkingPspPaymentMethod (a payment-provider card, paid once the provider authorises
 *   it) start a camera parking of the vehicle in the area the car is in: a parking session of the
 *   area with no end of its own, which HentIgangvaerendeParkeringer lists until it is stopped. Only
 *   a vehicle under an agreement parks by camera, with the card of the device that holds it, and
 *   only in a camera area (one with an automatic payment flow).
 * - Vehicle/DriveIn checks a vehicle into a camera area: a vehicle under an agreement, unless the
 *   parking is to be taken by another provider, starts its camera parking there paid with the
 *   agreement's card (a provider card once the provider authorises it); Vehicle/DriveOut checks it
 *   out and stops its camera parking, paid until then. VehicleStatus/WhitelistedAndParkedVehicles
 *   lists the check-ins, those still inside without a check-out time. The simulator asks Basic
 *   authorisation.
 *
 * The agreement calls take the device from the body (deviceId, which the signing writes in).
 */
public class CameraParkingAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    /** Per device: its LPR agreements (LprAgreementResponse). */
    private final Map<String, List<Map<String, Object>>> agreements = new LinkedHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);
    /** The parking simulator's check-ins (ParkedVehicleDTO), in the order the vehicles drove in. */
    private final List<CheckIn> checkIns = new ArrayList<>();

    /** A vehicle's stay in a camera area, from its drive-in to its drive-out. */
    private static class CheckIn {
        final int id;
        final String plate;
        final String area;
        final OffsetDateTime in;
        OffsetDateTime out;
        /** The camera parking it started (null when it parks with another provider or has no agreement), and the agreement's user. */
        Parking parking;
        Object user = 0;

        CheckIn(int id, String plate, String area, OffsetDateTime in) {
            this.id = id;
            this.plate = plate;
            this.area = area;
            this.in = in;
        }
    }

    /** The parking simulator's times (ParkedVehicleDTO: the app's ISO parser with seven fraction digits). */
    private static final java.time.format.DateTimeFormatter SIMULATOR_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");

    CameraParkingAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    boolean serves(String operation) {
        switch (operation) {
            case "GetLprAgreements":
            case "CreateLprAgreement":
            case "UpdateLprAgreementPaymentMethod":
            case "DeleteLprAgreement":
            case "GetParkingPricesLpr":
            case "StartLprParkingOkCard":
            case "StartLprParkingPaymentCard":
            case "StartLprParkingPspPaymentMethod":
                return true;
            default:
                return false;
        }
    }

    void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        switch (operation) {
            case "GetLprAgreements":
                sendAgreements(exchange, body.path("deviceId").asText());
                break;
            case "CreateLprAgreement":
                createAgreement(exchange, body);
                break;
            case "UpdateLprAgreementPaymentMethod":
                updatePayment(exchange, body);
                break;
            case "DeleteLprAgreement":
                deleteAgreement(exchange, body);
                break;
            case "GetParkingPricesLpr":
                prices(exchange, body);
                break;
            case "StartLprParkingOkCard":
                start(exchange, body, false);
                break;
            default:
                start(exchange, body, true);
        }
    }

    /** The device's agreements (AllLPRAgreementsResponse). */
    private void sendAgreements(HttpExchange exchange, String device) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("LprAgreements", agreements.getOrDefault(device, new ArrayList<>()));
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(all));
    }

    /** The device's agreement with this token, or null. */
    private Map<String, Object> agreement(String device, String token) {
        for (Map<String, Object> agreement : agreements.getOrDefault(device, new ArrayList<>())) {
            if (agreement.get("LprAgreementToken").equals(token)) {
                return agreement;
            }
        }
        return null;
    }

    /** An agreement for the device's vehicle paid with its card; refused when the vehicle has one. */
    private void createAgreement(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText();
        String card = body.path("cardToken").asText();
        String vehicle = body.path("vehicleToken").asText();
        if (!device.equals(areas.payments.deviceOf(card)) || areas.vehicle(device, vehicle) == null) {
            areas.refuse(exchange, 20060, "Betalingsmidlet eller køretøjet er ikke registreret");
            return;
        }
        List<Map<String, Object>> own = agreements.computeIfAbsent(device, d -> new ArrayList<>());
        if (own.stream().anyMatch(a -> a.get("VehicleToken").equals(vehicle))) {
            areas.refuse(exchange, 20081, "Køretøjet har allerede en kameraparkeringsaftale");
            return;
        }
        UserAreas.Profile user = areas.users.loggedIn(device);
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("LprAgreementToken", "LPR-" + next.getAndIncrement());
        agreement.put("UserProfileNumber", user == null ? 0 : user.number);
        agreement.put("VehicleToken", vehicle);
        agreement.put("CardIdentification", areas.payments.cardIdentification(card));
        agreement.put("cardToken", card);
        own.add(agreement);
        sendAgreements(exchange, device);
    }

    /** Moves the device's agreement to another card of the device. */
    private void updatePayment(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText();
        String card = body.path("cardToken").asText();
        Map<String, Object> agreement = agreement(device, body.path("lprAgreementToken").asText());
        if (agreement == null || !device.equals(areas.payments.deviceOf(card))) {
            areas.refuse(exchange, 20080, "Kameraparkeringsaftalen findes ikke");
            return;
        }
        agreement.put("CardIdentification", areas.payments.cardIdentification(card));
        agreement.put("cardToken", card);
        sendAgreements(exchange, device);
    }

    /** Ends the device's agreement. */
    private void deleteAgreement(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText();
        Map<String, Object> agreement = agreement(device, body.path("lprAgreementToken").asText());
        if (agreement == null) {
            areas.refuse(exchange, 20080, "Kameraparkeringsaftalen findes ikke");
            return;
        }
        agreements.get(device).remove(agreement);
        sendAgreements(exchange, device);
    }

    /** The area's prices for 1, 2 and 4 hours from now (LPRParkingPricesResponse), VAT 20 % of the price. */
    private void prices(HttpExchange exchange, JsonNode body) throws IOException {
        String areaId = body.path("parkingAreaObjectId").asText();
        Map<String, Object> area = areas.parkingAreas.get(areaId);
        if (area == null || !area.containsKey("hourlyRate")) {
            areas.refuse(exchange, 20001, "Ukendt parkeringsområde");
            return;
        }
        OffsetDateTime start = areas.now();
        List<Map<String, Object>> prices = new ArrayList<>();
        for (int hours : new int[]{1, 2, 4}) {
            double price = Math.round((Double) area.get("hourlyRate") * hours * 100) / 100.0;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("priceTotal", price);
            entry.put("parkingPriceInclMoms", price);
            entry.put("parkingPriceMoms", Math.round(price * 20) / 100.0);
            entry.put("gebyrInclMoms", 0.0);
            entry.put("gebyrMoms", 0.0);
            entry.put("startTime", AppAreas.TIME.format(start));
            entry.put("endTime", AppAreas.TIME.format(start.plusHours(hours)));
            entry.put("hours", hours);
            entry.put("label", hours == 1 ? "1 time" : hours + " timer");
            prices.add(entry);
        }
        Map<String, Object> calculated = new LinkedHashMap<>();
        calculated.put("prices", prices);
        server.sendResult(exchange, "ParkeringService_CalculatedAreaPrice", calculated);
    }

    /**
     * Starts a camera parking of the vehicle (vehicleToken) in the area (parkingAreaObjectId) paid
     * with the card (cardToken): an OK card, or a provider card the provider authorises. Refused
     * for an unknown card or vehicle, a vehicle without an agreement, an area without a rate, and a
     * vehicle that already parks in the area.
     */
    private void start(HttpExchange exchange, JsonNode body, boolean providerCard) throws IOException {
        String card = body.path("cardToken").asText();
        String device = areas.payments.deviceOf(card);
        String vehicleToken = body.path("vehicleToken").asText();
        Map<String, Object> vehicle = device == null ? null : areas.vehicle(device, vehicleToken);
        if (vehicle == null || providerCard != areas.payments.isProviderCard(card)) {
            areas.refuse(exchange, 20060, vehicle == null && device != null ? "Køretøjet er ikke registreret" : "Betalingsmidlet er ikke registreret");
            return;
        }
        if (agreements.getOrDefault(device, new ArrayList<>()).stream().noneMatch(a -> a.get("VehicleToken").equals(vehicleToken))) {
            areas.refuse(exchange, 20080, "Køretøjet har ingen kameraparkeringsaftale");
            return;
        }
        String areaId = body.path("parkingAreaObjectId").asText();
        if (!cameraArea(areaId)) {
            areas.refuse(exchange, 20001, "Ukendt kameraparkeringsområde");
            return;
        }
        String plate = (String) vehicle.get("KoeretoejRegistreringsnr");
        // The price shown is not checked (-1): a camera parking is priced when it stops.
        if (areas.refusedStart(exchange, plate, areaId, -1, areas.now())
                || providerCard && !areas.payments.authorised(exchange, card)) {
            return;
        }
        server.sendResult(exchange, "ParkeringService_Parkering", areas.session(park(device, plate, areaId, card), "start"));
    }

    /** Whether the area is a camera area: a paid area whose payment flow stops automatically. */
    private boolean cameraArea(String areaId) {
        Map<String, Object> area = areas.parkingAreas.get(areaId);
        return area != null && area.containsKey("hourlyRate") && String.valueOf(area.get("paymentFlowType")).endsWith("_automatic_stop");
    }

    /** A camera parking of the device's vehicle in the area from now, paid with the card. */
    private Parking park(String device, String plate, String areaId, String card) {
        OffsetDateTime start = areas.now();
        Parking parking = new Parking("PK-" + areas.nextPurchase.getAndIncrement(), device, plate, areaId, start);
        parking.start = start;
        parking.card = card;
        parking.camera = true;
        areas.parkings.put(parking.token, parking);
        return parking;
    }

    /** The parking simulator's operations, each asked with Basic authorisation (else 401). */
    void simulator(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        String authorisation = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorisation == null || !authorisation.startsWith("Basic ")) {
            ReplacementServer.send(exchange, 401, "");
            return;
        }
        switch (operation) {
            case "DriveIn":
                driveIn(exchange, body);
                break;
            case "DriveOut":
                driveOut(exchange, body);
                break;
            case "WhitelistedAndParkedVehicles":
                parkedVehicles(exchange);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /** The vehicle's check-in that is still inside, or null. */
    private CheckIn inside(String plate) {
        return checkIns.stream().filter(c -> c.plate.equals(plate) && c.out == null).findFirst().orElse(null);
    }

    /**
     * Checks the vehicle (registrationNumber) into the camera area (areaId). Under an agreement, and
     * unless toBeTakenByOtherProvider, its camera parking starts (or the one it started in the app
     * goes on) paid with the agreement's card; answers the parking's token, else the check-in's
     * number. Refused for an area without cameras, a vehicle already inside, and a provider card the
     * provider declines.
     */
    private void driveIn(HttpExchange exchange, JsonNode body) throws IOException {
        String plate = body.path("registrationNumber").asText("");
        String areaId = body.path("areaId").asText("");
        if (!cameraArea(areaId)) {
            areas.refuse(exchange, 20001, "Ukendt kameraparkeringsområde");
            return;
        }
        if (plate.isEmpty() || inside(plate) != null) {
            areas.refuse(exchange, 20050, "Køretøjet er allerede i et område");
            return;
        }
        CheckIn checkIn = new CheckIn(next.getAndIncrement(), plate, areaId, areas.now());
        Map<String, Object> agreement = body.path("toBeTakenByOtherProvider").asBoolean() ? null : agreementFor(plate);
        if (agreement != null) {
            String device = (String) agreement.get("device");
            String card = (String) agreement.get("cardToken");
            Parking running = areas.parkings.values().stream()
                    .filter(p -> AppAreas.runs(p, areas.now()) && p.plate.equals(plate) && p.area.equals(areaId))
                    .findFirst().orElse(null);
            if (running == null && areas.payments.isProviderCard(card) && !areas.payments.authorised(exchange, card)) {
                return;
            }
            checkIn.parking = running != null ? running : park(device, plate, areaId, card);
            checkIn.user = agreement.get("UserProfileNumber");
        }
        checkIns.add(checkIn);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                checkIn.parking != null ? checkIn.parking.token : String.valueOf(checkIn.id)));
    }

    /** The agreement (with its device) of the vehicle with this plate, on any device, or null. */
    private Map<String, Object> agreementFor(String plate) {
        for (Map.Entry<String, List<Map<String, Object>>> device : agreements.entrySet()) {
            for (Map<String, Object> agreement : device.getValue()) {
                Map<String, Object> vehicle = areas.vehicle(device.getKey(), (String) agreement.get("VehicleToken"));
                if (vehicle != null && plate.equals(vehicle.get("KoeretoejRegistreringsnr"))) {
                    Map<String, Object> found = new LinkedHashMap<>(agreement);
                    found.put("device", device.getKey());
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks the vehicle (registrationNumber) out of the area it is in, stopping its running camera
     * parking there, paid until now; answers as its drive-in did. Refused for a vehicle not inside.
     */
    private void driveOut(HttpExchange exchange, JsonNode body) throws IOException {
        CheckIn checkIn = inside(body.path("registrationNumber").asText(""));
        if (checkIn == null) {
            areas.refuse(exchange, 20010, "Køretøjet er ikke i et område");
            return;
        }
        checkIn.out = areas.now();
        if (checkIn.parking != null && !checkIn.parking.stopped) {
            areas.stop(checkIn.parking);
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                checkIn.parking != null ? checkIn.parking.token : String.valueOf(checkIn.id)));
    }

    /** The check-ins (ParkVehicleResponse), a vehicle inside without a check-out time. */
    private void parkedVehicles(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> vehicles = new ArrayList<>();
        for (CheckIn checkIn : checkIns) {
            Map<String, Object> vehicle = new LinkedHashMap<>();
            // An OK parking's transaction is its number (PK-n); another provider's, the check-in's.
            vehicle.put("parkingTransactionID", checkIn.parking != null ? Integer.parseInt(checkIn.parking.token.substring(3)) : checkIn.id);
            vehicle.put("businessUserID", checkIn.user);
            vehicle.put("id", checkIn.id);
            vehicle.put("registrationNumber", checkIn.plate);
            vehicle.put("provider", checkIn.parking != null ? "OK" : "Anden udbyder");
            vehicle.put("created", SIMULATOR_TIME.format(checkIn.in));
            vehicle.put("updated", SIMULATOR_TIME.format(checkIn.out != null ? checkIn.out : checkIn.in));
            vehicle.put("checkInTime", SIMULATOR_TIME.format(checkIn.in));
            vehicle.put("checkOutTime", checkIn.out == null ? null : SIMULATOR_TIME.format(checkIn.out));
            vehicle.put("isCheckedInWithOK", checkIn.parking != null);
            vehicles.add(vehicle);
        }
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(Collections.singletonMap("parkedVehicles", vehicles)));
    }
}
