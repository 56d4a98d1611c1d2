/*
 * Wraps one open request in a request sequence and reports its outcome on the shared bus. A result
 * code of 0 posts a success event with the transaction number and polling interval taken from the
 * result; any other code posts a failure event with that code.
 */
package dk.ok.okbenzin.requests.sequences;

import dk.ok.okbenzin.entities.OpenBaseItemResult;
import dk.ok.okbenzin.entities.otto.OpenFailedEvent;
import dk.ok.okbenzin.entities.otto.OpenSuccessEvent;
import dk.ok.okbenzin.requests.OpenBaseItemRequest;
import dk.brarono.library.network.BusProvider;
import dk.brarono.library.network.volley.requests.BaseRequestSequence;
import dk.brarono.library.network.volley.requests.IRequest;

public class OpenBaseItemSequence extends BaseRequestSequence
{
    public OpenBaseItemSequence(String uniqueIdentifier)
    {
        super(false);

        _requests.push(new OpenBaseItemRequest(uniqueIdentifier));
    }

    @Override
    public void onResponse(IRequest request, String url, Object response, boolean skipCache, boolean notModified)
    {
        if (request instanceof OpenBaseItemRequest) {
            // The cast assumes the response for this request type is an OpenBaseItemResult; any
            // other object throws ClassCastException.
            OpenBaseItemResult result = (OpenBaseItemResult) response;

            // Only 0 counts as success. Codes 1, 2, 3 and any unlisted code share the failure
            // branch, so a new code needs a change here only if it must succeed.
            switch (result.getResult()) {
                case 0:
                    BusProvider.getInstance().post(new OpenSuccessEvent(result.getTransactionNumber(), result.getPollingInterval()));
                    break;

                case 1:
                case 2:
                case 3:
                default:
                    BusProvider.getInstance().post(new OpenFailedEvent(result.getResult()));
            }
        }
    }
}
