/*
 * Supplies CameraParkingGuidePresenterImpl instances with no inputs. One shared factory object
 * serves every request, while get() still builds a new presenter on each call.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide;

import dagger.internal.Factory;

public final class CameraParkingGuidePresenterImpl_Factory implements Factory {

    public static final class InstanceHolder {
        static final CameraParkingGuidePresenterImpl_Factory INSTANCE = new CameraParkingGuidePresenterImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static CameraParkingGuidePresenterImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CameraParkingGuidePresenterImpl newInstance() {
        return new CameraParkingGuidePresenterImpl();
    }

    @Override
    public CameraParkingGuidePresenterImpl get() {
        return newInstance();
    }
}
