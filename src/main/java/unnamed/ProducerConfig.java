package unnamed;

/**
 * Options of a red dot producer; none are read yet, and null is allowed.
 */
public class ProducerConfig {
}
