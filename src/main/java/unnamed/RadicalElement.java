package unnamed;

/** A root in a formula: its body under the root sign and, for other than square roots, its index. */
public class RadicalElement extends LatexElementGroup {
}
