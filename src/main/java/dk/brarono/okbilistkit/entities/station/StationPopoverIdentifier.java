/*
 * Subclass of ObserverKey that adds no members, giving station popover observers their own key
 * type.
 */
package dk.brarono.okbilistkit.entities.station;

import app.common.ObserverKey;

public class StationPopoverIdentifier extends ObserverKey {
}
