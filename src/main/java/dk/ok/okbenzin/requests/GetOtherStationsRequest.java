/*
 * Builds the request for the station list under HentKonkurrentAnlaegListeResult, passing the
 * caller's etag to the base request and turning off Volley caching.
 */
package dk.ok.okbenzin.requests;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.requests.volley.BaseRequest;

public class GetOtherStationsRequest extends BaseRequest {

    public GetOtherStationsRequest(String etag){
        super("https://fuelservice.example/service/appservice.svc/v1/HentKonkurrentAnlaegListe", etag);

        this._clazz = Station[].class;
        this._elementInResponseToParse = "HentKonkurrentAnlaegListeResult";

        super.setShouldVolleyCache(false);
    }
}
