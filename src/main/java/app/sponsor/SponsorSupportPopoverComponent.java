/*
 * Component tied to a sponsor support popover page and an index; when it is built it takes two
 * dependencies from the application component, which ServiceLocator returns.
 */
package app.sponsor;

import dk.brarono.componentkit3.Component;
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorSupportPopoverPageComponent;

import app.di2.AppComponent;

import app.wash.api.VelteTecCardDefaults;
import app.wash.api.ServiceLocator;

import dialogs.DialogFactory;
import dialogs.DialogFactory2;

public final class SponsorSupportPopoverComponent extends Component {
    public final SponsorSupportPopoverPageComponent sponsorSupportPopover;

    public final int index;

    public final DialogFactory2 settings;

    public final DialogFactory session;

    public static final SponsorSupportPopoverCompanion Companion = new SponsorSupportPopoverCompanion();

    public SponsorSupportPopoverComponent(SponsorSupportPopoverPageComponent sponsorSupportPopover, int index) {
        super();
        this.sponsorSupportPopover = sponsorSupportPopover;
        this.index = index;
        // Only the class object of the VelteTecCardDefaults companion is loaded here; its result
        // is discarded.
        VelteTecCardDefaults.Companion.getClass();
        AppComponent value =
                (ServiceLocator.getComponent());
        // The field named settings holds the new object that createSessionComponent returns.
        this.settings = value.createSessionComponent();
        AppComponent value2 =
                (ServiceLocator.getComponent());
        // The field named session holds the object from getAppStateComponent, on a second lookup
        // through ServiceLocator.
        this.session = value2.getAppStateComponent();
    }
}
