package unnamed;

/**
 * Input events of the pattern, passcode and DIY pads.
 */
public interface PasswordListener {
    void onPasswordEntered(String password);

    default void onInputStarted() {
    }

    default void onLengthChanged(int length) {
    }

    default void onCleared() {
    }
}
