package unnamed;

/**
 * What a pay screen was opened with: the source that the order it creates is sent under.
 */
public class PayRequest {
    private final String source;

    public PayRequest(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
