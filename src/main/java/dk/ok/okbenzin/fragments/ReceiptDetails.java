/*
 * Shows one receipt in a fixed layout and returns to the main screen when the done button is
 * pressed. newInstance stores the Receipt as a parcelable argument under BUNDLE_RECEIPT. On every
 * start, onStart reads it back and calls setContent. setContent first fills rows according to the
 * receipt type, then fills the shared date, address, totals, VAT, card and city rows. The view
 * fields must already be bound when onStart runs, because setContent writes to them directly.
 */
package dk.ok.okbenzin.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.phrase.Phrase;

import dk.ok.okbenzin.MainActivity_;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.Receipt;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.StringHelper;

import java.util.Date;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_receipt_details)
public class ReceiptDetails extends BaseFragment
{
	/**
	 * Key shared by newInstance, which writes the receipt, and onStart, which reads it; if the two
	 * used different keys, onStart would get null.
	 */
	private static String BUNDLE_RECEIPT = "bundle_receipt";
	/**
	 * Set to true at the start of every setContent call; while it is true, the block after the
	 * type switch hides the pump, price, net and VAT rows and moves the liters row down.
	 */
	private boolean _isReceiptLimited;

	@Bean protected PreferenceHelper  _preferenceHelper;

	@ViewById(R.id.name) protected TextView		    name;
	@ViewById(R.id.address) protected TextView	    address;
	@ViewById(R.id.city) protected TextView		    city;
	@ViewById(R.id.date) protected TextView		    date;
	@ViewById(R.id.pump) protected TextView		    pump;
	@ViewById(R.id.gasType) protected TextView		gasType;
	@ViewById(R.id.literTitle) protected TextView	literTitle;
	@ViewById(R.id.liters) protected TextView		liters;
	@ViewById(R.id.priceTitle) protected TextView	priceTitle;
	@ViewById(R.id.price) protected TextView		price;
	@ViewById(R.id.totalPrice) protected TextView totalPrice;
	@ViewById(R.id.vat) protected TextView              vat;
	@ViewById(R.id.totalPriceWithVat) protected TextView totalPriceWithVat;
	@ViewById(R.id.cardNumber) protected TextView	    cardNumber;
	@ViewById(R.id.cardName) protected TextView		cardName;
	@ViewById(R.id.literLayout) protected FrameLayout	literLayout;
	@ViewById(R.id.pumpLayout) protected FrameLayout	pumpLayout;
	@ViewById(R.id.priceLayout) protected FrameLayout	priceLayout;
	@ViewById(R.id.withoutVatLayout) protected FrameLayout withoutVatLayout;
	@ViewById(R.id.vatLayout) protected FrameLayout	vatLayout;

	/**
	 * The receipt being shown, replaced from the arguments on each onStart.
	 */
	private Receipt _receipt;

	@Override public void onStart()
	{
		super.onStart();

		_fragmentCallbacks.setActionbarTitle(R.string.actionbar_receipt_details);
		// Because this runs on every start, coming back to the screen refills the views from the
		// same argument bundle.
		_receipt = getArguments().getParcelable(BUNDLE_RECEIPT);

		setContent();
	}

