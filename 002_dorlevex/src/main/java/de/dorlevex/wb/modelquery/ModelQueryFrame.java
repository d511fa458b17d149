/*
 * Internal frame that hosts a ModelQueryPanel and ties the explorer's query tab to the frame's
 * focus. Activating or deiconifying the frame adds the tab; deactivating, iconifying or closing it
 * removes the tab.
 */
package de.dorlevex.wb.modelquery;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.Cursor;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class ModelQueryFrame extends BasicInternalFrame
{
  private static final long serialVersionUID = 22L;

  public ModelQueryFrame() throws Exception
  {
    super(IOlapGUI.loadIcon("icon_modelquery.gif"),
        I18N.get("modelquery.title"));

    // If a frame with this title is already open, it is shown instead. The constructor then
    // returns early and leaves this frame without content or listeners.
    if (Workbench.showExistingFrame(getTitle()))
    {
      return;
    }

    // The wait cursor covers panel construction, including the server call for the model list; the
    // finally block restores it even on failure.
    IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getPredefinedCursor(
        Cursor.WAIT_CURSOR));
    try
    {
      final ModelQueryPanel panel = new ModelQueryPanel(this);
      setContentPane(panel);

      addInternalFrameListener(new InternalFrameAdapter()
      {
        public void internalFrameActivated(InternalFrameEvent event)
        {
          panel.addTabs();
        }

        public void internalFrameDeiconified(InternalFrameEvent event)
        {
          panel.addTabs();
        }

        public void internalFrameDeactivated(InternalFrameEvent event)
        {
          panel.removeTabs();
        }

        public void internalFrameClosed(InternalFrameEvent event)
        {
          panel.removeTabs();
        }

        public void internalFrameIconified(InternalFrameEvent event)
        {
          panel.removeTabs();
        }
      });

      setSize(800, 600);
    }
    finally
    {
      IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getDefaultCursor());
    }
  }
}
