package unnamed;

/**
 * The speech sender that the xunfei text and error callbacks are made for; they take it and keep
 * nothing of it.
 */
public class Sender {
}
