/*
 * Builds a POST that cancels the open pump of the current order, taking station, pump, card token
 * and PIN from the OrderManager singleton at construction.
 */
package dk.ok.okbenzin.requests;

import com.android.volley.Request;

import dk.ok.okbenzin.entities.CancelOpenBaseItemResult;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.requests.volley.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class CancelOpenBaseItemRequest extends BaseRequest {

    public CancelOpenBaseItemRequest(String uniqueIdentifier) {
        super(Request.Method.POST, "https://fuelservice.example/service/appservice.svc/v1/annulleraabnstander");

        Map<String, Object> body = new HashMap<>();

        // Arguments

        body.put("konceptanlaegsnr", OrderManager.getInstance().getStation().getId());
        // All values are read now, so OrderManager must already hold a station, pump and card, and
        // later changes to the order do not reach this request. Unlike OpenBaseItemRequest, it
        // sends the pump id, never a wash id.
        body.put("standernr", OrderManager.getInstance().getPump().getId());
        body.put("korttoken", OrderManager.getInstance().getCard().getCardToken());
        body.put("pinkode", OrderManager.getInstance().getPin());

        setBody(body, uniqueIdentifier);

        // Not making sense to cache this stuff. Sending it every time.
        _shouldCache = false;

        // The reply is typed as CancelOpenBaseItemResult, and no element to parse is named here.
        _clazz = CancelOpenBaseItemResult.class;
    }
}
