package app.guide;

/**
 * A guide shown as a card: resource ids of its title, subtitle and illustration, fixed at
 * construction.
 */
public abstract class GuideItem {
    private final int titleRes;
    private final int subtitleRes;
    private final int iconRes;

    public GuideItem(int titleRes, int subtitleRes, int iconRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
