/*
 * Holds the order being built: a station with either a pump or a wash, plus card, pin, kilometers,
 * car name, transaction number and polling interval. getInstance lazily creates one shared
 * instance without locking, though the constructor stays public. _type decides whether the item-id
 * getters read the pump or the wash.
 */
package dk.ok.okbenzin.entities;

public class OrderManager {
	
	public static final int TYPE_WASH = 1;
	public static final int TYPE_PUMP = 2;
	
	private Station _station;
	private Pump _pump;
	private int _type = -1;
	private Card _card;
	private String _pin;
	private Wash _wash;
	private int _kilometers;
	private String _carName;
	private int _transactionNumber;
	private int _pollingInterval;
	
	private static OrderManager _instance;
	
	public OrderManager() {};
	
	/**
	 * Resets to having no order, but _kilometers and _carName keep their values.
	 */
	public void clear() {
		_station = null;
		_pump = null;
		_card = null;
		_pin = null;
		_wash = null;
		_type = -1;
		_transactionNumber = 0;
		_pollingInterval = 0;
	}
	
	public void setCard(Card card) {
		_card = card;
	}
	
	public void setPin(String pin) {
		_pin = pin;
	}
	
	public Station getStation() {
		return _station;
	}
	
	public Pump getPump() {
		return _pump;
	}
	
	public Card getCard() {
		return _card;
	}
	
	public String getPin() {
		return _pin;
	}
	
	public Wash getWash() {
		return _wash;
	}
	
	public int getType() {
		return _type;
	}
	
	public int getKilometers() {
		return _kilometers;
	}
	
	public String getCarName() {
		return _carName;
	}
	
	public void setKilometers(int kilometers) {
		_kilometers = kilometers;
	}
	
	public void setCarName(String carName) {
		_carName = carName;
	}

	public void setTransactionNumber(int number) {
		_transactionNumber = number;
	}
	
	public int getTransactionNumber() {
		return _transactionNumber;
	}

	public int getPollingInterval() {
		return _pollingInterval;
	}

	public void setPollingInterval(int _pollingInterval) {
		this._pollingInterval = _pollingInterval;
	}
	
	/**
	 * Needs an order set first. Any type other than TYPE_PUMP, including -1 after clear, reads
	 * _wash, and a null wash throws NullPointerException.
	 */
	public int getItemId() {
		return _type == TYPE_PUMP ? _pump.getId() : _wash.getId();
	}
	
	/**
	 * Same as getItemId, except that a wash reports getWashId instead of getId.
	 */
	public int getHumanReadableItemId() {
		return _type == TYPE_PUMP ? _pump.getId() : _wash.getWashId();
	}
	
	/**
	 * Leaves _wash as it was; with _type set to TYPE_PUMP, the getters ignore it.
	 */
	public void setPump(Station station, Pump pump) {
		_station = station;
		_pump = pump;
		_type = TYPE_PUMP;
	}
	
	public void setWash(Station station, Wash wash) {
		_station = station;
		_wash = wash;
		_type = TYPE_WASH;
	}
		
	/**
	 * False after clear, since _type is -1, and also false when a pump or wash was set with a null
	 * station.
	 */
	public boolean hasOrder() {
		return _station != null && _type > 0;
	}
	
	public static OrderManager getInstance() {
		if (_instance == null) {
			_instance = new OrderManager();
		}
		
		return _instance;
	}
	
}
