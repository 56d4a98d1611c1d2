/*
 * Two-argument callback that compares two SponsorClub objects by name, using the collator held by
 * a SponsorClubSelectionViewModel, and returns the result boxed as an Integer.
 */
package app.sponsor;

import dk.brarono.okdevicekit.entities.SponsorClub;

import kotlin.jvm.functions.Function2;

public final class SponsorClubComparator implements Function2 {
    public final SponsorClubSelectionViewModel sorter;

    public final int sortMode;

    public SponsorClubComparator(SponsorClubSelectionViewModel sorter, int sortMode) {
        this.sortMode = sortMode;
        this.sorter = sorter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.sortMode;
        // These casts throw ClassCastException if either argument is not a SponsorClub.
        SponsorClub a = (SponsorClub) p1;
        SponsorClub b = (SponsorClub) p2;
        // All four branches run the same collator comparison, so the result does not depend on
        // sortMode; a negative value means a's name sorts before b's.
        switch (mode) {
            case 2:
                SponsorClubSelectionViewModel sorter = this.sorter;
                return Integer.valueOf(sorter.getCollator().compare(a.getName(), b.getName()));
            case 0:
                SponsorClubSelectionViewModel sorter2 = this.sorter;
                return Integer.valueOf(sorter2.getCollator().compare(a.getName(), b.getName()));
            case 1:
                SponsorClubSelectionViewModel sorter3 = this.sorter;
                return Integer.valueOf(sorter3.getCollator().compare(a.getName(), b.getName()));
            default:
                SponsorClubSelectionViewModel sorter4 = this.sorter;
                return Integer.valueOf(sorter4.getCollator().compare(a.getName(), b.getName()));
        }
    }
}
