package de.dorlevex.wb.textedit;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.StatusPanel;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.query.SaveAsHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.ujac.ui.editor.CaretPositionEvent;
import org.ujac.ui.editor.CaretPositionListener;
import org.ujac.ui.editor.TextArea;

/**
 * The TextEditor.
 * 
 */
public class TextEditorPanel extends JPanel {
  
  // ======================================================== constants

  private static final long serialVersionUID = 22L;

  // ======================================================== class members
  
  private TextArea _editor;
  private String _savedXML;
  private String _fileName;

  // ======================================================== constructors
  
  /**
   * The constructor.
   * @param fileName The name of the file to edit.
   * @param xml The content.
   */
  public TextEditorPanel(String fileName, String xml) {
    super(new BorderLayout());
    _savedXML = xml;
    _fileName = fileName;
    
    _editor = new TextArea("text/plain");
    _editor.setPreferredSize(new Dimension(800, 600));
    _editor.setText(xml);
    add(new JScrollPane(_editor), BorderLayout.CENTER);
    final StatusPanel statusPanel = new StatusPanel();
    add(statusPanel, BorderLayout.SOUTH);
    _editor.addCaretPositionListener(new CaretPositionListener() {
      public void positionUpdate(CaretPositionEvent evt) {
        statusPanel.showStatus((evt.getRow() + 1) + " : " + (evt.getColumn() + 1));
      }  
    });
  }
  
  // ======================================================== public methods

  
  /**
   * Saves the internal frame.
   * @return True of success.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public boolean save() throws SOAPException {
    String xml = _editor.getText();
    IOlapGUI.getInstance().getRepositoryService().storeResource(_fileName, xml.getBytes());
    _savedXML = xml;
    return true;
  }
  
  /**
   * AMethod to save under another name.
   * @return True of success.
   * @throws Exception Will be thrown in case of an exception.
   */
  public boolean saveAs() throws Exception {
    String newPath = SaveAsHelper.saveAs(_fileName, null);
    if (newPath == null) {
      return false;
    }
    _fileName = newPath;
    return save();
  }
  
  /**
   * Stops editing.
   * @return True if editing could be stopped. False if not.
   */
  public boolean stopEditing() {
    return true;
  }
  
  /**
   * Gets called to check if the XSL editor pane has changes that needs to be saved.
   * @return True if the XSL editor has changes that needs to be saved.
   */
  public boolean hasChanged() {
    return !_savedXML.equals(_editor.getText());
  }

  /**
   * Returns the text as it stands in the editor.
   * @return The text.
   */
  public String getText() {
    return _editor.getText();
  }

  /**
   * Returs the filename.
   * @return The filename.
   */
  public String getFileName() {
    return _fileName;
  }
  
}
