package dk.brarono.okbilistkit.fake_api.station

import torsaria.flowcomponents.station.wash.WashStatusRequestComponentCreatorInterface
import torsaria.flowcomponents.station.wash.WashStatusRequestComponentInterface

/**
 * Utility class that keeps track on how many times a wash status component has been requested.
 */
public class FakeWashStatusRequestComponentCreator : WashStatusRequestComponentCreatorInterface {
    private var requestCount: Int = 0

    /**
     * The count starts at 0 and rises before use, so the first component gets 1 and the fourth
     * gets 4.
     */
    override fun create(): WashStatusRequestComponentInterface {
        requestCount += 1
        return FakeWashStatusRequestComponent(requestCount)
    }
}
