/*
 * Lets the user choose a model, type a query and see its result values in a one-column table.
 * Combo index 0 is a placeholder prompt, so real models start at index 1. query runs on a worker
 * thread: it loads the model, calls calcValues with the current limit, and then swaps the table in
 * on the event dispatch thread. showStatus can be called from any thread. addTabs and removeTabs
 * keep the explorer's query tab in step with the selected model, building the tab lazily.
 */
package de.dorlevex.wb.modelquery;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.util.ModelLoader;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.util.error.ErrorHelper;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.query.explorer.QueryExplorerTab;
import de.dorlevex.ws.data.ModelInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel that holds all relevant information for the
 * query executor and executes the queries.
 */
public class ModelQueryPanel extends JPanel
{
  private static final long serialVersionUID = 22L;

  private BasicInternalFrame _frame;

  private JComboBox<String> _modelBox = null;
  private JTextArea _query = null;
  private JPanel _contentPanel = null;
  private JTable _resultTable = null;

  /**
   * Row cap passed to calcValues; setLimit changes it.
   */
  private int limit = 1000;

  /**
   * Explorer tab for the selected model. It is built on first need and dropped whenever the
   * selection changes.
   */
  private QueryExplorerTab _explorerTab;

  public ModelQueryPanel(BasicInternalFrame frame)
  {
    super(new BorderLayout());

    try
    {
      _frame = frame;

      JPanel queryPanel = new JPanel(new BorderLayout());

      JPanel innerQueryPanel = new JPanel(new BorderLayout());
      queryPanel.add(innerQueryPanel, BorderLayout.CENTER);

      _modelBox = new JComboBox<String>();
      innerQueryPanel.add(_modelBox, BorderLayout.NORTH);

      // If the server lists no models this throws. The catch below then shows an error, and the
      // query area and result pane are never added.
      loadModels();

      _modelBox.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Clearing the cached tab makes addTabs build one for the newly chosen model.
          _explorerTab = null;
          addTabs();
        }
      });

      _query = new JTextArea();
      innerQueryPanel.add(Factory.createStrippedScrollPane(_query), BorderLayout.CENTER);
      _query.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          // Ctrl+Enter executes the query
          if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == KeyEvent.CTRL_MASK)
          {
            Runnable r = new Runnable()
            {
              public void run()
              {
                query();
              }
            };
            SwingUtilities.invokeLater(r);
          }
        }
      });

      ModelQueryToolbar toolbar = new ModelQueryToolbar(this);
      queryPanel.add(toolbar, BorderLayout.EAST);

      _contentPanel = new JPanel(new BorderLayout());
      _resultTable = new JTable();
      _resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

      JSplitPane splitPane = Factory.createStrippedSplitPane(JSplitPane.VERTICAL_SPLIT, queryPanel,
          _contentPanel, 0.0);
      splitPane.setDividerSize(3);
      splitPane.setDividerLocation(100);

      add(splitPane, BorderLayout.CENTER);
    }
    catch (Exception e)
    {
      IOlapGUI.getInstance().showError(I18N.get("modelquery.error.open"), e);
    }
  }

  public void query()
  {
    // Selected text takes precedence, so only part of the editor can be run. Blank input does
    // nothing.
    String q = _query.getSelectedText();
    if (q == null || q.length() == 0)
    {
      q = _query.getText();
    }
    if (q == null || q.trim().length() == 0)
    {
      return;
    }

    final String query = q;

    // Index 0 is the placeholder, not a model.
    if (_modelBox.getSelectedIndex() == 0)
    {
      showStatus(I18N.get("modelquery.error.nomodelselected"));
      return;
    }
    final String model = (String) _modelBox.getSelectedItem();

    new Thread()
    {
      public void run()
      {
        try
        {
          _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

          // On an early return the finally block still resets the cursor.
          if (!ModelLoader.loadModel(model))
          {
            showStatus(I18N.get("error.loadmodel"));
            return;
          }

          showStatus(I18N.get("modelquery.message.execute"));
          // A single query is sent, and the values of the first result become the table rows.
          final String[] values = IOlapGUI.getInstance().getQueryService().calcValues(null,
              model, null, new String[] { query }, limit)[0].values;
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              _resultTable.setModel(new ResultTableModel(values, query));

              _contentPanel.removeAll();
              _contentPanel.add(new JScrollPane(_resultTable), BorderLayout.CENTER);

              updateUI();
            }
          });
        }
        catch (Exception e)
        {
          showStatus(ErrorHelper.getErrorMessage(e));
        }
        finally
        {
          _frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }.start();
  }

  /**
   * Re-posts itself to the event dispatch thread when called from a worker thread. It replaces the
   * result area with a centred label.
   */
  public void showStatus(final String text)
  {
    if (!SwingUtilities.isEventDispatchThread())
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          showStatus(text);
        }
      });
      return;
    }
    JLabel label = new JLabel(text);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setVerticalAlignment(SwingConstants.CENTER);
    _contentPanel.removeAll();
    _contentPanel.add(label, BorderLayout.CENTER);
    updateUI();
  }

  /**
   * Clears the box first. If the list is empty it throws before adding the placeholder, which
   * leaves the box empty. Null names and names containing '~' are skipped.
   */
  public void loadModels() throws SOAPException
  {
    _modelBox.removeAllItems();

    ModelInfo[] models = IOlapGUI.getInstance().getQueryService().listModels();
    if (models.length == 0)
    {
      throw new SOAPException(I18N.get("modelquery.error.nomodel"));
    }
    _modelBox.addItem(I18N.get("modelquery.toolbar.model"));
    for (ModelInfo info : models)
    {
      String name = info.name;
      if (name != null && name.indexOf('~') == -1)
      {
        _modelBox.addItem(info.name);
      }
    }
  }

  /**
   * Cancelling returns null and keeps the old limit. Non-numeric input shows the parse error and
   * also keeps it. Any parsed integer, including zero or a negative value, is stored.
   */
  public void setLimit()
  {
    String txt = JOptionPane
        .showInputDialog(this, I18N.get("configeditor.query.title.limit"), Integer.toString(limit));
    if (txt != null)
    {
      try
      {
        limit = Integer.parseInt(txt);
      }
      catch (NumberFormatException e)
      {
        showStatus(ErrorHelper.getErrorMessage(e));
      }
    }
  }

  public void addTabs()
  {
    try
    {
      // With the placeholder selected and no cached tab, _explorerTab stays null and is passed on
      // as is.
      if (_explorerTab == null && _modelBox.getSelectedIndex() > 0)
      {
        String model = (String) _modelBox.getSelectedItem();
        _explorerTab = new QueryExplorerTab(model);
      }
      IOlapGUI.getInstance().getExplorerPanel()
          .setSecondaryTab(I18N.get("explorer.tab.query"), "icon_query.gif", _explorerTab);
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
    }
  }

  public void removeTabs()
  {
    IOlapGUI.getInstance().getExplorerPanel().removeSecondaryTab();
  }
}
