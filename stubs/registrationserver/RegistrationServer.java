package registrationserver;

import static java.net.URLDecoder.decode;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's registration server: keeps each posted user in memory and answers
 * "success" when email and candidate are given, else "failed".
 */
public class RegistrationServer {

	private final Map<String, String[]> mUsers = new ConcurrentHashMap<>();
	private final HttpServer mServer;

	public RegistrationServer(int pPort) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
		mServer.createContext("/storeUsersData.php", pExchange -> {
			Map<String, String> fields = new HashMap<>();
			for (String pair : new String(pExchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] keyValue = pair.split("=", 2);
				fields.put(decode(keyValue[0], UTF_8), keyValue.length > 1 ? decode(keyValue[1], UTF_8) : "");
			}
			String email = fields.getOrDefault("email", "");
			String candidate = fields.getOrDefault("candidate", "");
			boolean success = !email.isEmpty() && !candidate.isEmpty();
			if (success) {
				mUsers.put(email, new String[] { candidate, fields.get("regid") });
			}
			byte[] body = (success ? "success" : "failed").getBytes(UTF_8);
			pExchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = pExchange.getResponseBody()) {
				out.write(body);
			}
		});
		mServer.start();
	}

	/** The candidate and registration id kept for an email, or null. */
	public String[] getUser(String pEmail) {
		return mUsers.get(pEmail);
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	public static void main(String[] pArgs) throws IOException {
		RegistrationServer server = new RegistrationServer(pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 8080);
		System.out.println("Post to http://127.0.0.1:" + server.getPort() + "/storeUsersData.php");
	}
}
