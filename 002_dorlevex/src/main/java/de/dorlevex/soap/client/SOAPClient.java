package de.dorlevex.soap.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Client of a SOAP service. Each call is posted to the service's URL with
 * HTTP basic authentication and the cookies of the session. The parameters
 * are the elements arg0, arg1, ... of the call; arrays hold one item element
 * each, byte arrays are in base64, a data object holds one element for each
 * public field, and null is xsi:nil. The result is the element return of the
 * response; a fault's faultstring becomes the message of a SOAPException.
 */
public class SOAPClient {

	public static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

	private static final String SERVICE_NS = "urn:dorlevex:ws";

	private static final DocumentBuilderFactory DOCUMENTS = DocumentBuilderFactory.newInstance();

	private static final TransformerFactory TRANSFORMERS = TransformerFactory.newInstance();

	static {
		DOCUMENTS.setNamespaceAware(true);
		try {
			// a SOAP message carries no document type, so none is read, nor an entity it declares
			DOCUMENTS.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final URL _url;

	private final String _authorization;

	private final Cookies _cookies;

	public SOAPClient(String url, String user, String password) throws IOException {
		this(url, user, password, new Cookies());
	}

	public SOAPClient(String url, String user, String password, Cookies cookies) throws IOException {
		_url = new URL(url);
		_authorization = "Basic " + Base64.getEncoder().encodeToString(
				(user + ":" + password).getBytes(StandardCharsets.UTF_8));
		_cookies = cookies;
	}

	public Cookies getCookies() {
		return _cookies;
	}

	/**
	 * Calls the method with the passed pairs of parameter type and value.
	 * 
	 * @return the result element, or null if the method returns nothing
	 */
	protected Element send(String method, Object... typesAndValues) throws SOAPException {
		try {
			Element body = createBody();
			Element call = body.getOwnerDocument().createElementNS(SERVICE_NS, "ns:" + method);
			body.appendChild(call);
			for (int i = 0; i < typesAndValues.length; i += 2) {
				write(call, "arg" + i / 2, (Class<?>) typesAndValues[i], typesAndValues[i + 1]);
			}
			HttpURLConnection connection = (HttpURLConnection) _url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(30000);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + method + "\"");
			connection.setRequestProperty("Authorization", _authorization);
			String cookies = _cookies.toHeader();
			if (cookies != null) {
				connection.setRequestProperty("Cookie", cookies);
			}
			try (OutputStream out = connection.getOutputStream()) {
				writeEnvelope(body, out);
			}
			int code = connection.getResponseCode();
			_cookies.update(connection.getHeaderFields());
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
				throw new SOAPException("Unauthorized");
			}
			InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream()
					: connection.getErrorStream();
			if (in == null || (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_INTERNAL_ERROR)) {
				throw new SOAPException("HTTP " + code + " " + connection.getResponseMessage());
			}
			Element response;
			try {
				response = readBody(in);
			} finally {
				in.close();
			}
			if ("Fault".equals(response.getLocalName())) {
				throw new SOAPException(child(response, "faultstring").getTextContent());
			}
			return child(response, "return");
		} catch (IOException e) {
			throw new SOAPException(e.getMessage(), e);
		}
	}

	protected String parseString(Element result) throws SOAPException {
		return parse(result, String.class);
	}

	/**
	 * Reads a result of the passed type: a string, number, boolean, byte array,
	 * data object or array of those.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T parse(Element result, Class<T> type) throws SOAPException {
		try {
			return (T) read(result, type);
		} catch (RuntimeException e) {
			throw new SOAPException(e.toString(), e);
		}
	}

	/**
	 * Creates the envelope of a call or response and returns its body.
	 */
	public static Element createBody() throws IOException {
		Document document;
		try {
			synchronized (DOCUMENTS) {
				document = DOCUMENTS.newDocumentBuilder().newDocument();
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		Element envelope = document.createElementNS(ENVELOPE_NS, "soapenv:Envelope");
		envelope.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsi", XSI_NS);
		document.appendChild(envelope);
		Element body = document.createElementNS(ENVELOPE_NS, "soapenv:Body");
		envelope.appendChild(body);
		return body;
	}

	public static void writeEnvelope(Element body, OutputStream out) throws IOException {
		try {
			Transformer transformer;
			synchronized (TRANSFORMERS) {
				transformer = TRANSFORMERS.newTransformer();
			}
			transformer.transform(new DOMSource(body.getOwnerDocument()), new StreamResult(out));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Reads an envelope and returns the first element of its body.
	 */
	public static Element readBody(InputStream in) throws IOException {
		try {
			DocumentBuilder builder;
			synchronized (DOCUMENTS) {
				builder = DOCUMENTS.newDocumentBuilder();
			}
			Element envelope = builder.parse(in).getDocumentElement();
			return children(child(envelope, "Body")).get(0);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static Element child(Element parent, String name) {
		for (Element element : children(parent)) {
			if (name.equals(element.getLocalName())) {
				return element;
			}
		}
		return null;
	}

	private static List<Element> children(Element parent) {
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				result.add((Element) node);
			}
		}
		return result;
	}

	/**
	 * Appends the value as a new element with the passed name.
	 */
	public static void write(Element parent, String name, Class<?> type, Object value) {
		Element element = parent.getOwnerDocument().createElementNS(null, name);
		parent.appendChild(element);
		if (value == null) {
			element.setAttributeNS(XSI_NS, "xsi:nil", "true");
		} else if (type == byte[].class) {
			element.setTextContent(Base64.getEncoder().encodeToString((byte[]) value));
		} else if (type.isArray()) {
			for (int i = 0; i < Array.getLength(value); i++) {
				write(element, "item", type.getComponentType(), Array.get(value, i));
			}
		} else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			element.setTextContent(value.toString());
		} else {
			try {
				for (Field field : type.getFields()) {
					if (!Modifier.isStatic(field.getModifiers())) {
						write(element, field.getName(), field.getType(), field.get(value));
					}
				}
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	/**
	 * Reads a value of the passed type from the element; null stays null.
	 */
	public static Object read(Element element, Class<?> type) {
		if (element == null || "true".equals(element.getAttributeNS(XSI_NS, "nil"))) {
			return null;
		}
		String text = element.getTextContent();
		if (type == byte[].class) {
			return Base64.getMimeDecoder().decode(text);
		} else if (type.isArray()) {
			List<Element> items = children(element);
			Object result = Array.newInstance(type.getComponentType(), items.size());
			for (int i = 0; i < items.size(); i++) {
				Array.set(result, i, read(items.get(i), type.getComponentType()));
			}
			return result;
		} else if (type == String.class) {
			return text;
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(text.trim());
		} else if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text.trim());
		} else if (type == long.class || type == Long.class) {
			return Long.valueOf(text.trim());
		} else if (type == double.class || type == Double.class) {
			return Double.valueOf(text.trim());
		}
		try {
			Object result = type.getConstructor().newInstance();
			for (Element child : children(element)) {
				try {
					Field field = type.getField(child.getLocalName());
					Object value = read(child, field.getType());
					if (value != null) {
						field.set(result, value);
					}
				} catch (NoSuchFieldException e) {
					// unknown elements are left out
				}
			}
			return result;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
