/*
 * State that keeps one JalvoRioDrareRaData; the SearchCleared argument is accepted but not stored.
 */
package app.jalvorio;

public final class SearchResult extends JalvoRioState {

    public final JalvoRioDrareRaData result;

    public SearchResult(SearchCleared searchCleared, JalvoRioDrareRaData jalvoRioDrareRaData) {
        this.result = jalvoRioDrareRaData;
    }
}
