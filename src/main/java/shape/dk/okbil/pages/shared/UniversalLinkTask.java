/*
 * Deferred universal-link step. Kind 0 completes gift-card activation for an OkCard payload, and
 * any other kind starts card activation on a UniversalLinkHandler payload, so the payload type
 * must match the kind.
 */
package shape.dk.okbil.pages.shared;

import dk.brarono.okdevicekit.entities.OkCard;

public final class UniversalLinkTask implements Runnable {
    public final int kind;
    public final Object payload;

    public UniversalLinkTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                UniversalLinkHandler.completeActivatingGiftCardAction((OkCard) payload);
                break;
            default:
                UniversalLinkHandler.startActivatingCardAction((UniversalLinkHandler) payload);
                break;
        }
    }
}
