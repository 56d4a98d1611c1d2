/*
 * Builds a POST that registers a card from its number and an authentication string, reading the
 * resulting Card from RegistrerKortResult.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterCardRequest extends BaseRequest {

    public RegisterCardRequest(String uniqueIdentifier, String cardNumber, String authentication) {
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/registrerkort");

        // Arguments

        Map<String, Object> body = new HashMap<>();

        // The same uniqueIdentifier goes into the body as appId and is also passed to setBody.
        body.put("appId", uniqueIdentifier);
        body.put("kortidentifikation", cardNumber);
        body.put("authentication", authentication);

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;

        // Card is the reply type, and the Receipt[] added below is the class
        // GetReceiptsForCardsRequest reads.
        _clazz = Card.class;
        _elementInResponseToParse = "RegistrerKortResult";

        // Invalidate the receipts.
        _classesToInvalidate.add(Receipt[].class);
    }
}
