package de.dorlevex.server;

// Stand-in for the analytics server that the workbench talks to. It serves the SOAP services at
// /iolapWS/<ServiceName> on the loopback address, with HTTP basic authentication against its own
// accounts, a session cookie, and the accounts and repository kept in a data folder. It holds no
// licence and admits none. Start: java de.dorlevex.server.Server --port 8080 --data DIR --admin user:password

import de.dorlevex.server.query.QueryServer;
import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.ws.interfaces.UserService;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Element;

public class Server implements HttpHandler {

	public static final String COOKIE = "IOLAPSESSION";

	private static final ThreadLocal<Session> CURRENT = new ThreadLocal<Session>();

	private static final SecureRandom RANDOM = new SecureRandom();

	private final HttpServer _http;

	private final ExecutorService _executor = Executors.newCachedThreadPool();

	private final File _data;

	private final Accounts _accounts;

	private final RepositoryServer _repository;

	private final ServerLog _log = new ServerLog();

	private final Map<String, Session> _sessions = new ConcurrentHashMap<String, Session>();

	private final Map<String, Service> _services = new HashMap<String, Service>();

	private static class Service {

		Class<?> type;

		Object implementation;

		Set<String> open;
	}

	/**
	 * Creates the server on the loopback address; port 0 takes a free port. The
	 * administrator "user:password" is created on the first start only.
	 */
	public Server(int port, File data, String admin) throws IOException {
		_data = data;
		data.mkdirs();
		_accounts = new Accounts(new File(data, "accounts.xml"), admin);
		_repository = new RepositoryServer(this, new File(data, "repository"), new File(data, "temp"));
		// Without it, each response waits for the client's delayed acknowledgement of its headers.
		System.setProperty("sun.net.httpserver.nodelay", "true");
		_http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_http.setExecutor(_executor);
		_http.createContext("/iolapWS/", this);
		register("LicenseService", LicenseService.class, new LicenseServer(this),
				"ping", "isAdministrator", "isPowerUser", "isManager", "checkLicenses", "startSessionExt");
		register("RepositoryService", RepositoryService.class, _repository);
		register("UserService", UserService.class, new UserServer(_accounts));
		register("QueryService", QueryService.class, new QueryServer(this));
		_http.createContext("/iolap/", new Frontend(this));
	}

	/**
	 * Serves the methods of the interface at /iolapWS/name. Only the open methods
	 * may be called without a started session.
	 */
	public void register(String name, Class<?> type, Object service, String... open) {
		Service entry = new Service();
		entry.type = type;
		entry.implementation = service;
		entry.open = new HashSet<String>(Arrays.asList(open));
		_services.put(name, entry);
	}

	public void start() {
		_http.start();
	}

	public void stop() {
		_http.stop(0);
		_executor.shutdownNow();
	}

	public int getPort() {
		return _http.getAddress().getPort();
	}

	public File getDataFolder() {
		return _data;
	}

	public Accounts getAccounts() {
		return _accounts;
	}

	public RepositoryServer getRepository() {
		return _repository;
	}

	public ServerLog getLog() {
		return _log;
	}

	/**
	 * The session of the call this thread serves.
	 */
	public static Session current() {
		return CURRENT.get();
	}

	/**
	 * The started sessions.
	 */
	public List<Session> getSessions() {
		List<Session> result = new ArrayList<Session>();
		for (Session session : _sessions.values()) {
			if (session.isLive()) {
				result.add(session);
			}
		}
		return result;
	}

	public synchronized void end(Session session) {
		if (session.isLive()) {
			_log.add(session, "INFO", "Session " + session.getId() + " of " + session.getUser() + " ended");
		}
		session.end();
		_repository.unlockAll(session);
	}

	static String randomId() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder result = new StringBuilder();
		for (byte b : bytes) {
			result.append(String.format("%02x", b));
		}
		return result.toString();
	}

	public void handle(HttpExchange exchange) throws IOException {
		Session session = null;
		Element body = SOAPClient.createBody();
		int status = 200;
		try {
			String user = _accounts.authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
			String path = exchange.getRequestURI().getPath();
			Service service = _services.get(path.substring(path.lastIndexOf('/') + 1));
			if (user == null || service == null) {
				if (user == null) {
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"iolap\"");
				}
				exchange.sendResponseHeaders(user == null ? 401 : 404, -1);
				exchange.close();
				return;
			}
			session = session(exchange, user);
			Element call = SOAPClient.readBody(exchange.getRequestBody());
			Method method = null;
			for (Method m : service.type.getMethods()) {
				if (m.getName().equals(call.getLocalName()) && Arrays.asList(m.getExceptionTypes()).contains(SOAPException.class)) {
					method = m;
				}
			}
			if (method == null) {
				throw new SOAPException("Unknown method " + call.getLocalName());
			}
			if (!service.open.contains(method.getName()) && !session.isLive()) {
				throw new SOAPException("Invalid session");
			}
			Object[] args = new Object[method.getParameterCount()];
			for (int i = 0; i < args.length; i++) {
				args[i] = SOAPClient.read(SOAPClient.child(call, "arg" + i), method.getParameterTypes()[i]);
			}
			session.touch();
			CURRENT.set(session);
			Object result;
			try {
				result = method.invoke(service.implementation, args);
			} finally {
				CURRENT.remove();
			}
			Element response = body.getOwnerDocument().createElementNS(call.getNamespaceURI(), "ns:" + method.getName() + "Response");
			body.appendChild(response);
			if (method.getReturnType() != void.class) {
				SOAPClient.write(response, "return", method.getReturnType(), result);
			}
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			body = SOAPClient.createBody();
			Element fault = body.getOwnerDocument().createElementNS(SOAPClient.ENVELOPE_NS, "soapenv:Fault");
			body.appendChild(fault);
			SOAPClient.write(fault, "faultcode", String.class, "soapenv:Server");
			SOAPClient.write(fault, "faultstring", String.class, cause.toString());
			status = 500;
			_log.add(session, "ERROR", cause.toString());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SOAPClient.writeEnvelope(body, out);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, out.size());
		exchange.getResponseBody().write(out.toByteArray());
		exchange.close();
	}

	/**
	 * The session of the request's cookie, or a new one with a new cookie.
	 */
	private Session session(HttpExchange exchange, String user) {
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String cookie : cookies.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				Session session = pair[0].equals(COOKIE) && pair.length == 2 ? _sessions.get(pair[1]) : null;
				if (session != null && session.getUser().equals(user)) {
					return session;
				}
			}
		}
		Session session = new Session(randomId(), user);
		_sessions.put(session.getCookie(), session);
		exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.getCookie() + "; Path=/");
		return session;
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> options = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			options.put(args[i], args[i + 1]);
		}
		if (!options.containsKey("--data")) {
			System.err.println("usage: Server --port 8080 --data DIR [--admin user:password (first start)]");
			System.exit(1);
		}
		Server server = new Server(Integer.parseInt(options.getOrDefault("--port", "8080")),
				new File(options.get("--data")), options.get("--admin"));
		server.start();
		System.out.println("Serving http://127.0.0.1:" + server.getPort() + "/iolapWS");
	}
}
