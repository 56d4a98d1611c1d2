/*
 * Keeps the app's settings in a SharedPreferences-backed store: a card list held as one JSON
 * string, two comma-separated filter strings, ETags, an installation identifier, a timestamp and
 * flags. Card changes go through removeCard or addCard, which re-read the list, save it, then
 * rebuild the map filter and the main filter from the card types and pass the results to
 * FilterHelper and LocationManager. Each write is applied straight away, so later reads in the
 * same call sequence see it.
 */
package dk.ok.okbenzin.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;

import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean(scope = EBean.Scope.Singleton)
public class PreferenceHelper {

    @Pref
    protected Preferences_ _preferences;
    /**
     * Three hours in milliseconds: 1000*60*60*3 = 10,800,000, which fits in an int before widening
     * to long.
     */
    private final long TIME_BETWEEN_UPDATES = 1000 * 60 * 60 * 3;

    public PreferenceHelper() {
    }

    /**
     * Removing first drops any stored card with the same token, so re-adding a card replaces it
     * instead of duplicating it; the list is then re-read so the removal is reflected.
     */
    public void addCard(Card newCard) {
        removeCard(newCard);
        List<Card> cards = getCards();
        cards.add(newCard);
        save(cards);
        // Update FilterHelper
        setMapFilter();
        setMainFilter();
        // Reads back the string setMapFilter just stored, so this call must follow it.
        FilterHelper.getInstance().setFilterSettings(getFilterSettings());
    }

    public List<Card> getCards() {
        // Serializer returns null when parsing throws, which covers the empty default string, so
        // an unset store yields an empty, mutable list.
        List<Card> cards = (List<Card>) Serializer.getInstance().deserialize(_preferences.cards().get(), new TypeReference<List<Card>>() {});
        if (cards == null) {
            cards = new ArrayList<>();
        }
        return cards;
    }

    public Card getCard(String cardNumber) {
        List<Card> cards = getCards();
        for (Card card : cards) {
            // Spaces are stripped only from the stored number, so the caller must pass the number
            // without spaces; the first match wins and null means none matched.
            if (card.getCardNumber().replace(" ", "").equalsIgnoreCase(cardNumber)) {
                return card;
            }
        }
        return null;
    }

    public void removeCard(Card card) {
        List<Card> cards = getCards();

        // Iterate backwards so removals don't shift the indices still to be visited
        for (int i = cards.size() -1; i >= 0; i--) {
            // Matches on token, ignoring case, and removes every matching entry, not just the
            // first.
            if (cards.get(i).getCardToken().equalsIgnoreCase(card.getCardToken())) {
                cards.remove(i);
            }
        }

        save(cards);
        // Update FilterHelper
        setMapFilter();
        setMainFilter();
        FilterHelper.getInstance().setFilterSettings(getFilterSettings());
    }

    private void save(List<Card> cards) {
        _preferences.edit().cards().put(Serializer.getInstance().serialize(cards)).apply();
    }

    public void setFilterSettings(String filter) {
        _preferences.edit().filterSettings().put(filter).apply();
    }

    public String getFilterSettings() {
        return _preferences.filterSettings().get();
    }

    public String getUniqueIdentifier() {
        return _preferences.uniqueIdentifier().get();
    }

    public void createUniqueIdentifier() {
        // Writes only when no identifier exists, so repeated calls keep the first random UUID.
        if (TextUtils.isEmpty(getUniqueIdentifier())) {
            _preferences.edit().uniqueIdentifier().put(UUID.randomUUID().toString()).apply();
        }
    }

    public String getEtag(int type) {
        // Type 1 selects the stations ETag; any other value selects the other one.
        if (type == 1) {
            return _preferences.stationsEtag().get();
        } else {
            return _preferences.otherStationsEtag().get();
        }
    }

    public void setEtag(int type, String etag) {
        if (type == 1) {
            _preferences.edit().stationsEtag().put(etag).apply();
        } else {
            _preferences.edit().otherStationsEtag().put(etag).apply();
        }
    }

    public void clearEtag() {
        _preferences.stationsEtag().remove();
        _preferences.otherStationsEtag().remove();
    }

