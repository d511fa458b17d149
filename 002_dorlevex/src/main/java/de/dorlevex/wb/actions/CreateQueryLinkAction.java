/*
 * Builds a .link resource beside a .query resource in the repository: it loads and unmarshals the
 * query, copies its name, author, date, icon and description into a LinkType pointing at the
 * query, marshals that with JiBX as indented UTF-8 and stores it, then refreshes the repository
 * view. A wait cursor covers the whole run and is reset in finally.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.xml.data.link.LinkType;
import de.dorlevex.xml.data.query.DescriptionType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.impl.USASCIIEscaper;

/**
 * Action implementation for creating a query link
 */
public class CreateQueryLinkAction implements ActionListener {
    /**
     * Repository path of the source query; unless it ends in .query the action does nothing.
     */
    private String _fileName;
    
	public CreateQueryLinkAction(String fileName) {
		_fileName = fileName;
	}
	
    @Override
	public void actionPerformed(ActionEvent event) {
        try {
            IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
	        if (!_fileName.endsWith(".query")) return;

	        // Drops the six characters of ".query" and appends ".link", e.g. reports/sales.query
	        // becomes reports/sales.link.
	        String linkName = _fileName.substring(0, _fileName.length() - 6);
	        linkName += ".link";
            // The admin check is made on the target link path, before the query is even loaded.
            if (!IOlapGUI.getInstance().getRepositoryService().checkAccess("admin", linkName)) throw new Exception(I18N.get("error.access"));
	        byte[] queryData = IOlapGUI.getInstance().getRepositoryService().loadResource(_fileName);
            // A missing query resource ends the action quietly, with no link written.
            if (queryData == null) return;
            //
            // get information from query file
            //
            MultiplequeryType query = XMLHelper.unmarshal(queryData, MultiplequeryType.class);
            LinkType link = new LinkType();
            link.setVisible(true);
            // The link refers to the query by its path with a leading slash added.
            link.setQuery("/" + _fileName);
            link.setName(query.getName());
            link.setAuthor(query.getAuthor());
            link.setDate(query.getDate());
            link.setIcon(query.getIcon());
            DescriptionType description = XMLHelper.getElement(query.getContent(), DescriptionType.class);
            if (description != null) {
            	link.setDescription(description.getValue());
            }
            //
            // marshal and store
            //
            IBindingFactory fact = BindingDirectory.getFactory(LinkType.class);
            IMarshallingContext ctx = fact.createMarshallingContext();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ctx.setIndent(2);
            ctx.setOutput(out, "UTF-8", USASCIIEscaper.getInstance());
            ctx.marshalDocument(link, "UTF-8", null);
            IOlapGUI.getInstance().getRepositoryService().storeResource(linkName, out.toByteArray());
            Workbench.refreshRepository();
        } catch (Exception e) {
        	// Any failure, including a denied access check, is reported with the query file name.
        	IOlapGUI.getInstance().showError(I18N.get("error.query.open", _fileName), e);
        } finally {
            IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getDefaultCursor());
        }
    }
}
