/*
 * Converts objects to and from XML through JiBX binding factories looked up by class. The byte,
 * String and copy paths all funnel into marshal(Object, Writer) or unmarshal(Reader, Class). Each
 * marshal call sets up a fresh context the same way: CustomXMLWriter strips control characters
 * from attributes, output is indented by two spaces, non-ASCII characters are escaped and UTF-8 is
 * declared. copyObject clones by a full round trip, and the list helpers select or reorder
 * elements by runtime type or equality.
 */
package de.dorlevex.xml.util;

import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.USASCIIEscaper;

public class XMLHelper {
	
	public static final String DEFAULT_CHARSET = "UTF-8";
	
	public static byte[] marshalToByteArray(Object object) throws JiBXException {
		// getBytes() without an argument encodes with the platform default charset.
		return marshalToString(object).getBytes();
	}

	public static String createID(Object object) throws JiBXException {
		// The ID is the hex form of the 32-bit String hash of the XML, so objects that marshal to
		// identical XML get the same ID.
		return Integer.toHexString(marshalToString(object).hashCode());
	}
	
	public static String marshalToString(Object object) throws JiBXException {
		if(object == null) {
			return null;
		}
		StringWriter out = new StringWriter();
		marshal(object, out);
		return out.toString();
	}

	public static void marshal(Object object, Writer out) throws JiBXException {
		if(object == null) {
			return;
		}
		IBindingFactory fact = BindingDirectory.getFactory(object.getClass());
		IMarshallingContext ctx = fact.createMarshallingContext();
		ctx.setXmlWriter(new CustomXMLWriter(fact.getNamespaces()));
		// Two spaces per nesting level and newline line ends; (char) 32 is the space character.
		ctx.setIndent(2, "\n", (char) 32);
		ctx.setOutput(out, USASCIIEscaper.getInstance());
		// The Writer receives characters, so UTF-8 only appears in the XML declaration; null
		// leaves out the standalone attribute.
		ctx.marshalDocument(object, DEFAULT_CHARSET, null);
	}

	public static void marshal(Object object, OutputStream out) throws JiBXException {
		if(object == null) {
			return;
		}
		IBindingFactory fact = BindingDirectory.getFactory(object.getClass());
		IMarshallingContext ctx = fact.createMarshallingContext();
		ctx.setXmlWriter(new CustomXMLWriter(fact.getNamespaces()));
		ctx.setIndent(2, "\n", (char) 32);
		// Unlike the Writer overload, here the bytes written to the stream are actually encoded as
		// UTF-8.
		ctx.setOutput(out, DEFAULT_CHARSET, USASCIIEscaper.getInstance());
		ctx.marshalDocument(object, DEFAULT_CHARSET, null);
	}

	@SuppressWarnings("unchecked")
	public static <T> T unmarshal(byte[] data, Class<? extends T> objectClass) throws JiBXException {
		String xml = new String(data);
		return (T) unmarshal(new StringReader(xml), objectClass);
	}

	public static <T> T unmarshal(String xml, Class<? extends T> objectClass) throws JiBXException {
		if(xml == null) {
			return null;
		}
		return unmarshal(new StringReader(xml), objectClass);
	}

	@SuppressWarnings("unchecked")
	public static <T> T unmarshal(Reader reader, Class<? extends T> objectClass) throws JiBXException {
		IBindingFactory bfact = BindingDirectory.getFactory(objectClass);
		IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
		// The factory comes from the requested class, but the result is whatever the root element
		// binds to; the unchecked cast means a mismatch surfaces as ClassCastException at the
		// caller.
		return (T) uctx.unmarshalDocument(reader);
	}

	@SuppressWarnings("unchecked")
	public static <T> T copyObject(T object) throws JiBXException {
		// Only data covered by the binding survives the round trip, and the result is a new
		// instance built by unmarshalling.
		String xml = marshalToString(object);
		return (T) unmarshal(new StringReader(xml), object.getClass());
	}
	
	public static <T> List<T> filterContent(List<?> elements, Class<? extends T> elementClass) {
		if(elements == null) {
			return new ArrayList<T>();
		}
		List<T> result = new ArrayList<T>();
		// Order is kept and null elements are dropped, since isInstance is false for null; a null
		// list yields a new empty list.
		for(Object subElement : elements) {
			if(elementClass.isInstance(subElement)) {
				result.add((T) subElement);
			}
		}
		return result;
	}
	
	public static <T> T getElement(List<?> elements, Class<? extends T> elementClass) {
		for(Object subElement : elements) {
			if(elementClass.isInstance(subElement)) {
				return (T) subElement;
			}
		}
		return null;
	}
	
	/**
	 * Positions come from indexOf, so equals decides and the first occurrence counts; swapping a
	 * and c in [a, b, c] gives [c, b, a].
	 */
	public static void swap(List<?> elements, Object first, Object second) {
		@SuppressWarnings("unchecked")
		List<Object> list = (List<Object>) elements;
		int firstIndex = list.indexOf(first);
		int secondIndex = list.indexOf(second);
		list.set(firstIndex, second);
		list.set(secondIndex, first);
	}

}
