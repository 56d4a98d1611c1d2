/*
 * Holds the fixed base URL for the app's service requests.
 */
package dk.ok.okbenzin;

public class AppSettings {

    // Paths:
    public static final String BASE_URL = "https://fuelapp.example/service/appservice.svc/v1/";

}
