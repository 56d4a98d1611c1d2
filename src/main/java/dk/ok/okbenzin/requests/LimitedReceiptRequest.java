/*
 * Builds a POST that polls for the receipt of one transaction, identified by station number, card
 * token and transaction number, and reads the reply as a PumpStatus.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.PumpStatus;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class LimitedReceiptRequest extends BaseRequest {

    public LimitedReceiptRequest(String uniqueIdentifier, int transactionNumber, int stationNumber, String cardToken){
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/pollfortankningkvittering");

        Map<String, Object> body = new HashMap<>();

        // Arguments

        body.put("konceptanlaegsnr", stationNumber);
        body.put("korttoken", cardToken);
        // Unlike the order requests, nothing here is read from OrderManager; every value comes in
        // as a parameter.
        body.put("tankningLoebenr", transactionNumber);

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;
        _elementInResponseToParse = "PollForTankningKvitteringResult";
        _clazz = PumpStatus.class;
    }
}
