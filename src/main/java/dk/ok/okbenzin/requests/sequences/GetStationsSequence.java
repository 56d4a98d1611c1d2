/*
 * Builds a sequence holding two requests, one for stations and one for other stations, each with
 * its own path; it adds no response handling of its own.
 */
package dk.ok.okbenzin.requests.sequences;

import dk.ok.okbenzin.requests.GetOtherStationsRequest;
import dk.ok.okbenzin.requests.GetStationsRequest;
import dk.brarono.library.network.volley.requests.BaseRequestSequence;

public class GetStationsSequence extends BaseRequestSequence
{
    public GetStationsSequence(String uniquePath, String otherUniquePath)
    {
        super(false);

        // Add request for stations
        _requests.push(new GetStationsRequest(uniquePath));

        // Add request for othersies
        _requests.push(new GetOtherStationsRequest(otherUniquePath));
    }
}
