/*
 * Turns one epublib Book into another; IDENTITY returns its argument unchanged.
 */
package unnamed;

import nl.siegmann.epublib.domain.Book;

public interface BookTransformer {

	Book transform(Book book);
	
	BookTransformer IDENTITY = new BookTransformer() {

		@Override
		public Book transform(Book book) {
			return book;
		}
	};
}
