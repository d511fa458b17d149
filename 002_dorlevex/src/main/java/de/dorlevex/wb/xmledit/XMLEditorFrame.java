/*
 * Keeps malformed XML out of saved files. Both save and saveAs first parse the editor panel's
 * text, and they reach the inherited saving only when parsing succeeds.
 */
package de.dorlevex.wb.xmledit;

import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.textedit.TextEditorFrame;
import de.dorlevex.wb.textedit.TextEditorPanel;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The text editor for the XML of a query, pivot, configuration or .stx file:
 * it saves only well-formed XML.
 */
public class XMLEditorFrame extends TextEditorFrame {

	private static final long serialVersionUID = 22L;

	public XMLEditorFrame(String fileName) throws SOAPException {
		super(fileName);
	}

	@Override
	public boolean save() throws Exception {
		checkXML();
		return super.save();
	}

	@Override
	public boolean saveAs() throws Exception {
		checkXML();
		return super.saveAs();
	}

	private void checkXML() throws Exception {
		// The cast assumes the content pane is the TextEditorPanel; any other pane fails with
		// ClassCastException before parsing.
		String xml = ((TextEditorPanel) getContentPane()).getText();
		try {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (SAXException e) {
			// Turning the SAXException into a localized Exception stops the caller before
			// super.save or super.saveAs runs, so nothing is written.
			throw new Exception(I18N.get("configeditor.error.xml", e.getMessage()));
		}
	}
}
