/*
 * Pairs an integer value, held by IntValueHolder, with a delimiter character.
 */
package unnamed;

public final class DelimiterToken extends IntValueHolder {
    public final char delimiter;

    public DelimiterToken(int value, char delimiter) {
        super(value);
        this.delimiter = delimiter;
    }

    public char getDelimiter() {
        return delimiter;
    }

    /**
     * True only when the delimiter is exactly '$'.
     */
    public boolean isDollarDelimiter() {
        return delimiter == '$';
    }
}
