/*
 * Named groups of R.id ints, each constant holding one; getViewIds from ViewIdGroupBase returns
 * the array as given.
 */
package app.coroutines;

import dk.ok.android.obrono.R;

public final class CardsViewIdGroup extends ViewIdGroupBase {
	public CardsViewIdGroup(int[] viewIds) {
		super(viewIds);
	}

	public static final CardsViewIdGroup PAYMENT_CARDS =
			new CardsViewIdGroup(new int[]{R.id.list_paymentcards});
	public static final CardsViewIdGroup LOADING =
			new CardsViewIdGroup(new int[]{R.id.view_loading});
}
