package unnamed;

/** A section of content that a SectionProvider hands out. */
public interface Section {
}
