package de.dorlevex.server;

// Stand-in for the analytics server: its web frontend at /iolap, which shows a query or result
// that a session stored with setTemporaryResource at <folder>/<name>.html. The renderer is not
// rebuilt: the page holds the title and the outline of the XML's elements. The session comes from
// the COOKIE_<cookie name> parameter, as the workbench's preview passes it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Frontend implements HttpHandler {

	private final Server _server;

	public Frontend(Server server) {
		_server = server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String cookie = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String parameter : (query == null ? "" : query).split("&")) {
			if (parameter.startsWith("COOKIE_" + Server.COOKIE + "=")) {
				cookie = URLDecoder.decode(parameter.substring(parameter.indexOf('=') + 1), StandardCharsets.UTF_8);
			}
		}
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.html$", "");
		Path file = null;
		for (Session session : _server.getSessions()) {
			if (session.getCookie().equals(cookie) && name.startsWith("~" + session.getId() + "-")) {
				for (String type : new String[] { ".query", ".result" }) {
					Path stored = _server.getRepository().temporary(name + type);
					file = Files.exists(stored) ? stored : file;
				}
			}
		}
		int status = 200;
		String page;
		if (file == null) {
			status = 404;
			page = "<html><body><p>No page " + escape(name) + " for this session</p></body></html>";
		} else {
			try {
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getDocumentElement();
				String title = root.hasAttribute("title") ? root.getAttribute("title") : root.getAttribute("name");
				StringBuilder outline = new StringBuilder();
				outline(root, outline);
				page = "<html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1><ul>"
						+ outline + "</ul></body></html>";
			} catch (Exception e) {
				status = 500;
				page = "<html><body><p>" + escape(e.toString()) + "</p></body></html>";
			}
		}
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * Appends the element, its attributes and its text, then its child elements, as nested lists.
	 */
	private static void outline(Element element, StringBuilder out) {
		out.append("<li>").append(escape(element.getTagName()));
		NamedNodeMap attributes = element.getAttributes();
		for (int n = 0; n < attributes.getLength(); n++) {
			out.append(' ').append(escape(attributes.item(n).getNodeName())).append("=\"")
					.append(escape(attributes.item(n).getNodeValue())).append('"');
		}
		StringBuilder children = new StringBuilder();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				outline((Element) child, children);
			} else if (child.getNodeType() == Node.TEXT_NODE && !child.getNodeValue().isBlank()) {
				out.append(": ").append(escape(child.getNodeValue().trim()));
			}
		}
		out.append(children.length() > 0 ? "<ul>" + children + "</ul>" : "").append("</li>");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
