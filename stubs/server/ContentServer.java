/*
 * Stand-in for every server the app contacts (all of them .example hosts that can't be had here).
 * It serves files from a folder, one sub-folder per host: a request for http://HOST/PATH?QUERY
 * answers the file FOLDER/HOST/PATH (the query is not read). POST is answered like GET, HEAD
 * gives the length only, and "Range: bytes=N-" is honoured with 206. The app's URLs are not
 * rewritten: the JVM's proxy setting (http.proxyHost / http.proxyPort) sends every http request
 * here, so the request line carries the absolute URL and its host.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class ContentServer implements HttpHandler {

	private final File folder;
	private final HttpServer server;

	private ContentServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	// serves the folder on a free loopback port and points the JVM's http proxy at it
	public static ContentServer startAsProxy(File folder) throws IOException {
		ContentServer s = new ContentServer(folder);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return s;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			if (host != null && host.indexOf(':') > 0) {
				host = host.substring(0, host.indexOf(':'));
			}
			File file = host == null ? null : new File(new File(folder, host), uri.getPath());
			if (file == null || !file.isFile()
					|| !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.getRequestBody().readAllBytes();
			byte[] body = Files.readAllBytes(file.toPath());
			int from = 0;
			String range = ex.getRequestHeaders().getFirst("Range");
			boolean ranged = range != null && range.matches("bytes=\\d+-");
			if (ranged) {
				from = (int) Math.min(body.length, Long.parseLong(range.substring(6, range.length() - 1)));
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
			}
			int length = body.length - from;
			if ("HEAD".equals(ex.getRequestMethod())) {
				ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
				ex.sendResponseHeaders(200, -1);
				return;
			}
			ex.sendResponseHeaders(ranged ? 206 : 200, length == 0 ? -1 : length);
			OutputStream out = ex.getResponseBody();
			out.write(body, from, length);
			out.close();
		} finally {
			ex.close();
		}
	}
}
