/*
 * Contract for the five integer resource ids that style one facility.
 */
package app.jalvorio;

public interface FacilityStyle {

    int getTitleRes();

    int getIconRes();

    int getBackgroundRes();

    int getTintRes();

    int getCircleBgRes();
}
