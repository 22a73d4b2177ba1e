/*
 * Stores HTTP GET responses on disk through okhttp's DiskLruCache and replays them later. Each
 * entry has two values: index 0 holds a line-based metadata record and index 1 holds the body
 * bytes. put writes the metadata through OutCacheItem.writeTo and returns an EditorCacheRequest;
 * the caller streams the body into its sink, and closing that sink commits the entry while abort
 * discards it. get reads the metadata back through the OutCacheItem(Source) constructor and
 * rebuilds a Response whose CacheResponseBody streams index 1. The request's Cache-Control decides
 * whether the stored copy may be served.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.net.ProtocolException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class DiskResponseCache implements ResponseCache {

    /**
     * Each key maps to two values, index 0 for metadata and index 1 for the body, which matches
     * the value count of 2 passed in the constructor.
     */
    public final DiskLruCache diskLruCache;

    public DiskResponseCache(File directory, long maxSize) {
        this(directory, maxSize, FileSystem.SYSTEM);
    }

    public DiskResponseCache(File directory, long maxSize, FileSystem fileSystem) {
        // The value count 2 must match the two indices used by writeTo, EditorCacheRequest and
        // CacheResponseBody, or newSink and getSource would go out of range.
        diskLruCache = new DiskLruCache(
                fileSystem, directory, 201105, 2, maxSize, TaskRunner.INSTANCE);
    }

    /**
     * Returns a request for the caller to stream the body into, or null when nothing will be
     * cached: a non-GET method, an uncacheable response, a busy entry or any failure while writing
     * metadata.
     */
    @Nullable
    @Override
    public CacheRequest put(Response response, Request request) {
        // The method is read from the request attached to the response, not from the request
        // argument.
        if (!response.request().method().equals("GET")) {
            return null;
        }

        if (!CacheUtil.isCacheable(response, request)) {
            return null;
        }

        DiskLruCache.Editor editor = null;
        try {
            OutCacheItem item = new OutCacheItem(response, request);
            // DiskLruCache.edit returns null while another edit of the same key is still open, so
            // a concurrent put for the same URL is skipped.
            editor = diskLruCache.edit(key(request));
            if (editor == null) return null;
            // The metadata is written first; the entry is published only after the body sink
            // returned below is closed.
            item.writeTo(editor);
            return new EditorCacheRequest(editor);
        } catch (Exception ignored) {
            // Aborting keeps a half-written entry from being committed; editor is still null here
            // when the failure happened before edit().
            CacheUtil.abortQuietly(editor);
        }
        return null;
    }

    /**
     * The key is the MD5 hex of the full URL string, so it is always 32 lowercase hex characters.
     * Query strings are part of the key, but the HTTP method is not.
     */
    public String key(Request request) {
        return ByteString.encodeUtf8(request.url().toString()).md5().hex();
    }

    /**
     * Serves a stored response only when the request's Cache-Control has no no-cache and a
     * positive max-stale; any other request, or a missing or unreadable entry, returns null.
     */
    @Nullable
    @Override
    public Response get(Request request) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            final CacheControl cacheControl = request.cacheControl();
            // okhttp reports an absent max-stale as -1, so a request with no max-stale directive
            // never reads the cache.
            if (cacheControl == null || cacheControl.noCache() || cacheControl.maxStaleSeconds() <= 0) {
                return null;
            }
            final String key = key(request);
            snapshot = diskLruCache.get(key);
            if (snapshot == null) {
                return null;
            }
            // The OutCacheItem constructor closes the index 0 source itself; the snapshot stays
            // open for the body.
            OutCacheItem cacheItem = new OutCacheItem(snapshot.getSource(0));
            Response response = cacheItem.response(snapshot);
            // With only-if-cached the stored response is returned without the age check below.
            if (cacheControl.onlyIfCached()) {
                if (response != null) {
                    return response;
                }
                return new Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(504)
                        .message("Unsatisfiable Request (only-if-cached)")
                        .body(ResponseBody.create(null, new byte[0]))
                        .sentRequestAtMillis(-1)
                        .receivedResponseAtMillis(System.currentTimeMillis())
                        .build();
            } else {
                // The age is measured from the Received-Millis value stored with the entry. For
                // example, a response received 90,500 ms ago truncates to 90 s, which is rejected
                // under max-stale=60. A stored value of 0 makes the age huge, so the entry is
                // rejected.
                long ageMillis = System.currentTimeMillis() - response.receivedResponseAtMillis();
                if (TimeUnit.MILLISECONDS.toSeconds(ageMillis) > cacheControl.maxStaleSeconds()) {
                    CacheUtil.closeQuietly(snapshot);
                    return null;
                }
                return response;
            }
        } catch (Exception ignored) {
            // A corrupt metadata record or any other failure closes the snapshot and is reported
            // as a miss.
            CacheUtil.closeQuietly(snapshot);
        }
        return null;
    }

    /**
     * Holds the parts of a status line so writeTo can store it as text and the reading constructor
     * can parse it back.
     */
    public static final class StatusLine {
        public final Protocol protocol;
        public final int code;
        public final String message;

        public StatusLine(Protocol protocol, int code, String message) {
            this.protocol = protocol;
            this.code = code;
            this.message = message;
        }

        /**
         * Accepts "HTTP/1.0 ", "HTTP/1.1 " and "ICY " prefixes, then exactly three code digits and
         * an optional message. For example, "HTTP/1.1 404 Not Found" gives HTTP_1_1, 404 and "Not
         * Found", while "ICY 200 OK" gives HTTP_1_0, 200 and "OK".
         */
        public static StatusLine parse(String statusLine) throws IOException {
            // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
            // 0 1 2 3 4 5 6 7 8 9 10 11
            int codeStart;
            Protocol protocol;
            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                // Only the single digit after "HTTP/1." matters, and only 0 or 1 is accepted.
                int httpMinorVersion = statusLine.charAt(7) - '0';
                codeStart = 9;
                if (httpMinorVersion == 0) {
                    protocol = Protocol.HTTP_1_0;
                } else if (httpMinorVersion == 1) {
                    protocol = Protocol.HTTP_1_1;
                } else {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
            } else if (statusLine.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0;
                codeStart = 4;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Parse response code like "200". Always 3 digits.
            if (statusLine.length() < codeStart + 3) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            int code;
            try {
                String codeString = statusLine.substring(codeStart, codeStart + 3);
                code = Integer.parseInt(codeString);
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Parse an optional response message like "OK" or "Not Modified". If it
            // exists, it is separated from the response code by a space.
            String message = "";
            // A line that ends right after the code, such as "HTTP/1.1 200", yields an empty
            // message.
            if (statusLine.length() > codeStart + 3) {
                if (statusLine.charAt(codeStart + 3) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                message = statusLine.substring(codeStart + 4);
            }

            return new StatusLine(protocol, code, message);
        }

        /**
         * Only HTTP/1.0 or HTTP/1.1 is written, so ICY lines reload as HTTP/1.0 and any protocol
         * other than HTTP_1_0 reloads as HTTP/1.1.
         */
        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append(protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1")
                    .append(' ')
                    .append(code);
            // An empty message produces a trailing space, as in "HTTP/1.1 200 ", which parse reads
            // back as an empty message.
            if (message != null) {
                result.append(' ').append(message);
            }
            return result.toString();
        }
    }

    /**
     * Streams a cached body from snapshot index 1. The content type and length come from the
     * stored headers, not from the file itself.
     */
    public static final class CacheResponseBody extends ResponseBody {

        public final DiskLruCache.Snapshot snapshot;

        @Nullable
        public final String contentTypeHeader;

        public final BufferedSource bodySource;

        @Nullable
        public final String contentLengthHeader;

        public CacheResponseBody(final DiskLruCache.Snapshot snapshot, String contentTypeHeader, String contentLengthHeader) {
            this.snapshot = snapshot;
            this.contentTypeHeader = contentTypeHeader;
            this.contentLengthHeader = contentLengthHeader;
            Source source = snapshot.getSource(1);
            // Closing the body source also closes the snapshot, which is how the snapshot handed
            // over by get is released.
            bodySource = Okio.buffer(new ForwardingSource(source) {
                @Override
                public void close() throws IOException {
                    snapshot.close();
                    super.close();
                }
            });
        }

        @Override
        public long contentLength() {
            // Stays -1 when the Content-Length header is absent or not a number.
            long contentLength = -1L;
            try {
                if (contentLengthHeader != null) {
                    contentLength = Long.parseLong(contentLengthHeader);
                }
            } catch (NumberFormatException ignored) {
            }
            return contentLength;
        }

        @Override
        public MediaType contentType() {
            return contentTypeHeader != null ? MediaType.parse(contentTypeHeader) : null;
        }

        @Override
        public BufferedSource source() {
            return bodySource;
        }
    }

    /**
     * Holds the metadata of one entry. One constructor captures it from a live response, the other
     * reads it from index 0 in the order writeTo writes it: URL, method, status line, header
     * count, header lines, and for https URLs a blank line, cipher suite, peer certificates, local
     * certificates and TLS version.
     */
    public static final class OutCacheItem {
        public final String url;
        public final String requestMethod;
        public final Protocol protocol;
        public final int responseCode;
        public final String message;
        public final Headers responseHeaders;
        @Nullable
        public final Handshake handshake;
        public final long sentRequestMillis;
        public final long receivedResponseMillis;

        /**
         * Must read the fields in exactly the order writeTo writes them; the source is closed even
         * when parsing throws.
         */
        public OutCacheItem(Source in) throws IOException {
            try {
                BufferedSource source = Okio.buffer(in);
                url = source.readUtf8LineStrict();
                requestMethod = source.readUtf8LineStrict();
                StatusLine statusLine = StatusLine.parse(source.readUtf8LineStrict());
                protocol = statusLine.protocol;
                responseCode = statusLine.code;
                message = statusLine.message;


                Headers.Builder receiveResponseHeaderBuilder = new Headers.Builder();
                // The count includes the Sent-Millis and Received-Millis lines that writeTo
                // appends, so they are read as ordinary headers here and then stripped out.
                int headersLength = CacheUtil.readIntLine(source);
                for (int i = 0; i < headersLength; i++) {
                    // A malformed header line is dropped, but it still counts toward
                    // headersLength, so the line position stays in step.
                    addLenient(receiveResponseHeaderBuilder, source.readUtf8LineStrict());
                }
                String sentMillisString = receiveResponseHeaderBuilder.get("Sent-Millis");
                final String receiveMillisString = receiveResponseHeaderBuilder.get("Received-Millis");
                receiveResponseHeaderBuilder.removeAll("Sent-Millis");
                receiveResponseHeaderBuilder.removeAll("Received-Millis");
                // A missing timing value becomes 0; a non-numeric value throws
                // NumberFormatException, which get treats as a miss.
                sentRequestMillis = sentMillisString != null ? Long.parseLong(sentMillisString) : 0L;
                receivedResponseMillis = receiveMillisString != null ? Long.parseLong(receiveMillisString) : 0L;

                responseHeaders = receiveResponseHeaderBuilder.build();

                // HTTPS is decided from the stored URL's scheme, the same test writeTo uses to
                // decide whether to write the handshake.
                if (isHttps()) {
                    String blank = source.readUtf8LineStrict();
                    if (blank.length() > 0) {
                        throw new IOException("expected \"\" but was \"" + blank + "\"");
                    }
                    String cipherSuiteString = source.readUtf8LineStrict();
                    CipherSuite cipherSuite = CipherSuite.forJavaName(cipherSuiteString);

                    List<Certificate> peerCertificates = readCertificateList(source);

                    List<Certificate> localCertificates = readCertificateList(source);

                    // A record that ends after the local certificates is read with SSL_3_0 as its
                    // TLS version.
                    TlsVersion tlsVersion = !source.exhausted()
                            ? TlsVersion.forJavaName(source.readUtf8LineStrict())
                            : TlsVersion.SSL_3_0;

                    handshake = Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates);
                } else {
                    handshake = null;
                }
            } finally {
                in.close();
            }
        }

        public static void addLenient(Headers.Builder builder, String line) {
            try {
                builder.add(line);
            } catch (Exception ignored) {
            }
        }

        public final boolean isHttps() {
            return url.startsWith("https://");
        }

        /**
         * Reads a count line followed by one base64 DER certificate per line; a count of -1 gives
         * an empty list.
         */
        public final List<Certificate> readCertificateList(BufferedSource source) throws IOException {
            final int length = CacheUtil.readIntLine(source);
            if (length == -1) return Collections.emptyList();
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                List<Certificate> certificates = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    String line = source.readUtf8LineStrict();
                    Buffer bytes = new Buffer();
                    bytes.write(ByteString.decodeBase64(line));
                    certificates.add(certificateFactory.generateCertificate(bytes.inputStream()));
                }
                return certificates;
            } catch (CertificateException e) {
                // Certificate parse errors become IOException so callers only have to handle I/O
                // failures.
                throw new IOException(e.getMessage());
            }
        }

        /**
         * Builds the response around a synthetic request made from the stored URL and method, with
         * no body. The snapshot passes to the response body, so closing that body releases it.
         */
        public Response response(final DiskLruCache.Snapshot snapshot) {
            String contentType = responseHeaders.get("Content-Type");
            String contentLength = responseHeaders.get("Content-Length");
            Request cacheRequest = new Request.Builder()
                    .url(url)
                    .method(requestMethod, null)
                    .build();
            return new Response.Builder()
                    .request(cacheRequest)
                    .protocol(protocol)
                    .code(responseCode)
                    .message(message)
                    .headers(responseHeaders)
                    .body(new CacheResponseBody(snapshot, contentType, contentLength))
                    .handshake(handshake)
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(receivedResponseMillis)
                    .build();
        }

        /**
         * The URL and method come from the request argument, while status, headers, handshake and
         * timings come from the response.
         */
        public OutCacheItem(Response response, Request request) {
            this.url = request.url().toString();
            this.requestMethod = request.method();
            this.protocol = response.protocol();
            this.responseCode = response.code();
            this.message = response.message();
            this.responseHeaders = response.headers();
            this.handshake = response.handshake();
            this.sentRequestMillis = response.sentRequestAtMillis();
            this.receivedResponseMillis = response.receivedResponseAtMillis();
        }

        /**
         * Writes the count on its own line, then each certificate's encoded bytes as one base64
         * line, which is the format readCertificateList expects.
         */
        public final void writeCertificateList(BufferedSink bufferedSink, List<Certificate> certificateList) throws IOException {
            try {
                bufferedSink.writeDecimalLong(certificateList.size()).writeByte('\n');
                for (int i = 0, size = certificateList.size(); i < size; i++) {
                    byte[] bytes = certificateList.get(i).getEncoded();
                    String line = ByteString.of(bytes).base64();
                    bufferedSink.writeUtf8(line).writeByte('\n');
                }
            } catch (CertificateEncodingException e) {
                throw new IOException(e.getMessage());
            }
        }

        /**
         * Writes only the metadata to index 0; the body goes through EditorCacheRequest and the
         * commit happens there.
         */
        public void writeTo(DiskLruCache.Editor editor) throws IOException {
            BufferedSink sink = Okio.buffer(editor.newSink(0));
            sink.writeUtf8(url).writeByte('\n');
            sink.writeUtf8(requestMethod).writeByte('\n');
            sink.writeUtf8(new StatusLine(protocol, responseCode, message).toString()).writeByte('\n');

            // The +2 covers the two timing lines written after the real headers. For example, 5
            // headers are stored with the count 7.
            sink.writeDecimalLong(responseHeaders.size() + 2).writeByte('\n');
            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                sink.writeUtf8(responseHeaders.name(i))
                        .writeUtf8(": ")
                        .writeUtf8(responseHeaders.value(i))
                        .writeByte('\n');
            }
            sink.writeUtf8("Sent-Millis").writeUtf8(": ")
                    .writeDecimalLong(sentRequestMillis).writeByte('\n');
            sink.writeUtf8("Received-Millis").writeUtf8(": ")
                    .writeDecimalLong(receivedResponseMillis).writeByte('\n');

            // The order of these lines must match the reading constructor field for field.
            if (isHttps()) {
                sink.writeByte('\n');
                sink.writeUtf8(handshake.cipherSuite().javaName()).writeByte('\n');
                writeCertificateList(sink, handshake.peerCertificates());
                writeCertificateList(sink, handshake.localCertificates());
                sink.writeUtf8(handshake.tlsVersion().javaName()).writeByte('\n');
            }
            // Closing flushes the metadata to index 0 but does not commit the editor.
            sink.close();
        }
    }

    /**
     * Gives the caller a sink into body index 1. Closing that sink commits the edit and abort
     * discards it; done makes sure only the first of the two acts.
     */
    public static final class EditorCacheRequest implements CacheRequest {
        public Sink bodySink;
        public Sink cacheBody;

        public final DiskLruCache.Editor editor;
        public boolean done;

        public EditorCacheRequest(final DiskLruCache.Editor editor) {
            this.editor = editor;
            this.bodySink = editor.newSink(1);
            cacheBody = new ForwardingSink(bodySink) {
                @Override
                public void close() throws IOException {
                    // The check-and-set is guarded by this request's lock, so a close racing with
                    // abort on another thread acts only once.
                    synchronized (EditorCacheRequest.this) {
                        if (done) return;
                        done = true;
                    }
                    super.close();
                    // The commit comes after closing the body sink, so the body bytes are flushed
                    // before the entry becomes visible.
                    editor.commit();
                }
            };
        }

        @Override
        public void abort() {
            synchronized (this) {
                if (done) return;
                done = true;
            }
            // The body sink is closed before the editor is aborted; a failure of either is
            // ignored.
            CacheUtil.closeQuietly(bodySink);
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
        }

        @Override
        public Sink body() {
            return cacheBody;
        }
    }

}
