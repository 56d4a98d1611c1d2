/*
 * Maps a card type code to the drawable resource for that card's image.
 */
package dk.ok.okbenzin.constants;

import dk.ok.okbenzin.R;

public class CardType {

	public static final int PRIVATE = 1;
	public static final int BUSINESS = 2;
	public static final int TRUCK_DIESEL = 3;
	
	public static int getResourceId(int cardType)
	{
		int result = 0;
		
		switch(cardType){
		case BUSINESS:
			result = R.drawable.kort_erhverv;
			break;
			
		case TRUCK_DIESEL:
			result = R.drawable.kort_truck_diesel;
			break;
		}
		
		// Zero means no case matched, so PRIVATE and any unknown code, such as 7, both get
		// kort_privat.
		if (result == 0)
		{
			result = R.drawable.kort_privat;
		}
		return result;
	}
}
