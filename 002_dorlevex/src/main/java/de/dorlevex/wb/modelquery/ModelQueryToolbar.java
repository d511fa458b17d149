/*
 * Vertical toolbar for a ModelQueryPanel whose three buttons only delegate to the panel. Refresh
 * reloads the model list and shows an error dialog on failure, including an empty list. Execute
 * runs query, and limit opens the setLimit dialog. The limit button is built from a loaded icon,
 * while the other two pass an icon file name.
 */
package de.dorlevex.wb.modelquery;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ModelQueryToolbar extends BasicToolBar
{
  private static final long serialVersionUID = 22L;

  public ModelQueryToolbar(final ModelQueryPanel panel) throws SOAPException
  {
    super(SwingConstants.VERTICAL);

    // Reload the model list
    JButton refresh = createButton("icon_refresh.gif", I18N.get("modelquery.toolbar.refresh"));
    add(refresh);
    refresh.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          panel.loadModels();
        }
        catch (Exception ex)
        {
          IOlapGUI.getInstance().showError(I18N.get("modelquery.error.modellist"), ex);
        }
      }
    });

    // Execute query
    JButton execute = createButton("icon_start.gif", I18N.get("modelquery.toolbar.execute"));
    add(execute);
    execute.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        panel.query();
      }
    });

    // Result Limit for Query
    JButton limit = createButton(IOlapGUI.loadIcon("icon_limit.gif"),
        I18N.get("configeditor.query.toolbar.limit"));
    add(limit);
    limit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        panel.setLimit();
      }
    });
  }
}
