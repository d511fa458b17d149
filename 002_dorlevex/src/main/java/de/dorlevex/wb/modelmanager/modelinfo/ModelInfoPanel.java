/*
 * Shows the live state of one model in a panel that polls the query service on background threads.
 * The constructor calls refresh. Each refresh picks one of four views: an error label, a start
 * button for an offline model, a loading percentage, or tabs with dimension, cube and cache info.
 * Every outcome schedules the next poll through delayedRefresh: 1 s while the model loads,
 * otherwise 60 s. delayedRefresh interrupts any earlier pending timer thread, and close sets
 * _closed and interrupts the pending one so polling ends. All Swing changes are handed to the
 * event dispatch thread.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.ConfigEditorFrame;
import de.dorlevex.ws.data.ModelInfo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ModelInfoPanel extends JPanel
{
  private static final long serialVersionUID = 22L;

  private String _model;
  private JTabbedPane _tabbedPane;
  /**
   * Volatile because timer threads write it while close and delayedRefresh read it from other
   * threads.
   */
  private volatile Thread _refreshThread = null;
  private volatile boolean _closed = false;

  /**
   * The frame argument is not used here. The constructor returns before any data arrives, because
   * refresh does its work on its own thread.
   */
  public ModelInfoPanel(BasicInternalFrame frame, String model) throws SOAPException
  {
    super(new BorderLayout());
    _model = model;

    refresh();
  }

  /*
   * Schedules a refresh after the given delay, replacing any
   * pending delayed refresh.
   */
  public void delayedRefresh(final long delay)
  {
    // Interrupting cuts short the earlier thread's sleep and sends it to the InterruptedException
    // branch, so only the newest delay leads to a refresh.
    if (_refreshThread != null)
    {
      _refreshThread.interrupt();
    }

    _refreshThread = new Thread()
    {
      public void run()
      {
        try
        {
          synchronized (this)
          {
            // The field is cleared only after the sleep. A close during the following refresh
            // therefore finds nothing to interrupt, and the refresh's own later delayedRefresh
            // call stops polling by seeing _closed.
            sleep(delay);
            _refreshThread = null;
          }
          refresh();
        }
        catch (InterruptedException e)
        {
          // Replaced by a newer delayed refresh or panel closed.
        }
        catch (Throwable e)
        {
          // Any other failure shows its message and retries after 60 s instead of ending the
          // polling.
          SwingUtilities.invokeLater(() -> showStatus(e.getMessage()));
          delayedRefresh(60000L);
        }
      }
    };

    _refreshThread.start();
    if (_closed)
    {
      // a closed panel refreshes no more, also where close() came before this thread
      close();
    }
  }

  /**
   * Starts an unmanaged worker thread per call. Overlapping calls can run at once; only the tab
   * rebuild is serialised below.
   */
  public void refresh()
  {
    new Thread()
    {
      public void run()
      {
        try
        {
          // Null means both lookup attempts in getModelInfo failed.
          ModelInfo modelInfo = getModelInfo(_model);

          if (modelInfo == null)
          {
            SwingUtilities.invokeLater(() -> showStatus(I18N.get("modelmanager.error.displayinfo")));
            delayedRefresh(60000);
          }
          else if (modelInfo.state == -1)
          {
            // A state of -1 is treated as an offline model, which gets the start button.
            SwingUtilities.invokeLater(() -> showStartButton());
            delayedRefresh(60000);
          }
          else if (modelInfo.progress > 0.0)
          {
            // Progress is taken as a fraction and truncated to a whole percent, e.g. 0.375 becomes
            // 37. Polling drops to once a second while loading.
            SwingUtilities.invokeLater(() -> showStatus(I18N.get("modelmanager.modelinfo.loadingmodel", _model,
                Long.toString((long) (modelInfo.progress * 100)))));
            delayedRefresh(1000);
          }
          else
          {
            if (modelInfo.dimensionInfos == null)
            {
              // Thrown on purpose so the catch below shows the error label and retries after 60 s.
              throw new Exception(I18N.get("modelmanager.error.noinfo", _model));
            }

            synchronized (ModelInfoPanel.this)
            {
              // Holding the panel's lock while invokeAndWait blocks means two refresh threads
              // cannot interleave their rebuilds.
              SwingUtilities.invokeAndWait(() ->
              {
                // The previously selected tab index carries over to the rebuilt pane; on the first
                // build it is 0.
                int tab = 0;
                if (_tabbedPane != null)
                {
                  tab = _tabbedPane.getSelectedIndex();
                }

                _tabbedPane = new JTabbedPane(SwingConstants.BOTTOM, JTabbedPane.SCROLL_TAB_LAYOUT);
                // JGoodies look-and-feel hint for embedded tabs
                _tabbedPane.putClientProperty("jgoodies.embeddedTabs", Boolean.TRUE);

                DimensionInfoPanel dimensionPanel = new DimensionInfoPanel(ModelInfoPanel.this,
                    modelInfo.dimensionInfos);

                _tabbedPane.addTab(I18N.get("modelmanager.tab.dimensions"), dimensionPanel);

                CubeInfoPanel cubePanel = new CubeInfoPanel(ModelInfoPanel.this, modelInfo.cubeInfos);

                _tabbedPane.addTab(I18N.get("modelmanager.tab.cubes"), cubePanel);

                CacheInfoPanel cachePanel = new CacheInfoPanel(ModelInfoPanel.this, modelInfo.cacheInfos);

                _tabbedPane.addTab(I18N.get("modelmanager.tab.caches"), cachePanel);

                _tabbedPane.setSelectedIndex(tab);

                // Replaces whatever the panel showed before, whether a status label, start button
                // or old tabs.
                removeAll();
                add(_tabbedPane, BorderLayout.CENTER);
                updateUI();
              });
            }
            delayedRefresh(60000);
          }
        }
        catch (Throwable e)
        {
          SwingUtilities.invokeLater(() -> showStatus(I18N.get("modelmanager.error.displayinfo")));
          delayedRefresh(60000);
        }
      }
    }.start();
  }

  /**
   * Must run on the event dispatch thread. Callers in refresh wrap it in invokeLater, and the
   * button handler is already on that thread.
   */
  private void showStatus(String text)
  {
    removeAll();
    JLabel label = new JLabel(text);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    add(label, BorderLayout.CENTER);
    updateUI();
  }

  /**
   * Clicking calls startModel and polls again after 1 s to catch the loading progress. A failure
   * shows its message and retries after 10 s.
   */
  private void showStartButton()
  {
    removeAll();
    JPanel panel = new JPanel();
    add(panel, BorderLayout.CENTER);
    JLabel label = new JLabel(I18N.get("modelmanager.modelinfo.modelisoffline", _model));
    panel.add(label);
    JButton button = new JButton(I18N.get("modelmanager.modelinfo.startmodel"));
    button.setVerticalAlignment(SwingConstants.CENTER);
    panel.add(button);
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        try
        {
          IOlapGUI.getInstance().getQueryService().startModel(_model);
          delayedRefresh(1000);
        }
        catch (Throwable e)
        {
          showStatus(e.getMessage());
          delayedRefresh(10000);
        }
      }
    });
    updateUI();
  }

  /**
   * Tries getModelInfoExt with true first, and after any Throwable with false. Returns null only
   * if both calls fail.
   */
  private ModelInfo getModelInfo(String name)
  {
    try
    {
      return IOlapGUI.getInstance().getQueryService().getModelInfoExt(name, true);
    }
    catch (Throwable e)
    {
      try
      {
        return IOlapGUI.getInstance().getQueryService().getModelInfoExt(name, false);
      }
      catch (Throwable e1)
      {
        return null;
      }
    }
  }

  public String getModelName()
  {
    return _model;
  }

  /**
   * After this, no later delayedRefresh can start a lasting timer, because each one checks _closed
   * and calls close again.
   */
  public void close()
  {
    _closed = true;
    if (_refreshThread != null)
    {
      _refreshThread.interrupt();
    }
  }

  public void editConfig()
  {
    try
    {
      // The config name is the model name plus ".config". Errors are only printed, not shown to
      // the user.
      ConfigEditorFrame editor = new ConfigEditorFrame(_model + ".config", false);
      Workbench.showFrame(editor);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
