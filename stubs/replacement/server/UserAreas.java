package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.server.ReplacementServer.IssuedCard;

/**
 * Stand-in for the OK service's user profiles, part of {@link ReplacementServer} (served under
 * "appservice" by {@link AppAreas}), from the users seeded here:
 * - hentlogindtypeV2 tells how an e-mail address logs in (1 no profile yet: create one, 2 with its
 *   password, 3 a profile without a password yet: one is chosen from an e-mailed link);
 * - logind checks the profile's password and logs the user in on the device that asks: it gets a
 *   new login token, and from then on the device's description (HentDeviceOpsaetning) carries the
 *   user, the OK cards of the user's credit agreement and the user's sponsor club;
 * - logud ends the login of a token; the device no longer carries the user;
 * - opretbruger creates a profile for a new e-mail address (a password of eight characters with a digit)
 *   and logs it in, without an address yet;
 * - initiatepasswordchange e-mails a link to a new password (its token: {@link #resetToken}), and
 *   ChangePassword sets the new password of the link's profile, once;
 * - OpretNyKunde registers a profile's customer address (by its e-mail), answered with a status code;
 * - sletprofil deletes the profile logged in on the device (status 1).
 * A test may require a profile to validate with MitID ({@link #requireValidation}): the user then
 * reads as not validated and validation as required until signed in on MitID's page.
 * While a user is logged in on a device, the sponsor club the app saves for the device
 * (OpdaterDeviceOpsaetning, {@link AppAreas}) is the user's.
 * Bodies are kotlinx's (SerialName): LoginRequest, LoginTypeRequest, LogoutRequest,
 * CreateUserRequest, InitiatePasswordChangeRequest, ChangePasswordRequest, RegisterAddressRequest
 * and DeleteUserRequest in; User, UserAddress and CreditAgreement out. Refusals (unknown e-mail
 * 10144, wrong password 10145, unknown or ended login 10023, unknown device 10024, invalid e-mail
 * 10126, taken e-mail 10125, weak password 10223, invalid new-password link 10150) come as HTTP 400
 * with ErrorCode/ErrorDescription; OpretNyKunde's as its status code.
 */
public class UserAreas {

    private final ReplacementServer server;
    private final AppAreas areas;
    /** The profiles by e-mail address (lower case). */
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    /** The logins running: the user of each login token. */
    private final Map<String, Profile> logins = new LinkedHashMap<>();
    /** Per device: the login token of the user logged in on it. */
    private final Map<String, String> deviceLogins = new LinkedHashMap<>();
    private final AtomicInteger nextLogin = new AtomicInteger(1);
    private final AtomicInteger nextProfile = new AtomicInteger(3101);

    /** A user's profile: login, name, address, and what the profile holds beyond the device's. */
    public static class Profile {
        public final int number;
        public final String email;
        public final String name;
        /** The password, or null until one is chosen from an e-mailed link. */
        String password;
        /** The customer address (street and number, zip code); none until it is registered. */
        String street;
        Integer zip;
        /** Whether the user is validated with MitID ({@link DeviceAreas}). */
        public boolean validated;
        /** Whether the user must validate with MitID (ErValideringPaakraevet): see {@link UserAreas#requireValidation}. */
        boolean validationRequired;
        /** The token of the new-password link last e-mailed to the user, or null. */
        String resetToken;
        /** The sponsor club the user supports, or null. */
        public Integer sponsorClub;
        /** The credit agreement's customer name and its OK cards (none without an agreement). */
        final String agreement;
        final List<IssuedCard> agreementCards = new ArrayList<>();

        Profile(int number, String email, String password, String name, String street, Integer zip,
                boolean validated, String agreement) {
            this.number = number;
            this.email = email;
            this.password = password;
            this.name = name;
            this.street = street;
            this.zip = zip;
            this.validated = validated;
            this.agreement = agreement;
        }
    }

    UserAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
        Profile mette = profile(new Profile(3001, "mette.hansen@example.dk", "Tankstop24", "Mette Hansen",
                "Istedgade 12", 1650, true, "Hansen Transport ApS"));
        mette.sponsorClub = 561001;
        // The agreement's card is issued like the others, registered to the agreement from the start.
        IssuedCard company = new IssuedCard("7099300130013001", "30013001", "2580");
        company.text = "Firmabil";
        company.email = mette.email;
        server.cardsByNumber.put(company.number, company);
        server.registeredToken(company.number);
        mette.agreementCards.add(company);
        profile(new Profile(3002, "jonas.nielsen@example.dk", "Vask2Bil", "Jonas Nielsen",
                "Randersvej 150", 8200, false, null));
        // A customer from before the app's profiles: no password yet, one is chosen from an e-mailed link.
        profile(new Profile(3003, "karen.poulsen@example.dk", null, "Karen Poulsen",
                "Svendborgvej 40", 5260, true, null));
    }

    private Profile profile(Profile profile) {
        profiles.put(profile.email, profile);
        return profile;
    }

    /** The profile with that e-mail address (any case), or null. */
    public Profile profile(String email) {
        synchronized (server) {
            return profiles.get(email.trim().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * From now on the profile must validate with MitID (ErValideringPaakraevet): it reads as not
     * validated until the user signs in on MitID's page ({@link DeviceAreas#signInWithMitId}).
     */
    public void requireValidation(String email) {
        synchronized (server) {
            Profile profile = profile(email);
            profile.validationRequired = true;
            profile.validated = false;
        }
    }

    /** The user logged in on the device, or null. */
    public Profile loggedIn(String device) {
        synchronized (server) {
            String token = deviceLogins.get(device);
            return token == null ? null : logins.get(token);
        }
    }

    /** The user who logged in last and is still logged in on a device, or null. */
    public Profile lastLoggedIn() {
        synchronized (server) {
            Profile last = null;
            for (Map.Entry<String, Profile> login : logins.entrySet()) {
                if (deviceLogins.containsValue(login.getKey())) {
                    last = login.getValue();
                }
            }
            return last;
        }
    }

    boolean serves(String operation) {
        switch (operation) {
            case "hentlogindtypeV2":
            case "logind":
            case "logud":
            case "opretbruger":
            case "initiatepasswordchange":
            case "ChangePassword":
            case "OpretNyKunde":
            case "sletprofil":
                return true;
            default:
                return false;
        }
    }

    void answer(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        switch (operation) {
            case "hentlogindtypeV2":
                loginType(exchange, body);
                break;
            case "logind":
                login(exchange, body);
                break;
            case "logud":
                logout(exchange, body);
                break;
            case "opretbruger":
                createProfile(exchange, body);
                break;
            case "initiatepasswordchange":
                requestNewPassword(exchange, body);
                break;
            case "ChangePassword":
                changePassword(exchange, body);
                break;
            case "OpretNyKunde":
                registerAddress(exchange, body);
                break;
            case "sletprofil":
                deleteProfile(exchange, body);
                break;
            default:
                ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        }
    }

    /**
     * 2 (log in with the password) for an address with a profile, 3 (choose a password from an
     * e-mailed link) for a profile without a password yet, 1 (create a profile) for any other.
     */
    private void loginType(HttpExchange exchange, JsonNode body) throws IOException {
        Profile profile = profile(body.path("emailadresse").asText(""));
        int type = profile == null ? 1 : profile.password == null ? 3 : 2;
        server.sendResult(exchange, "HentLogIndTypeV2Result", type);
    }

    /**
     * Logs the profile in on the device when the password is its own: a new login token, and the
     * user (User) in the answer and in the device's description from now on.
     */
    private void login(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        Profile profile = profile(body.path("emailadresse").asText(""));
        if (!areas.knows(device)) {
            areas.refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        if (profile == null) {
            areas.refuse(exchange, 10144, "Der findes ingen profil med den e-mailadresse");
            return;
        }
        if (profile.password == null || !profile.password.equals(body.path("kodeord").asText())) {
            areas.refuse(exchange, 10145, "Forkert adgangskode");
            return;
        }
        server.sendResult(exchange, "LogIndResult", user(profile, logIn(device, profile)));
    }

    /** Logs the profile in on the device, ending the device's earlier login; gives the new login token. */
    private String logIn(String device, Profile profile) {
        String previous = deviceLogins.get(device);
        if (previous != null) {
            logins.remove(previous);
        }
        String token = "LT-" + profile.number + "-" + nextLogin.getAndIncrement();
        logins.put(token, profile);
        deviceLogins.put(device, token);
        return token;
    }

    /**
     * Creates a profile for a new e-mail address with a name and a password of at least eight
     * characters with a digit, and logs it in on the device (User, without an address yet).
     */
    private void createProfile(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        String email = body.path("emailadresse").asText("").trim().toLowerCase(Locale.ROOT);
        String name = body.path("navn").asText("").trim();
        String password = body.path("kodeord").asText("");
        if (!areas.knows(device)) {
            areas.refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || name.isEmpty()) {
            areas.refuse(exchange, 10126, "E-mailadressen er ikke gyldig");
            return;
        }
        if (profiles.containsKey(email)) {
            areas.refuse(exchange, 10125, "Der findes allerede en profil med den e-mailadresse");
            return;
        }
        if (!strong(password)) {
            areas.refuse(exchange, 10223, "Adgangskoden skal have mindst 8 tegn og et tal");
            return;
        }
        Profile profile = profile(new Profile(nextProfile.getAndIncrement(), email, password, name,
                null, null, false, null));
        server.sendResult(exchange, "OpretBrugerResult", user(profile, logIn(device, profile)));
    }

    /** Whether a password is one the profiles accept: at least eight characters, one of them a digit. */
    private static boolean strong(String password) {
        return password.length() >= 8 && password.chars().anyMatch(Character::isDigit);
    }

    /**
     * E-mails the profile a link to choose a new password: its token replaces any earlier one (the
     * e-mail can't be had here: a test reads the token with {@link #resetToken}).
     */
    private void requestNewPassword(HttpExchange exchange, JsonNode body) throws IOException {
        Profile profile = profile(body.path("email").asText(""));
        if (profile == null) {
            areas.refuse(exchange, 10144, "Der findes ingen profil med den e-mailadresse");
            return;
        }
        profile.resetToken = "PW-" + profile.number + "-" + nextLogin.getAndIncrement();
        ReplacementServer.send(exchange, 200, "");
    }

    /** The token of the new-password link last e-mailed to the profile, or null. */
    public String resetToken(String email) {
        synchronized (server) {
            Profile profile = profile(email);
            return profile == null ? null : profile.resetToken;
        }
    }

    /** Sets the new password of the profile whose link carries the token; the link works once. */
    private void changePassword(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("token").asText("");
        Profile profile = profiles.values().stream()
                .filter(p -> token.equals(p.resetToken)).findFirst().orElse(null);
        if (profile == null) {
            areas.refuse(exchange, 10150, "Linket til ny adgangskode er ikke gyldigt");
            return;
        }
        String password = body.path("newPassword").asText("");
        if (!strong(password)) {
            areas.refuse(exchange, 10223, "Adgangskoden skal have mindst 8 tegn og et tal");
            return;
        }
        profile.password = password;
        profile.resetToken = null;
        ReplacementServer.send(exchange, 200, "");
    }

    /**
     * Registers the customer address of the profile with that e-mail (street and number, a Danish
     * zip code); the status code is 0, or the refusal's code (10144 no such profile, 10161 no such
     * zip code).
     */
    private void registerAddress(HttpExchange exchange, JsonNode body) throws IOException {
        Profile profile = profile(body.path("kundeEmailadresse").asText(""));
        String street = body.path("kundeAdresseVejnavnOgHusnr").asText("").trim();
        int zip = body.path("kundeAdressePostnr").asInt();
        int status = 0;
        if (profile == null) {
            status = 10144;
        } else if (zip < 1000 || zip > 9999 || street.isEmpty()) {
            status = 10161;
        } else {
            profile.street = street;
            profile.zip = zip;
        }
        server.sendResult(exchange, "OpretNyKundeResult", Collections.singletonMap("Statuskode", status));
    }

    /**
     * Deletes the profile logged in on the device and ends its logins; answered with the device,
     * now without a user, and status 1 (deleted; the app reads 2 as deleted with other OK accounts
     * of the customer left, which none of the seeded profiles has). 10023 when no one is logged in
     * there.
     */
    private void deleteProfile(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        Profile profile = loggedIn(device);
        if (profile == null) {
            areas.refuse(exchange, 10023, "Logind er udløbet");
            return;
        }
        profiles.remove(profile.email);
        logins.values().removeIf(profile::equals);
        deviceLogins.values().removeIf(token -> !logins.containsKey(token));
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("StatusMessage", "Profilen er slettet");
        status.put("StatusCode", 1);
        Map<String, Object> deleted = new LinkedHashMap<>();
        deleted.put("DeviceOpsaetning", areas.device(device));
        deleted.put("Status", status);
        server.sendResult(exchange, "SletProfilResult", deleted);
    }

    /** Ends the token's login (10023 when it is unknown or already ended); its device is logged out. */
    private void logout(HttpExchange exchange, JsonNode body) throws IOException {
        String token = body.path("logIndToken").asText("");
        if (logins.remove(token) == null) {
            areas.refuse(exchange, 10023, "Logind er udløbet");
            return;
        }
        deviceLogins.values().removeIf(token::equals);
        ReplacementServer.send(exchange, 200, "{}");
    }

    /** The device on which the user whose credit agreement holds the card is logged in, or null. */
    String deviceWithAgreementCard(String token) {
        for (Map.Entry<String, String> login : deviceLogins.entrySet()) {
            Profile profile = logins.get(login.getValue());
            if (profile != null && profile.agreementCards.stream().anyMatch(c -> token.equals(c.token))) {
                return login.getKey();
            }
        }
        return null;
    }

    /**
     * Makes the club (or none) the sponsor club of the user logged in on the device; false when no
     * one is logged in there.
     */
    boolean chooseSponsorClub(String device, Integer club) {
        Profile profile = loggedIn(device);
        if (profile == null) {
            return false;
        }
        profile.sponsorClub = club;
        return true;
    }

    /**
     * Adds the logged-in user to the device's description (Device): the user, the credit agreement
     * with its OK cards, and the user's sponsor club; nothing while no one is logged in on it.
     */
    void describe(String device, Map<String, Object> json) {
        String token = deviceLogins.get(device);
        Profile profile = token == null ? null : logins.get(token);
        if (profile == null) {
            return;
        }
        json.put("Bruger", user(profile, token));
        if (profile.agreement != null) {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (IssuedCard card : profile.agreementCards) {
                // The agreement's cards draw on the customer's account, numbered as the customer.
                Map<String, Object> described = areas.payments.okCard(card);
                described.put("KortKontonr", profile.number);
                cards.add(described);
            }
            Map<String, Object> agreement = new LinkedHashMap<>();
            agreement.put("KundeBrugerNavn", profile.agreement);
            agreement.put("OkKortListe", cards);
            json.put("BrugerKundeListe", Collections.singletonList(agreement));
        }
        json.put("Sponsoraftalenr", profile.sponsorClub);
    }

    /** The user as the OK service describes it (User, with its UserAddress once it has one). */
    private static Map<String, Object> user(Profile profile, String token) {
        Map<String, Object> address = null;
        if (profile.street != null) {
            address = new LinkedHashMap<>();
            address.put("KundeNavn", profile.name);
            address.put("KundeEmailadresse", profile.email);
            address.put("KundeAdresseVejnavnOgHusnr", profile.street);
            address.put("KundeAdressePostnr", profile.zip);
            address.put("ErKundeAdresseRegistreret", true);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("Emailadresse", profile.email);
        user.put("Navn", profile.name);
        user.put("LogIndToken", token);
        user.put("KundeAdresse", address);
        user.put("ErValideret", profile.validated);
        user.put("ErValideringPaakraevet", profile.validationRequired);
        user.put("Brugernr", profile.number);
        return user;
    }
}