	private void setContent()
	{
		_isReceiptLimited = true;

		String currency = _receipt.getCurrency();

		// Type 1 fills name, city and liters; types 2 and 3 put the product in the name row and
		// hide the station and fuel rows; any other type sets none of these and keeps the layout's
		// defaults.
		switch (_receipt.getType())
		{
			case 1:
				name.setText(_receipt.getName());
				city.setText(_receipt.getZipCity());
				// Phrase replaces the {liters} key in the string resource; the resource and the
				// keys put here must match, as Phrase rejects missing or unused keys.
				liters.setText(Phrase.from(getActivity(), R.string.receipt_details_liters)
					.put("liters", _receipt.getAmount())
					.format());

				if (!_isReceiptLimited)
				{
					pump.setText(_receipt.getPump());
					gasType.setText(_receipt.getProduct());
					price.setText(Phrase.from(getActivity(), R.string.receipt_details_price)
						.put("currency", currency)
						.put("price_per_liter", _receipt.getPricePerUnit())
						.format());

					if (TextUtils.isEmpty(_receipt.getName()))
						name.setVisibility(View.GONE);
				}
				break;

			case 2:
			case 3:
				name.setText(_receipt.getProduct());
				pumpLayout.setVisibility(View.GONE);
				address.setVisibility(View.GONE);
				city.setVisibility(View.GONE);
				pump.setVisibility(View.GONE);
				gasType.setVisibility(View.GONE);
				literTitle.setVisibility(View.GONE);
				liters.setVisibility(View.GONE);
				priceTitle.setVisibility(View.GONE);
				price.setVisibility(View.GONE);
				break;
		}

		if (_isReceiptLimited)
		{
			// The cast requires literLayout to sit in a LinearLayout; only the top margin changes,
			// to 50 pixels because setMargins takes pixels, while the other margins are copied
			// from the current params.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) literLayout.getLayoutParams();
			params.setMargins(params.leftMargin, 50, params.rightMargin, params.bottomMargin);

			// Setting the params again makes the layout apply the changed margin.
			literLayout.setLayoutParams(params);
			pumpLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
			withoutVatLayout.setVisibility(View.GONE);
			vatLayout.setVisibility(View.GONE);
		}

		// Each shared row below is written only when its values are non-null; otherwise the text
		// from the layout stays.
		Date receiptDate = _receipt.getDate();
		if (receiptDate != null)
			date.setText(StringHelper.getInstance().getDateWithLongMonthString(receiptDate));

		String receiptAddress = _receipt.getAddress();
		if (receiptAddress != null)
			address.setText(receiptAddress);

		String totalPriceNoVat = _receipt.getTotalPriceNoVat();
		// The net total needs both the amount and the currency before it is shown.
		if (totalPriceNoVat != null && currency != null)
		{
			totalPrice.setText(Phrase.from(getActivity(), R.string.receipt_details_netto)
				.put("currency", currency)
				.put("price", totalPriceNoVat)
				.format());
		}

		String vatString = _receipt.getVat();
		String salesTax = _receipt.getSalesTax();
		// The VAT line is only written when vat, sales tax and currency are all present.
		if (vatString != null && salesTax != null && currency != null)
		{
			vat.setText(Phrase.from(getActivity(), R.string.receipt_details_vat)
				.put("currency", currency)
				.put("vat", vatString)
				.put("sales_tax", salesTax)
				.format());
		}

		String totalPriceWithVatString = _receipt.getTotalPriceWithVat();

		if (currency != null && totalPriceWithVatString != null)
		{
			// With currency "DKK" and total "412,50" the text is "DKK 412,50" (10 chars); indices
			// 0 to 3 are drawn at half size, and 3 to 10, including the space, at normal size.
			SpannableString span = new SpannableString(currency + " " + totalPriceWithVatString);
			span.setSpan(new RelativeSizeSpan(0.5f), 0, currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new RelativeSizeSpan(1.0f), currency.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalPriceWithVat.setText(span);
		}

		// The card is looked up in the stored preferences by the receipt's card number; its name
		// row is hidden when the card has no text.
		Card card = _preferenceHelper.getCard(_receipt.getCardNumber());
		if (TextUtils.isEmpty(card.getText()))
			cardName.setVisibility(View.GONE);
		else
			cardName.setText(card.getText());

		cardNumber.setText(StringHelper.getInstance().formatCardNumber(card.getCardNumber(), false));

		// Only a non-null but empty zip/city hides the city row; null leaves its visibility
		// unchanged.
		String receiptCity = _receipt.getZipCity();
		if (receiptCity != null)
		{
			if (TextUtils.isEmpty(receiptCity))
				city.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds through ReceiptDetails_ so injection and view binding happen, then replaces the
	 * builder's empty arguments with a bundle holding the receipt.
	 */
	public static ReceiptDetails newInstance(Receipt receipt)
	{
		ReceiptDetails fragment = ReceiptDetails_.builder().build();
		Bundle bundle = new Bundle();
		bundle.putParcelable(BUNDLE_RECEIPT, receipt);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes the activities above MainActivity_ if it is already in the
	 * task, instead of stacking a new copy on top.
	 */
	@Click(R.id.btnDone) protected void onDoneClicked()
	{
		Intent intent = MainActivity_.intent(getActivity()).get();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		_fragmentCallbacks.launchActivity(intent);
	}
}
