package unnamed;

/** The outcome of an action that a screen observes: a state code, a message and its data. */
public class CallbackResult {
    private final int state;
    private final String message;
    private final Object data;

    public CallbackResult(int state) {
        this(state, null, null);
    }

    public CallbackResult(int state, String message, Object data) {
        this.state = state;
        this.message = message;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
