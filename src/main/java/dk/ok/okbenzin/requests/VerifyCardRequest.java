/*
 * Builds a POST that fetches a card by its token and reads it as Card from HentKortResult.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class VerifyCardRequest extends BaseRequest {

    public VerifyCardRequest(String cardToken, String uniqueIdentifier){
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/hentkort");

        Map<String, Object> body = new HashMap<>();

        // Arguments

        body.put("korttoken", cardToken);

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;

        // Like RegisterCardRequest, it adds Receipt[], the class GetReceiptsForCardsRequest reads,
        // to the classes to invalidate.
        _clazz = Card.class;
        _elementInResponseToParse = "HentKortResult";

        // Invalidate the receipts.
        _classesToInvalidate.add(Receipt[].class);
    }
}
