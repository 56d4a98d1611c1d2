package replacement.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import replacement.server.AppAreas.Parking;
import replacement.server.AppAreas.Wash;
import replacement.server.AppAreas.WashProgram;
import replacement.server.ReplacementServer.Fuelling;
import replacement.server.ReplacementServer.IssuedCard;

/**
 * Stand-in for the vehicle-accounting service (the consumption overview, "BrareRix"), part of
 * {@link ReplacementServer}, served under "vehicleaccounting" by {@link AppAreas}: the app's
 * unauthenticated client (app.consumption3.BrareRixApi, kotlinx serialization) asks it with GET
 * requests signed by the device (OK-App-DeviceId, app.hmac.HmacGetInterceptor).
 *
 * Its sheets are computed from the purchases the server holds for the signing device: the
 * fuellings finished with an OK card the device holds (the receipt's litres and amount), the washes
 * started with such a card (the program's price, with its add-on), the device's parkings (the area's
 * hourly rate over the time paid for; a camera parking up to now) and the home chargings of the user
 * logged in on it (the receipts' kWh and price). The public EV chargings the server holds belong to
 * no device, so no sheet counts them.
 *
 * - GetAppSheetsInfo: the sheets the device's purchases make (fuel, wash, parking, home charging
 *   when the logged-in user has a home charger, and the total), each in its colour scheme (the first
 *   the app supports when it lacks the sheet's) with one sheet per variant (kroner, the kind's
 *   own unit, the number of purchases), and when the first purchase was made;
 * - GetAppSheet/{sheet}: one sheet over a period of months (StartYear, StartMonth, EndYear,
 *   EndMonth) in a variant: a bar chart (or a line chart when the app supports only that) with one
 *   column per month, and the period's total and monthly average as a two-texts element.
 * Requests without a signing device get 401; an unknown sheet 404; a period that is not one (a
 * month outside 1–12, its start after its end) or a variant the sheet lacks 400 with
 * ErrorCode/ErrorDescription.
 */
public class ConsumptionAreas {

    static final String AREA = "vehicleaccounting";
    private static final ZoneId ZONE = ZoneId.of("Europe/Copenhagen");
    private static final Locale DANISH = new Locale("da", "DK");
    /** The service's times (dataAvailableFrom): seven fraction digits and the offset in hours and minutes. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
    /** The fuelling receipt's time (Tankningstid). */
    private static final DateTimeFormatter RECEIPT_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy' 'HH:mm:ss");

    /** The sheets in the order the service lists them, with their names, colour schemes and units. */
    private static final String[] SHEETS = {"fueling", "carWash", "parking", "homeCharging", "totalSpending"};

    private final ReplacementServer server;
    private final AppAreas areas;

    /** One purchase as a sheet counts it: its kind (a sheet), when, its price and its amount in the kind's unit. */
    static final class Purchase {
        final String sheet;
        final OffsetDateTime time;
        final double kroner;
        final double amount;

        Purchase(String sheet, OffsetDateTime time, double kroner, double amount) {
            this.sheet = sheet;
            this.time = time;
            this.kroner = kroner;
            this.amount = amount;
        }
    }

    ConsumptionAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    boolean serves(String area) {
        return AREA.equals(area);
    }

