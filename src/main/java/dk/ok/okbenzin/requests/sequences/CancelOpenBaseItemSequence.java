/*
 * Wraps a single cancel request in a request sequence and turns its numeric result code into a
 * success or failure event on the shared bus. The constructor queues the request, and onResponse
 * reacts only to responses coming from that request type.
 */
package dk.ok.okbenzin.requests.sequences;

import dk.ok.okbenzin.entities.CancelOpenBaseItemResult;
import dk.ok.okbenzin.entities.otto.CancelFailedEvent;
import dk.ok.okbenzin.entities.otto.CancelSuccessEvent;
import dk.ok.okbenzin.requests.CancelOpenBaseItemRequest;
import dk.brarono.library.network.BusProvider;
import dk.brarono.library.network.volley.requests.BaseRequestSequence;
import dk.brarono.library.network.volley.requests.IRequest;

public class CancelOpenBaseItemSequence extends BaseRequestSequence
{
    public CancelOpenBaseItemSequence(String uniqueIdentifier)
    {
        super(false);

        _requests.push(new CancelOpenBaseItemRequest(uniqueIdentifier));
    }

    @Override
    public void onResponse(IRequest request, String url, Object response, boolean skipCache, boolean notModified)
    {
        if (request instanceof CancelOpenBaseItemRequest) {
            // The cast assumes the response for this request type is a CancelOpenBaseItemResult;
            // any other object throws ClassCastException.
            CancelOpenBaseItemResult result = (CancelOpenBaseItemResult) response;

            // Codes 0 and 1 both count as success. Every other code, including 4, posts a failure
            // event that carries the code, so subscribers can tell the reasons apart.
            switch (result.getResult()) {
                case 0:
                case 1:
                    BusProvider.getInstance().post(new CancelSuccessEvent());
                    break;

                case 4:
                default:
                    BusProvider.getInstance().post(new CancelFailedEvent(result.getResult()));
            }
        }
    }
}
