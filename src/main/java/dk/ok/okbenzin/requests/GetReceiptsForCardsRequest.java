/*
 * Builds a POST asking for the receipts of several cards at once, sending only their tokens and
 * reading the reply as Receipt[] from HentKortkoebListeResult.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetReceiptsForCardsRequest extends BaseRequest {

    public GetReceiptsForCardsRequest(String uniqueIdentifier, List<Card> cards) {
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/hentkortkoebliste");

        // Arguments

        List<String> cardTokens = new ArrayList<>();
        // Tokens keep the list's order and any duplicates; an empty card list sends an empty
        // korttokenListe.
        for (Card card : cards) {
            cardTokens.add(card.getCardToken());
        }

        Map<String, Object> body = new HashMap<>();

        body.put("korttokenListe", cardTokens);

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;

        _elementInResponseToParse = "HentKortkoebListeResult";
        // RegisterCardRequest and VerifyCardRequest name this same Receipt[] class for
        // invalidation.
        _clazz = Receipt[].class;
    }
}
