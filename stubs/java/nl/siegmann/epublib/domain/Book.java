// Stand-in for epublib's Book (an EPUB reading library that no registry serves): the book that a
// BookTransformer hands on. The app calls none of its members.
package nl.siegmann.epublib.domain;

public class Book {
}
