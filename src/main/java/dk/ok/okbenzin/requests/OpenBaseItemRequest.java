/*
 * Builds the POST that opens a pump or a wash for the current order. Station, target id, card
 * token, PIN, and an optional car name and kilometer count are read from the OrderManager
 * singleton when the request is constructed. The reply is read as OpenBaseItemResult from
 * AabnStanderV2Result.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.OpenBaseItemResult;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenBaseItemRequest extends BaseRequest {

    public OpenBaseItemRequest(String uniqueIdentifier){
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/aabnstanderv2");

        Map<String, Object> body = new HashMap<>();

        // Arguments

        body.put("konceptanlaegsnr", OrderManager.getInstance().getStation().getId());

        // Type 2 opens a pump, anything else a wash.
        int pumpOrWashId;
        // Only the branch taken is dereferenced, so a pump order needs no wash set, and a wash
        // order needs no pump.
        if (OrderManager.getInstance().getType() == 2) {
            pumpOrWashId = OrderManager.getInstance().getPump().getId();
        }
        else {
            pumpOrWashId = OrderManager.getInstance().getWash().getId();
        }

        body.put("standernr", pumpOrWashId);
        body.put("korttoken", OrderManager.getInstance().getCard().getCardToken());
        body.put("pinkode", OrderManager.getInstance().getPin());

        // Only send the car name if it is specified.
        String carName = OrderManager.getInstance().getCarName();
        if (carName != null && carName.length() > 0) {
            body.put("tanketAf", carName);
        }

        int kilometers = OrderManager.getInstance().getKilometers();
        // Zero or negative readings are left out; e.g. type 2 with 0 km sends konceptanlaegsnr,
        // standernr, korttoken and pinkode, plus tanketAf only when a car name exists.
        if (kilometers > 0) {
            body.put("kilometertal", kilometers);
        }

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;

        _elementInResponseToParse = "AabnStanderV2Result";
        _clazz = OpenBaseItemResult.class;
    }
}
