/*
 * Mutable holder of two strings with plain getters and setters; both fields stay null until set.
 */
package unnamed;

public class StringPair {
    public String second;
    public String first;
    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
