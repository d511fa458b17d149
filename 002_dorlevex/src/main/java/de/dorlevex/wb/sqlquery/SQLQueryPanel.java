/*
 * Lets the user edit SQL, run it against one configured database and view each result in its own
 * closable tab. The toolbar button, Ctrl+Enter in the editor or a non-null initial statement all
 * call query. query serialises the database to XML, adds a tab holding a placeholder, and sends
 * the call to the query service on a background thread. Back on the event thread, the reply
 * becomes a table or a red error label. setLimit changes the row cap for later queries, and the
 * surrounding frame drives addTabs and removeTabs.
 */
package de.dorlevex.wb.sqlquery;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.lang.StringHelper;
import de.dorlevex.ws.data.Row;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class SQLQueryPanel extends JPanel {

    public static final long serialVersionUID = 22L;

    private DatabaseType _database;
    
    private JTextArea _queryField;

    private ExplorerTabPanel _explorerTab = null;

    private JTabbedPane _resultsPanel;
    
    /**
     * Maximum row count passed to the query service. Each new worker thread reads it, and only
     * setLimit changes it.
     */
    private int limit = 1000;
    
    public SQLQueryPanel(DatabaseType database, String statement, ExplorerTabPanel explorerTab) {
        super(new BorderLayout());
        this._database = database;
        this._explorerTab = explorerTab;
        JPanel inputPanel = new JPanel(new BorderLayout());
        _queryField = new JTextArea(statement);
        _queryField.setFont(new Font("Courier", Font.PLAIN, 12));
        _queryField.setEditable(true);
        inputPanel.add(Factory.createStrippedScrollPane(_queryField), BorderLayout.CENTER);
        BasicToolBar toolbar = new BasicToolBar(SwingConstants.VERTICAL);
        inputPanel.add(toolbar, BorderLayout.EAST);
        JButton queryButton = toolbar.createButton(IOlapGUI.loadIcon("icon_start.gif"), 
        		I18N.get("configeditor.query.toolbar.query"));
        toolbar.add(queryButton);
        JButton limitButton = toolbar.createButton(IOlapGUI.loadIcon("icon_limit.gif"), 
        		I18N.get("configeditor.query.toolbar.limit"));
        toolbar.add(limitButton);
        limitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setLimit();
            }
        });
        _resultsPanel = new JTabbedPane();
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, inputPanel, _resultsPanel);
        splitPane.setDividerSize(3);
        splitPane.setDividerLocation(100);
        add(splitPane, BorderLayout.CENTER);
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	query();
            }
        });
        _queryField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // The modifier mask must equal CTRL_MASK exactly, so Ctrl+Shift+Enter or
                // Ctrl+Alt+Enter does not run the query.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == KeyEvent.CTRL_MASK) {
                    Runnable r = new Runnable() {
                        public void run() {
                        	query();
                        }
                    };
                    // Deferred so that the query starts only after the current key event has been
                    // handled.
                    SwingUtilities.invokeLater(r);
                }
            }
        });
        // A null statement opens an empty editor. A blank statement reaches query but returns
        // there without adding a tab.
        if (statement != null) {
        	query();
        }
    }
    
    private void query() {
    	try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Read the query
            String queryText = _queryField.getSelectedText();
            if (queryText == null || queryText.length() == 0)
            	queryText = _queryField.getText();
            // Whitespace-only input adds no tab, and the finally block still resets the cursor.
            if (queryText == null || queryText.trim().length() == 0)
            	return;
            final String query = queryText;
            // Read the database
            DatabaseType dbCopy = XMLHelper.copyObject(_database);
            final String databaseXML = XMLHelper.marshalToString(dbCopy);
            if (databaseXML == null)
                throw new Exception(I18N.get("configeditor.query.error.nodatasource"));
            // Enter the result panel
            final JPanel resultPanel = new JPanel(new BorderLayout());
            // The close icon registers itself as a listener on the results pane, so each result
            // tab carries its own listener until it is closed.
            CloseIcon icon = new CloseIcon(_resultsPanel, resultPanel);
            // The tab title is the query shortened by StringHelper.limit with 25, and the full
            // text becomes the tab's tooltip.
            _resultsPanel.addTab(StringHelper.limit(query, 25), icon, resultPanel, query);
            _resultsPanel.setSelectedComponent(resultPanel);
            JPanel progressPanel = new JPanel(new BorderLayout());
            JLabel label = new JLabel(I18N.get("configeditor.query.message.executing"));
            label.setHorizontalAlignment(JLabel.CENTER);
            progressPanel.add(label, BorderLayout.CENTER);
            resultPanel.add(progressPanel, BorderLayout.CENTER);
            updateUI();
        	// Execute
            new Thread()
            {
                public void run() {
                	try
                	{
                        // Runs off the event thread, so the remote call does not block the UI. The
                        // final copies of query, databaseXML and resultPanel let the inner classes
                        // use them.
                        final Row[] values = IOlapGUI.getInstance().getQueryService().sqlQuery(databaseXML, query, limit);
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                        // Removes the executing placeholder before the outcome is added, so a null
                        // reply leaves the tab empty.
                        resultPanel.removeAll();
                        try {
                            if (values != null) {
                            	// An error is signalled by the first cell of the first row reading
                            	// ERROR, with the message in the first cell of the second row. For
                            	// example, rows [ERROR] and [table not found] show "table not
                            	// found" in red.
                            	if (values.length > 0 && values[0].data.length > 0 && values[0].data[0].equals("ERROR")) {
                            		throw new Exception(values[1].data[0]);
                            	}
                                JTable resultTable = new JTable();
                                resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                                resultTable.setModel(new ResultTableModel(values, query));
                                JScrollPane scrollPane = Factory.createStrippedScrollPane(resultTable);
                                resultPanel.add(scrollPane, BorderLayout.CENTER);
                            }
                        }
                        catch (Exception e) {
                            JPanel errorPanel = new JPanel(new BorderLayout());
                            JLabel label = new JLabel(e.getMessage());
                            label.setHorizontalAlignment(JLabel.CENTER);
                            label.setForeground(Color.RED);
                            errorPanel.add(label, BorderLayout.CENTER);
                            resultPanel.add(errorPanel, BorderLayout.CENTER);
                        }
                        updateUI();
                            }
                        });
                	}
                	catch (Exception e)
                	{
                  	    // Failures of the service call itself end here, before any UI update is
                  	    // queued, so the executing placeholder stays in the tab.
                  	    IOlapGUI.getInstance().showError(I18N.get("configeditor.query.error.execute"), e);
                	}
                }
            }.start();
        }
    	catch (Exception e) {
    	    IOlapGUI.getInstance().showError(I18N.get("configeditor.query.error.execute"), e);
    	}
    	finally {
            // Reset right after the worker thread starts, so the wait cursor covers only the
            // preparation and not the query's run time.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    	}
    }

    /**
     * The frame calls this on activation to set the explorer tab for this database as the
     * explorer's secondary tab.
     */
    public void addTabs() throws Exception {
    	IOlapGUI.getInstance().getExplorerPanel().setSecondaryTab(_database.getName(),
    			"icon_start.gif", _explorerTab);
    }

    /**
     * The frame calls this on deactivation and on closing.
     */
    public void removeTabs() {
    	IOlapGUI.getInstance().getExplorerPanel().removeSecondaryTab();
    }

    private void setLimit() {
    	String txt = JOptionPane.showInputDialog(this, I18N.get("configeditor.query.title.limit"), Integer.toString(limit));
    	// Null means the dialog was cancelled and the limit stays as it was. Unparsable text is
    	// reported and also leaves the limit unchanged. Any integer, including zero or a negative
    	// one, is accepted.
    	if (txt != null) {
    		try {
    			limit = Integer.parseInt(txt);
    		} catch (NumberFormatException e) {
    			IOlapGUI.getInstance().showError(I18N.get("configeditor.query.title.limit"), e);
    		}
    	}
    }
}
