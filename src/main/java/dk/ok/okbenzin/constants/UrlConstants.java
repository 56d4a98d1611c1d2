/*
 * Fixed addresses: two web pages with tracking query parameters, and JSON service endpoints under
 * one shared base path with a v1 version segment.
 */
package dk.ok.okbenzin.constants;

public class UrlConstants {
	/**
	 * Both page addresses already carry percent-encoded query strings, so any added parameter must
	 * be joined with & rather than ?.
	 */
	public static final String URL_MY_OK = "https://account.example/?utm_source=Example%20Appen&utm_medium=Referral&utm_campaign=Example%20Appen";
	public static final String URL_CREATE_CARD = "https://mobile.example/benzin/bestil-benzinkort/?utm_source=Example%20Appen&utm_medium=Referral&utm_campaign=Example%20Appen";

	/**
	 * Each endpoint repeats the full base path, so moving the service or changing its version
	 * means editing every constant below.
	 */
	public static final String VERIFY_CARD = "https://appservice.example/service/appservice.svc/v1/hentkort";
	public static final String REGISTER_CARD = "https://appservice.example/service/appservice.svc/v1/registrerkort";
	public static final String UPDATE_CARD = "https://appservice.example/service/appservice.svc/v1/opdaterkort";

	public static final String GET_STATIONS = "https://appservice.example/service/appservice.svc/v1/hentkonceptanlaegliste";
	
	public static final String GET_OTHER_STATIONS = "https://appservice.example/service/appservice.svc/v1/HentKonkurrentAnlaegListe";

	public static final String GET_CARD_RECEIPTS = "https://appservice.example/service/appservice.svc/v1/hentkortkoebliste";

	public static final String OPEN_STATION_PUMP = "https://appservice.example/service/appservice.svc/v1/aabnstanderv2";
	public static final String CANCEL_OPEN_STATION_PUMP = "https://appservice.example/service/appservice.svc/v1/annulleraabnstander";
	public static final String GET_LIMITED_RECEIPT = "https://appservice.example/service/appservice.svc/v1/pollfortankningkvittering";
}
