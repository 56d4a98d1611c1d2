/*
 * Shows one row per saved card, plus buttons that open the card-creation, about and terms screens.
 * The rows are rebuilt in onResume, so a card added or changed elsewhere appears when this screen
 * is shown again. Tapping a row calls back into cardClicked, which opens that card's details.
 */
package dk.ok.okbenzin.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.viewmodels.CardViewModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_settings)
public class Settings extends BaseFragment implements CardViewModel.OnCardClickedListener
{
	@SystemService protected LayoutInflater				_inflater;

	@Bean protected PreferenceHelper	_preferenceHelper;

	@ViewById(R.id.cardsLayout) protected LinearLayout	cardsLayout;

	@Override public void onStart()
	{
		super.onStart();

		_fragmentCallbacks.setActionbarTitle(R.string.actionbar_settings);
	}

	@Override public void onResume()
	{
		super.onResume();

		setContent();
	}

	private void setContent()
	{
		// One view model per stored card, built before the old rows are removed.
		List<CardViewModel> cardViewModels = new ArrayList<>();
		for (Card card : _preferenceHelper.getCards())
		{
			cardViewModels.add(new CardViewModel(this, card));
		}

		// Old rows must go first, or each resume would append a second copy of every card.
		cardsLayout.removeAllViews();

		for (CardViewModel cardViewModel : cardViewModels)
		{
			// Each model supplies its own layout id; the row is inflated without a parent, bound,
			// then added.
			View v = _inflater.inflate(cardViewModel.getLayoutId(), null);
			cardViewModel.bind(v);
			cardsLayout.addView(v);
		}
	}

	@Click(R.id.btnAdd) protected void onAddNewCard()
	{
		_fragmentCallbacks.replaceFragment(CreateCard.newInstance(), true);
	}

	@Click(R.id.btnAbout) protected void onAboutClicked()
	{
		_fragmentCallbacks.replaceFragment(About.newInstance(), true);
	}

	@Click(R.id.btnTerms) protected void onTermsClicked()
	{
		_fragmentCallbacks.replaceFragment(Terms.newInstance(), true);
	}

	@Override public void cardClicked(Card card)
	{
		// Opens details for the tapped card, passing true as the screen buttons above do.
		_fragmentCallbacks.replaceFragment(CardDetails.newInstance(card), true);
	}

	public static Settings newInstance()
	{
		return Settings_.builder().build();
	}
}
