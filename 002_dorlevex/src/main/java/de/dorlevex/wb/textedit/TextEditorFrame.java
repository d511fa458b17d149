package de.dorlevex.wb.textedit;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.BasicInternalFrame;

import java.awt.Cursor;
import java.awt.Dimension;

/**
 * The TextEditor.
 * 
 */
public class TextEditorFrame extends BasicInternalFrame {
  
  // ======================================================== constants

  private static final long serialVersionUID = 22L;

  // ======================================================== class members
  
  private TextEditorPanel _panel;

  private boolean _locked;

  // ======================================================== constructors
  
  /**
   * The constructor.
   * @param fileName The name of the file to edit.
   * @throws SOAPException If the file could not be loaded from the repository.
   */
  public TextEditorFrame(String fileName) throws SOAPException {
    super(IOlapGUI.loadIcon("icon_xml.gif"), fileName);
    
    IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      setResizable(true);
    
      byte[] data = IOlapGUI.getInstance().getRepositoryService().loadResource(fileName);
      String xml = new String(data);
      _panel = new TextEditorPanel(fileName, xml);
      setContentPane(_panel);
  
      setPreferredSize(new Dimension(800, 600));
      setSize(800, 600);
    } finally {
      IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getDefaultCursor());
    }
  }
  
  // ======================================================== public methods

  /**
   * Indicates if the internal frame has changed.
   * @return True if the internal frame has changed.
   * @throws Exception Will be thrown in case of an exception.
   */
  public boolean hasChanged() throws Exception {
    return _panel.hasChanged();
  }
  
  /**
   * Saves the internal frame.
   * @return True of success.
   * @throws Exception Will be thrown in case of an exception.
   */
  public boolean save() throws Exception {
    return _panel.save();
  }
  
  /**
   * Saves the internal frame to another place.
   * @return True of success.
   * @throws Exception Will be thrown in case of an exception.
   */
  public boolean saveAs() throws Exception {
    String oldFileName = _panel.getFileName();
    boolean saved = _panel.saveAs();
    setTitle(_panel.getFileName());
    if (saved) {
      if (_locked) {
        IOlapGUI.getInstance().getRepositoryService().unlockResource(oldFileName);
      }
      IOlapGUI.getInstance().getRepositoryService().lockResource(_panel.getFileName());
      _locked = true;
    }
    return saved;
  }

  /**
   * Releases the lock that Save as took.
   * @throws Exception Will be thrown in case of an exception.
   */
  public void close() throws Exception {
    if (_locked) {
      IOlapGUI.getInstance().getRepositoryService().unlockResource(_panel.getFileName());
    }
  }
  
}
