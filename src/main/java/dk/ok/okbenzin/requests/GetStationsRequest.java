/*
 * Same shape as GetOtherStationsRequest, but reads the list under HentKonceptanlaegListeResult;
 * the caller's etag goes to the base request and Volley caching is off.
 */
package dk.ok.okbenzin.requests;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.requests.volley.BaseRequest;

public class GetStationsRequest extends BaseRequest {

    public GetStationsRequest(String etag){
        super("https://fuelservice.example/service/appservice.svc/v1/hentkonceptanlaegliste", etag);

        this._clazz = Station[].class;
        this._elementInResponseToParse = "HentKonceptanlaegListeResult";

        super.setShouldVolleyCache(false);
    }
}
