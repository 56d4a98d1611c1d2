package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.UserAreas.Profile;

/**
 * Stand-in for the OK service's device operations beyond its setup, part of {@link ReplacementServer}
 * (served under "appservice" by {@link AppAreas}), per device (the deviceId the app's signing
 * interceptor writes into every posted body):
 * - RegisterOkAppUserConsent records a consent given or withdrawn on the device (MarketingV1,
 *   MarketingV2, LPR); the device's description (HentDeviceOpsaetning) lists those given
 *   (UserConsents);
 * - RegisterOsDeviceToken records the token the device's push messages are sent to;
 * - InitiateMitIdValidation opens a MitID validation of the user logged in on the device: its answer
 *   is the address of MitID's sign-in page, served here as a plain page ("mitid/validate") that
 *   signs the user in ({@link #signInWithMitId}) and redirects back to the app; only then is the
 *   user validated (ErValideret).
 * Bodies are kotlinx's (SerialName): UserConsent, RegisterOSDeviceTokenRequest and
 * InitializeValidationRequest in; the consent and the token are answered with an empty body.
 * Refusals (unknown device 10024, no user logged in 10023, user validated already 10231, unknown
 * consent 10040, no token 10041) come as HTTP 400 with ErrorCode/ErrorDescription.
 */
public class DeviceAreas {

    private static final List<String> CONSENTS = Arrays.asList("MarketingV1", "MarketingV2", "LPR");

    private final ReplacementServer server;
    private final AppAreas areas;
    /** Per device: the consents given on it, in the order given. */
    private final Map<String, List<String>> consents = new LinkedHashMap<>();
    /** Per device: the token its push messages are sent to. */
    private final Map<String, String> osTokens = new LinkedHashMap<>();
    /** Open MitID validations by their handle: the user to be validated. */
    private final Map<String, Profile> validations = new LinkedHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    DeviceAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    /**
     * The user signs in with MitID on the page of an open validation (the handle at the end of its
     * address): the user is validated from now on. False for an unknown or used validation.
     */
    public boolean signInWithMitId(String address) {
        synchronized (server) {
            Profile profile = validations.remove(address.substring(address.lastIndexOf('=') + 1));
            if (profile == null) {
                return false;
            }
            profile.validated = true;
            return true;
        }
    }

    /**
     * MitID's sign-in page of an open validation: the user signs in ({@link #signInWithMitId}) and
     * the page redirects to the app's MitID address with the result, "success", or "failure" for an
     * unknown or used validation.
     */
    void answerSignInPage(HttpExchange exchange) throws IOException {
        boolean signedIn = signInWithMitId(exchange.getRequestURI().toString());
        exchange.getResponseHeaders().set("Location",
                "okbilistconsumer://mitidvalidation?result=" + (signedIn ? "success" : "failure"));
        ReplacementServer.send(exchange, 302, "");
    }

    /** The consents given on the device, as its description lists them (UserConsent). */
    List<Map<String, Object>> consents(String device) {
        List<Map<String, Object>> given = new ArrayList<>();
        for (String consent : consents.getOrDefault(device, new ArrayList<>())) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("Accepted", true);
            json.put("UserConsentValue", consent);
            given.add(json);
        }
        return given;
    }

    boolean serves(String operation) {
        switch (operation) {
            case "RegisterOkAppUserConsent":
            case "RegisterOsDeviceToken":
            case "InitiateMitIdValidation":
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
            case "RegisterOkAppUserConsent":
                registerConsent(exchange, device, body);
                break;
            case "RegisterOsDeviceToken":
                registerOsToken(exchange, device, body);
                break;
            case "InitiateMitIdValidation":
                initiateValidation(exchange, device);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /** Records a consent given (Accepted) or withdrawn on the device; refused for an unknown consent. */
    private void registerConsent(HttpExchange exchange, String device, JsonNode body) throws IOException {
        String consent = body.path("UserConsentValue").asText("");
        if (!CONSENTS.contains(consent)) {
            areas.refuse(exchange, 10040, "Ukendt samtykke");
            return;
        }
        List<String> given = consents.computeIfAbsent(device, d -> new ArrayList<>());
        given.remove(consent);
        if (body.path("Accepted").asBoolean(false)) {
            given.add(consent);
        }
        ReplacementServer.send(exchange, 200, "{}");
    }

    /** Records the token the device's push messages are sent to (the latest replaces any before). */
    private void registerOsToken(HttpExchange exchange, String device, JsonNode body) throws IOException {
        String token = body.path("osDeviceToken").asText("");
        if (token.isEmpty()) {
            areas.refuse(exchange, 10041, "Token mangler");
            return;
        }
        osTokens.put(device, token);
        ReplacementServer.send(exchange, 200, "{}");
    }

    /**
     * Opens a MitID validation of the user logged in on the device, answered with the address of
     * MitID's sign-in page for it; refused without a user logged in, and for a validated user.
     */
    private void initiateValidation(HttpExchange exchange, String device) throws IOException {
        Profile profile = areas.users.loggedIn(device);
        if (profile == null) {
            areas.refuse(exchange, 10023, "Brugeren er ikke logget ind");
            return;
        }
        if (profile.validated) {
            areas.refuse(exchange, 10231, "Brugeren er allerede valideret");
            return;
        }
        String handle = "mitid-" + next.getAndIncrement();
        validations.put(handle, profile);
        Map<String, Object> initiated = new LinkedHashMap<>();
        initiated.put("MitIdAuthenticationUrl", server.url() + "mitid/validate?handle=" + handle);
        server.sendResult(exchange, "InitiateMitIdValidationResult", initiated);
    }
}
