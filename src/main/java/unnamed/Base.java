package unnamed;

/** Base class that DefaultBase leaves as it is; it declares nothing. */
public class Base {
}
