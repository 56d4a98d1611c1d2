package app.car;

// Type the car app service casts its generated component to before injecting its fields
public interface ComponentHolder {
}
