// Stand-in for the vendor's promotion server behind http://www.appvendor.example/promo/:
// on 127.0.0.1 port 80 it answers the front, top and exit POSTs with the catalogue apps.json
// beside this file, and serves the icons that the catalogue names. The hosts file beside it,
// given to the JVM as -Djdk.net.hosts.file, points the server's name at this machine.
package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PromoServer
{
	// Starts the server once for this JVM.
	public static synchronized void start() throws IOException
	{
		if (System.getProperty("promo.started") != null)
		{
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/promo/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Path file = Paths.get("stubs", path.endsWith(".php") ? "/promo/apps.json" : path);
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		System.setProperty("promo.started", "true");
	}
}