    /**
     * Rebuilds filterSettings from the joined card types. Example: cards of types 1 and 3 give
     * "1,3", which lacks "2" but has both, so the filter becomes "1,2"; a lone type 3 gives "2";
     * no cards give "1,2,3".
     */
    private void setMapFilter() {
        List<Integer> filter = new ArrayList<>();
        String cardTypes = getCardTypes();

        if (cardTypes.length() == 0) {
            filter.add(1);
            filter.add(2);
            filter.add(3);
        } else {
            if (cardTypes.contains("2")) {
                // Add everything to the filter settings.
                filter.add(1);
                filter.add(2);
                filter.add(3);
            } else if (cardTypes.contains("1") && cardTypes.contains("3")) {
                filter.add(1);
                filter.add(2);
            } else if (cardTypes.contains("1")) {
                filter.add(1);
            } else if (cardTypes.contains("3")) {
                filter.add(2);
            } else {
                // Fallback - just add everything and hope for the best
                filter.add(1);
                filter.add(2);
                filter.add(3);
            }
        }

        String newFilter = TextUtils.join(",", filter);
        setFilterSettings(newFilter);
    }

    private String getCardTypes() {
        List<Integer> types = new ArrayList<>();
        for (Card card : getCards()) {
            types.add(card.getType());
        }

        // Joins types in stored order; an empty card list gives an empty string.
        return TextUtils.join(",", types);
    }

    /**
     * An empty stored string splits into no parts, giving an empty list; any part that is not an
     * integer makes parseInt throw.
     */
    public List<Integer> getMainFilter() {
        List<Integer> filters = new ArrayList<>();
        for (String s : TextUtils.split(_preferences.mainFilter().get(), ",")) {
            filters.add(Integer.parseInt(s));
        }
        return filters;
    }

    public void setMainFilter() {
        List<Card> cards = getCards();

        // Clearing first lets the adds below rebuild the list from nothing; otherwise entries from
        // the previous value or the "1,2" default would remain.
        _preferences.edit().mainFilter().put("").apply();
        // Set both filters as default
        if (cards.size() == 0) {
            addOrRemoveMainFilter(1);
            addOrRemoveMainFilter(2);
        }

        // Each add reads and rewrites the stored string and skips duplicates, so cards of types 3
        // then 1 leave "2,1"; types outside 1 to 3 add nothing.
        for (Card card : cards) {
            switch (card.getType()) {
                case 1:
                    addOrRemoveMainFilter(1);
                    break;
                case 2:
                    addOrRemoveMainFilter(1);
                    addOrRemoveMainFilter(2);
                    break;
                case 3:
                    addOrRemoveMainFilter(2);
            }
        }

        LocationManager.getInstance().reset();
        LocationManager.getInstance().setMainFilter(getMainFilter());
    }

    public void addOrRemoveMainFilter(int type) {
        addOrRemoveMainFilter(type, true);
    }

    public void addOrRemoveMainFilter(int type, boolean add) {
        List<Integer> filters = getMainFilter();
        if (!add) {
            if (filters.contains(type)) {
                // The Integer cast selects remove(Object); a plain int would be taken as an index.
                filters.remove((Integer)type);
            }
        } else {
            if (!filters.contains(type)) {
                filters.add(type);
            }
        }

        _preferences.edit().mainFilter().put(TextUtils.join(",", filters)).apply();
    }

    private void addFilter(List<Integer> filter, int filterId) {
        if (!filter.contains(filterId)) {
            filter.add(filterId);
        }
    }

    /**
     * True only when at least one card is stored and more than three hours have passed; with the
     * default timestamp of 0, the first check after adding cards is true.
     */
    public boolean shouldUpdateCards() {
        return (getCards().size() != 0 && System.currentTimeMillis() - _preferences.lastCardUpdate().get() > TIME_BETWEEN_UPDATES);
    }

    public void updateTime() {
        _preferences.edit().lastCardUpdate().put(System.currentTimeMillis()).apply();
    }

    public boolean hasShownCreateCardDialog() {
        return _preferences.createCardShown().get();
    }

    public void setCreateCardDialogShown() {
        _preferences.edit().createCardShown().put(true).apply();
    }

    public void setLastUsedCarName(String carName) {
        _preferences.edit().lastUsedCarName().put(carName).apply();
    }

    public String getLastUsedCarName() {
        return _preferences.lastUsedCarName().get();
    }


}
