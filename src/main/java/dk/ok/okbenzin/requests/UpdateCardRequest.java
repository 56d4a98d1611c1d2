/*
 * Builds a POST that saves a card's text and receipt email address under its token, reading the
 * updated Card from OpdaterKortResult.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateCardRequest extends BaseRequest {

    /**
     * Takes the card before the identifier, the reverse of the other request constructors here.
     */
    public UpdateCardRequest(Card card, String uniqueIdentifier){
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/opdaterkort");

        Map<String, Object> body = new HashMap<>();

        // Arguments

        body.put("korttoken", card.getCardToken());
        body.put("korttekst", card.getText());
        body.put("tankkvitteringEmailadresse", card.getEmail());

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;

        // Unlike RegisterCardRequest and VerifyCardRequest, no receipt lists are named for
        // invalidation.
        _clazz = Card.class;
        _elementInResponseToParse = "OpdaterKortResult";
    }
}