    void answer(HttpExchange exchange, String[] path) throws IOException {
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        String device = exchange.getRequestHeaders().getFirst("OK-App-DeviceId");
        boolean sheet = path.length >= 2 && path[path.length - 2].equals("GetAppSheet");
        if (!sheet && !path[path.length - 1].equals("GetAppSheetsInfo")) {
            ReplacementServer.send(exchange, 404, "no such operation: " + exchange.getRequestURI().getPath());
        } else if (device == null || !areas.knows(device)) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("ErrorCode", 10024);
            error.put("ErrorDescription", "Forespørgslen er ikke signeret af en kendt enhed");
            ReplacementServer.send(exchange, 401, server.mapper.writeValueAsString(error));
        } else if (sheet) {
            sheet(exchange, device, path[path.length - 1], query);
        } else {
            sheetsInfo(exchange, device, query);
        }
    }

    /**
     * Answers GetAppSheetsInfo (BrareRixAppSheetsInfo): the sheets of the device's purchases in the
     * sheet types and colour schemes the app supports, each with a sheet per variant, and the time
     * of the first purchase (none without purchases).
     */
    private void sheetsInfo(HttpExchange exchange, String device, Map<String, List<String>> query) throws IOException {
        List<Purchase> purchases = purchases(device);
        List<String> types = query.getOrDefault("supportedAppSheetTypes", List.of());
        List<String> schemes = query.getOrDefault("supportedColorSchemes", List.of());
        List<Map<String, Object>> infos = new ArrayList<>();
        for (String id : SHEETS) {
            String type = sheetType(types);
            if (type == null || !offered(id, device, purchases)) {
                continue;
            }
            List<Map<String, Object>> variants = new ArrayList<>();
            for (String variant : variants(id)) {
                variants.add(sheetHead(id, type));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sheetIdentification", id);
            String scheme = colorScheme(id);
            info.put("sheetColorScheme", schemes.isEmpty() || schemes.contains(scheme) ? scheme : schemes.get(0));
            info.put("sheetVariants", variants);
            infos.add(info);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("appSheetInfoList", infos);
        purchases.stream().map(p -> p.time).min(OffsetDateTime::compareTo)
                .ifPresent(first -> answer.put("dataAvailableFrom", TIME.format(first.atZoneSameInstant(ZONE))));
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(answer));
    }

    /**
     * Answers GetAppSheet/{sheet} (BrareRixAppSheet): the sheet's purchases over the period's months
     * in the variant asked, one chart column (or point) per month, with the period's total and
     * monthly average.
     */
    private void sheet(HttpExchange exchange, String device, String id, Map<String, List<String>> query) throws IOException {
        if (!Arrays.asList(SHEETS).contains(id)) {
            ReplacementServer.send(exchange, 404, "no sheet " + id);
            return;
        }
        YearMonth start = month(query, "StartYear", "StartMonth");
        YearMonth end = month(query, "EndYear", "EndMonth");
        if (start == null || end == null || start.isAfter(end)) {
            areas.refuse(exchange, 20101, "Perioden er ugyldig");
            return;
        }
        String variant = first(query, "sheetVariant");
        if (!variants(id).contains(variant)) {
            areas.refuse(exchange, 20102, "Arket findes ikke i varianten " + variant);
            return;
        }
        Map<YearMonth, Double> months = new LinkedHashMap<>();
        for (YearMonth month = start; !month.isAfter(end); month = month.plusMonths(1)) {
            months.put(month, 0.0);
        }
        for (Purchase purchase : purchases(device)) {
            YearMonth month = YearMonth.from(purchase.time.atZoneSameInstant(ZONE));
            if (months.containsKey(month) && (id.equals("totalSpending") || purchase.sheet.equals(id))) {
                double value = variant.equals("price") ? purchase.kroner : variant.equals("count") ? 1 : purchase.amount;
                months.put(month, Math.round((months.get(month) + value) * 100) / 100.0);
            }
        }
        List<String> visualizations = query.getOrDefault("supportedVisualizationTypes", List.of());
        String type = sheetType(query.getOrDefault("supportedAppSheetTypes", List.of("visualizationAndElementTable")));
        Map<String, Object> sheet = sheetHead(id, type == null ? "visualizationAndElementTable" : type);
        List<Map<String, Object>> charts = new ArrayList<>();
        if (!"elementTable".equals(type)) {
            Map<String, Object> chart = chart(months, variant, visualizations);
            if (chart != null) {
                charts.add(chart);
            }
        }
        sheet.put("sheetVisualizationData", charts);
        List<Map<String, Object>> elements = new ArrayList<>();
        if (query.getOrDefault("supportedElementTypes", List.of()).contains("twoTexts")) {
            double total = months.values().stream().mapToDouble(Double::doubleValue).sum();
            Map<String, Object> element = new LinkedHashMap<>();
            element.put("iconUrl", "");
            element.put("leadingLabel", "I alt");
            element.put("leadingText", text(total, variant));
            element.put("trailingLabel", "Gennemsnit pr. måned");
            element.put("trailingText", text(total / months.size(), variant));
            element.put("sheetElementType", "twoTexts");
            elements.add(element);
        }
        sheet.put("sheetElements", elements);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(sheet));
    }

    /**
     * The months' values as a bar chart (BarChartVisualisationData: columns) or, when the app
     * supports only line charts, a line chart (lineChartPoints); null when it supports neither.
     */
    private static Map<String, Object> chart(Map<YearMonth, Double> months, String variant, List<String> supported) {
        boolean bars = supported.isEmpty() || supported.contains("barChart");
        if (!bars && !supported.contains("lineChart")) {
            return null;
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        int index = 0;
        double max = 0;
        for (Map.Entry<YearMonth, Double> month : months.entrySet()) {
            String label = month.getKey().getMonth().getDisplayName(TextStyle.SHORT, DANISH).replace(".", "");
            Map<String, Object> entry = new LinkedHashMap<>();
            if (bars) {
                entry.put("value", month.getValue());
                entry.put("text", text(month.getValue(), variant));
                entry.put("label", label);
            } else {
                entry.put("xValue", (double) index);
                entry.put("yValue", month.getValue());
                entry.put("xLabel", label);
                entry.put("yLabel", text(month.getValue(), variant));
            }
            entries.add(entry);
            max = Math.max(max, month.getValue());
            index++;
        }
        Map<String, Object> chart = new LinkedHashMap<>();
        chart.put(bars ? "columns" : "lineChartPoints", entries);
        chart.put("sheetVisualizationType", bars ? "barChart" : "lineChart");
        chart.put("visualizationName", unitName(variant) + " pr. måned");
        chart.put("verticalMin", 0.0);
        chart.put("verticalMax", max);
        if (!bars) {
            chart.put("horizontalMin", 0.0);
            chart.put("horizontalMax", (double) Math.max(0, index - 1));
        }
        return chart;
    }

    /**
     * The purchases the server holds for the device: fuellings finished and washes started with an
     * OK card it holds, its parkings, and the home chargings of the user logged in on it.
     */
    List<Purchase> purchases(String device) {
        List<Purchase> purchases = new ArrayList<>();
        for (Fuelling fuelling : server.fuellings.values()) {
            if (fuelling.receipt != null && heldBy(fuelling.card, device)) {
                OffsetDateTime time = LocalDateTime.parse((String) fuelling.receipt.get("Tankningstid"), RECEIPT_TIME)
                        .atZone(ZoneId.systemDefault()).toOffsetDateTime();
                purchases.add(new Purchase("fueling", time, number(fuelling.receipt.get("BeloebInclMoms")),
                        number(fuelling.receipt.get("KoebKvantum"))));
            }
        }
        for (Wash wash : areas.washes.values()) {
            if (heldBy(wash.card, device)) {
                purchases.add(new Purchase("carWash", wash.started, washPrice(wash), 1));
            }
        }
        OffsetDateTime now = areas.now();
        for (Parking parking : areas.parkings.values()) {
            Map<String, Object> area = areas.parkingAreas.get(parking.area);
            if (parking.device.equals(device) && parking.start != null && area != null && area.containsKey("hourlyRate")) {
                OffsetDateTime until = parking.camera && !parking.stopped ? now : parking.end;
                long minutes = Math.max(0, Duration.between(parking.start, until).toMinutes());
                double price = Math.round((Double) area.get("hourlyRate") * minutes / 60.0 * 100) / 100.0;
                purchases.add(new Purchase("parking", parking.start, price, minutes));
            }
        }
        UserAreas.Profile user = areas.users.loggedIn(device);
        if (user != null) {
            for (Map<String, Object> receipt : areas.homeReceipts.getOrDefault(user.number, List.of())) {
                OffsetDateTime end = OffsetDateTime.parse((String) receipt.get("chargingEnd"), TIME);
                purchases.add(new Purchase("homeCharging", end, ((Number) receipt.get("totalPriceInOere")).intValue() / 100.0,
                        ((Number) receipt.get("kWh")).doubleValue()));
            }
        }
        return purchases;
    }

    /** Whether the device holds the OK card (registered on it, or its logged-in user's agreement's). */
    private boolean heldBy(IssuedCard card, String device) {
        return card != null && card.token != null && device.equals(areas.payments.deviceOf(card.token));
    }

    /** A wash's price: its program's, with the add-on's when the add-on was bought. */
    private double washPrice(Wash wash) {
        for (WashProgram program : areas.washPrograms.getOrDefault(wash.station, List.of())) {
            if (program.number == wash.product) {
                return number(program.price);
            }
            if (program.addOn == wash.product) {
                return number(program.price) + number(program.addOnPrice);
            }
        }
        return 0;
    }

    /**
     * Whether the info lists the sheet: the home charging sheet only for a user with a home charger
     * logged in on the device, the total once there is a purchase, the others always.
     */
    private boolean offered(String id, String device, List<Purchase> purchases) {
        if (id.equals("homeCharging")) {
            UserAreas.Profile user = areas.users.loggedIn(device);
            return user != null && areas.homeStations.containsKey(user.number);
        }
        return !id.equals("totalSpending") || !purchases.isEmpty();
    }

    private static Map<String, Object> sheetHead(String id, String type) {
        Map<String, Object> sheet = new LinkedHashMap<>();
        sheet.put("sheetIdentification", id);
        sheet.put("sheetType", type);
        sheet.put("sheetName", sheetName(id));
        sheet.put("sheetIconUrl", "");
        return sheet;
    }

    /** The sheet type the app supports: a chart with elements, else elements only, else null. */
    private static String sheetType(List<String> supported) {
        if (supported.contains("visualizationAndElementTable")) {
            return "visualizationAndElementTable";
        }
        return supported.contains("elementTable") ? "elementTable" : null;
    }

    /**
     * The variants (BrareRixSheetVariant values) of a sheet: kroner, the kind's own unit, and the
     * number of purchases (a wash's unit).
     */
    private static List<String> variants(String id) {
        switch (id) {
            case "fueling":
                return List.of("price", "liter", "count");
            case "parking":
                return List.of("price", "minutes", "count");
            case "homeCharging":
                return List.of("price", "kWh", "count");
            default:
                return List.of("price", "count");
        }
    }

    private static String sheetName(String id) {
        switch (id) {
            case "fueling":
                return "Brændstof";
            case "carWash":
                return "Bilvask";
            case "parking":
                return "Parkering";
            case "homeCharging":
                return "Hjemmeladning";
            default:
                return "Samlet forbrug";
        }
    }

    private static String colorScheme(String id) {
        switch (id) {
            case "fueling":
                return "darkBlue";
            case "carWash":
                return "lightBlue";
            case "parking":
                return "darkGray";
            case "homeCharging":
                return "darkGreen";
            default:
                return "darkRed";
        }
    }

    private static String unitName(String variant) {
        switch (variant) {
            case "liter":
                return "Liter";
            case "count":
                return "Vaske";
            case "minutes":
                return "Minutter";
            case "kWh":
                return "kWh";
            default:
                return "Kroner";
        }
    }

    /** A value as the sheet writes it: "310,27 kr.", "23 l", "2 vask", "30 min", "12,5 kWh". */
    private static String text(double value, String variant) {
        String number = String.format(DANISH, value == Math.rint(value) ? "%.0f" : "%.2f", value);
        switch (variant) {
            case "liter":
                return number + " l";
            case "count":
                return number + " vask";
            case "minutes":
                return number + " min";
            case "kWh":
                return number + " kWh";
            default:
                return number + " kr.";
        }
    }

    /** An amount as the receipts and wash programs write it ("310,27"). */
    private static double number(Object text) {
        return Double.parseDouble(String.valueOf(text).replace(".", "").replace(',', '.'));
    }

    private static YearMonth month(Map<String, List<String>> query, String year, String month) {
        try {
            return YearMonth.of(Integer.parseInt(first(query, year)), Integer.parseInt(first(query, month)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The query's parameters, each with its values in order (a list is sent as repeated parameters). */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> parameters = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return parameters;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            parameters.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
        }
        return parameters;
    }
}
