/*
 * Runs one NanoHTTPD server per process. It is kept in a static field that run and stopServer
 * guard with the same class lock. run returns early while a live server exists. Otherwise it roots
 * a new server at external storage and starts it, and clears the field if start fails so that a
 * later run can try again. Each request goes to serveFile, which maps the URI under the root and
 * answers with the whole file, a byte range, or an error status.
 */
package app.player;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

/**
 * The local media server: serves the files under external storage on port 8989, so that the TV can fetch
 * what CastManager.toStreamUrl names. It sends each file's MIME type and answers byte ranges.
 */
public class MediaServerRunnable implements Runnable {
    public static final int PORT = 8989;
    /**
     * Shared by every instance. The synchronized static stopServer and the synchronized block in
     * run lock the same class object.
     */
    private static NanoHTTPD server;
    public final Context context;

    public MediaServerRunnable(Context context) {
        this.context = context;
    }

    /** Stops the running server, so that a new one can take the port. */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Override
    public void run() {
        synchronized (MediaServerRunnable.class) {
            // A live server makes repeated runs do nothing, so the port is bound only once.
            if (server != null && server.isAlive()) {
                return;
            }
            final File root = Environment.getExternalStorageDirectory();
            server = new NanoHTTPD(PORT) {
                @Override
                public Response serve(IHTTPSession session) {
                    return serveFile(root, session.getUri(), session.getHeaders().get("range"));
                }
            };
            try {
                // The second argument makes the server's threads daemon threads, so they do not
                // keep the process alive.
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed start leaves no server behind, so the next run starts over.
                server = null;
            }
        }
    }

    static Response serveFile(File root, String uri, String range) {
        File file = new File(root, uri);
        try {
            // Canonical paths resolve any "../" steps. A URI that leads outside the root, or to
            // something that is not a regular file, gets a 404.
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                return NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found: " + uri);
            }
            String mime = NanoHTTPD.getMimeTypeForFile(file.getName());
            long length = file.length();
            InputStream in = new FileInputStream(file);
            if (range != null && range.startsWith("bytes=")) {
                String[] parts = range.substring(6).split("-", 2);
                // For a file of 1000 bytes, "bytes=-200" gives 800 to 999, "bytes=100-" gives 100
                // to 999, and "bytes=100-5000" has its end clipped to 999.
                long start = parts[0].isEmpty() ? Math.max(0, length - Long.parseLong(parts[1])) : Long.parseLong(parts[0]);
                long end = parts[0].isEmpty() || parts.length < 2 || parts[1].isEmpty() ? length - 1 : Math.min(Long.parseLong(parts[1]), length - 1);
                if (start >= length || start > end) {
                    in.close();
                    Response r = NanoHTTPD.newFixedLengthResponse(Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, "");
                    r.addHeader("Content-Range", "bytes */" + length);
                    return r;
                }
                long skipped = 0;
                while (skipped < start) skipped += in.skip(start - skipped);
                // The body length counts both ends, so 800 to 999 sends 200 bytes.
                Response r = NanoHTTPD.newFixedLengthResponse(Status.PARTIAL_CONTENT, mime, in, end - start + 1);
                r.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
                r.addHeader("Accept-Ranges", "bytes");
                return r;
            }
            Response r = NanoHTTPD.newFixedLengthResponse(Status.OK, mime, in, length);
            r.addHeader("Accept-Ranges", "bytes");
            return r;
        } catch (IOException | NumberFormatException e) {
            return NanoHTTPD.newFixedLengthResponse(Status.BAD_REQUEST, NanoHTTPD.MIME_PLAINTEXT, e.toString());
        }
    }
}
