package unnamed;

public interface SectionProvider {
	/**
	 * Supplies the section this object represents.
	 */
	public Section getSection();
}
