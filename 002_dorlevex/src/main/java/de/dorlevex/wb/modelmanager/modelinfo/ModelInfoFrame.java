package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.Cursor;

/**
 * Shows model caches, dimensions, and stores.
 */
public class ModelInfoFrame extends BasicInternalFrame
{
    private static final long serialVersionUID = 22L;

    /**
     * references the panel that shows the info.
     */
    private ModelInfoPanel _panel;

    /**
     * Creates a new instance and initialises it with the passed data.
     *
     * @param modelName name of the model.
     */
    public ModelInfoFrame(String modelName)
    {
        super(IOlapGUI.loadIcon("icon_cubes.gif"), modelName);

        if (Workbench.showExistingFrame(getTitle()))
            return;

        IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            _panel = new ModelInfoPanel(this, modelName);
            setContentPane(_panel);
            setSize(600, 400);
        }
        catch (Exception e)
        {
            IOlapGUI.getInstance().showError(I18N.get("modelmanager.error.open"), e);
        }
        finally
        {
            IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override public void close() throws Exception
    {
        _panel.close();
        super.close();
    }


}
