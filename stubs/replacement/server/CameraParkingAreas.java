package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.AppAreas.Parking;

/**
 * The OK service's camera parking (appservice), part of {@link AppAreas}: a device's LPR
 * agreements (one per vehicle, each with the payment method its camera parkings are paid with),
 * the prices of parking in an area, and the start of a camera parking by licence plate.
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
 *   a vehicle under an agreement parks by camera, with the card of the device that holds it.
 *
 * The agreement calls take the device from the body (deviceId, which the signing writes in).
 */
public class CameraParkingAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    /** Per device: its LPR agreements (LprAgreementResponse). */
    private final Map<String, List<Map<String, Object>>> agreements = new LinkedHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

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
        Map<String, Object> area = areas.parkingAreas.get(areaId);
        if (area == null || !area.containsKey("hourlyRate")) {
            areas.refuse(exchange, 20001, "Ukendt parkeringsområde");
            return;
        }
        String plate = (String) vehicle.get("KoeretoejRegistreringsnr");
        // The price shown is not checked (-1): a camera parking is priced when it stops.
        if (areas.refusedStart(exchange, plate, areaId, -1, areas.now())
                || providerCard && !areas.payments.authorised(exchange, card)) {
            return;
        }
        OffsetDateTime start = areas.now();
        Parking parking = new Parking("PK-" + areas.nextPurchase.getAndIncrement(), device, plate, areaId, start);
        parking.start = start;
        parking.card = card;
        parking.camera = true;
        areas.parkings.put(parking.token, parking);
        server.sendResult(exchange, "ParkeringService_Parkering", areas.session(parking, "start"));
    }
}
