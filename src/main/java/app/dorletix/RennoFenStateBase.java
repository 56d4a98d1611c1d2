package app.dorletix;

import dk.brarono.evcharging.home.entities.RennoFenReceipt;

import app.evcharging.model.EVIdentifier;

public abstract class RennoFenStateBase {
    public final EVIdentifier subtitleFlow;
    public final String name;
    public final EVIdentifier titleFlow;
    public final int index;
    public final String title;
    public final String subtitle;

    /**
     * Only name comes from the caller. Title and subtitle are empty, both identifiers wrap empty
     * strings, and index is -1.
     */
    public RennoFenStateBase(String name) {
        super();
        this.name = name;
        EVIdentifier identifier = new EVIdentifier("");
        this.titleFlow = identifier;
        identifier = new EVIdentifier("");
        this.subtitleFlow = identifier;
        this.index = -1;
        this.title = "";
        this.subtitle = "";
    }

    public EVIdentifier getSubtitleFlow() {
        return this.subtitleFlow;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * This always returns null here.
     */
    public RennoFenReceipt getReceipt() {
        return null;
    }

    public EVIdentifier getTitleFlow() {
        return this.titleFlow;
    }

    public String getTitle() {
        return this.title;
    }
}
