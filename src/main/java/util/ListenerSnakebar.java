package util;

/**
 * Receives the option chosen on a snackbar.
 */
public interface ListenerSnakebar {
    /**
     * nClickOption is passed through as is, and this interface gives it no fixed range.
     */
    void SnakeBarClickAction(int nClickOption);
}
