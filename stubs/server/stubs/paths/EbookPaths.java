/*
 * Keeps e-book notes in memory under ids counted up from 1: a post stores one, the listing gives a
 * book's notes in id order, an update replaces only the note text, and a delete answers whether a
 * note was removed.
 */
package stubs.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.ApiStubServer;

/**
 * Stand-in for the e-book notes service: notes, underlines and bookmarks are stored by id as they
 * are posted, listed by book, updated and deleted.
 */
public final class EbookPaths {

    public static final Map<Long, JsonObject> notes = new ConcurrentHashMap<>();
    private static final AtomicLong lastId = new AtomicLong();

    public static void register(ApiStubServer server) {
        server.handle("GET /android/ebook/{bookId}/notes", r -> {
            JsonArray list = new JsonArray();
            notes.values().stream()
                    .filter(n -> n.get("bookId").getAsString().equals(r.vars.get("bookId")))
                    .sorted((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()))
                    .forEach(list::add);
            return ok(list.toString());
        });
        server.handle("POST /android/ebook/{bookId}/notes", r -> {
            JsonObject note = new JsonObject();
            note.addProperty("id", lastId.incrementAndGet());
            note.addProperty("bookId", Long.parseLong(r.vars.get("bookId")));
            note.addProperty("type", Integer.parseInt(r.param("type")));
            note.addProperty("hrefIndex", Integer.parseInt(r.param("hrefIndex")));
            note.addProperty("startInHref", Integer.parseInt(r.param("startInHref")));
            note.addProperty("progressInBook", Double.parseDouble(r.param("progressInBook")));
            note.addProperty("referenceContent", r.param("referenceContent"));
            note.addProperty("note", r.param("note"));
            notes.put(note.get("id").getAsLong(), note);
            return ok(note.toString());
        });
        server.handle("POST /android/ebook/{bookId}/notes/{noteId}/update", r -> {
            JsonObject note = notes.get(Long.parseLong(r.vars.get("noteId")));
            if (note == null) {
                return ok("false");
            }
            note.addProperty("note", r.param("note"));
            return ok("true");
        });
        server.handle("POST /android/ebook/notes/{noteId}/delete",
                r -> ok(String.valueOf(notes.remove(Long.parseLong(r.vars.get("noteId"))) != null)));
    }

    private static String ok(String data) {
        return "{\"code\":1,\"msg\":\"\",\"data\":" + data + "}";
    }
}
