/*
 * Edits one cell of the property table at a time, using a Swing cell editor that serves every
 * property type. getTableCellEditorComponent looks up the row's Property and PropertySource in the
 * BasicPropertyTable and stores them in _property and _source. It then returns either a password
 * field or a panel: a combo box filled by fillOptions, plus a ".." button that opens a dialog
 * chosen by the property type. An edit ends in the four-argument stopCellEditing, reached from
 * Enter, the closing of the dropdown, focus loss or a dialog's onChange. That method
 * pre-validates, detects a change by comparing strings, post-validates through the query service,
 * stores the value through the source and then validates the whole edited element. Because
 * _property and _source are replaced on every new cell, dialog callbacks keep their own copies.
 */
package de.dorlevex.gui.property.table;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.color.ColorChooserDialog;
import de.dorlevex.gui.property.editor.cron.CronPatternEditor;
import de.dorlevex.gui.property.editor.expression.ExpressionEditor;
import de.dorlevex.gui.property.editor.sql.SQLEditor;
import de.dorlevex.gui.property.editor.string.StringEditor;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.util.DateHelper;
import de.dorlevex.util.cron.CronPattern;
import de.dorlevex.util.error.ErrorHelper;
import de.dorlevex.ws.data.ExpressionInfo;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;

/**
 * Combines the editors for the property table.
 */
public class PropertyCellEditor extends AbstractCellEditor
    implements TableCellEditor, FocusListener {

  /**
   * Property of the cell being edited, set on each getTableCellEditorComponent call; null for
   * cells without a property, in which case getCellEditorValue returns null.
   */
  private PropertySource.Property _property;
  private ModelInformationProvider _container;
  /**
   * Source that owns _property, taken from the table row; cancelCellEditing, fillOptions and
   * postValidateValue read it, and stopCellEditing validates its object.
   */
  private PropertySource _source;
  /**
   * One combo box serves every type except passwords; its editor component is the text field that
   * typed text is read from and that turns red on a failed commit.
   */
  private JComboBox _comboBox;
  private JPanel _expressionPanel;
  private JButton _editButton;
  private JPasswordField _passwordField;
  /**
   * Cached editor text field of the combo; preValidateValue reads its raw text and may rewrite it
   * with a normalized cron pattern.
   */
  private JTextField comboBoxTextField;
  /**
   * Also registered through addCellEditorListener; stopCellEditing additionally calls
   * editingStopped(null) on it directly before a changed value reaches the source.
   */
  private CellEditorListener _listener;
  
  /**
   * Builds all components once and reuses them for every cell; info is only read when the ".."
   * button is pressed, to pass the model name to the expression and colour dialogs.
   */
  public PropertyCellEditor(CellEditorListener listener, 
      ModelInformationProvider container, ModelInformation info) {
    // Registering the listener for the possible stop of the editing
    addCellEditorListener(listener);
    _listener= listener;
    // Creating the combobox
    _container= container;
    _comboBox= new JComboBox();
    _comboBox.addFocusListener(this);
    _comboBox.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuCanceled(PopupMenuEvent e) { }
      // Closing the dropdown commits right away, so picking an entry from the list ends the edit
      // without Enter.
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { stopCellEditing(); }
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }      
    });
    comboBoxTextField = 
      (JTextField) _comboBox.getEditor().getEditorComponent();
    comboBoxTextField.addKeyListener(new KeyListener(){

      public void keyPressed(KeyEvent e) {
        // A pressed space is consumed so it is not passed on to other key handling; Enter commits
        // the typed text through the validating stopCellEditing.
        if(e.getKeyChar()==' ') {
          e.consume();
        } else if(e.getKeyCode()==KeyEvent.VK_ENTER) {
          stopCellEditing();
        }
      }

      public void keyReleased(KeyEvent e) { }
      public void keyTyped(KeyEvent e) { }
    });
    // Creating the expression panel for the editor
    _expressionPanel= new JPanel(new BorderLayout());
    _expressionPanel.add(_comboBox, BorderLayout.CENTER);
    // Creating the special editors
    _passwordField= new JPasswordField();
    // The button sits east of the combo; getTableCellEditorComponent shows or hides it per type
    // through hasEditor.
    _editButton= new JButton("..");
    _expressionPanel.add(_editButton, BorderLayout.EAST);
    _editButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            // Copies are taken because the dialogs report later through onChange, when _source and
            // _property may already belong to another cell; each callback stores into the cell
            // that opened the dialog.
            final PropertySource source= _source;
            final PropertySource.Property property= _property;
            // The combo's current selection becomes the dialog's starting text.
            final String oldValue= _comboBox.getSelectedItem().toString();
            // Editing with dedicated dialog
            switch(_property.getType()) {
              // STRING editor
              case PropertySource.TYPE_STRING:
              case PropertySource.TYPE_FORMAT:
              case PropertySource.TYPE_DATEFORMAT:
              case PropertySource.TYPE_NUMBERFORMAT: {
                // Dialog results go through stopCellEditing with validate false, so neither the
                // combo-text pre-check nor the server post-checks run on them.
                StringEditor editor= new StringEditor(property.getName(), oldValue);
                editor.addListener(
                    new BasicEditorDialog.EditorListener() {
                      public void onChange(String v) {
                        stopCellEditing(source, property, v, false);
                      }
                    }                    
                    );
                editor.setVisible(true);
              } break;
              // EXPRESSION editor
              case PropertySource.TYPE_ANY_EXPRESSION:
              case PropertySource.TYPE_KEY_EXPRESSION:
              case PropertySource.TYPE_VALUE_EXPRESSION:
              case PropertySource.TYPE_STRING_EXPRESSION:
              case PropertySource.TYPE_BOOLEAN_EXPRESSION:
              case PropertySource.TYPE_NUMBER_EXPRESSION:
              case PropertySource.TYPE_DOUBLE_EXPRESSION:
              case PropertySource.TYPE_INTEGER_EXPRESSION: {
                ExpressionEditor editor= new ExpressionEditor(property.getName(), 
                    info.getModelName(), oldValue, property.getType());
                editor.addListener(
                    new BasicEditorDialog.EditorListener() {
                      public void onChange(String v) {
                        stopCellEditing(source, property, v, false);
                      }
                    });
                editor.setVisible(true);
              } break;
              // SQL editor
              case PropertySource.TYPE_SQL: {
                // SQL editing needs the source's database name; for other sources the button does
                // nothing.
                if(source instanceof PropertySourceWithDatabase) {
                  PropertySourceWithDatabase dbSource= (PropertySourceWithDatabase) source;
                  SQLEditor editor= new SQLEditor(_container, property.getName(),
                      dbSource.getDatabaseName(), oldValue);
                  editor.addListener(
                      new BasicEditorDialog.EditorListener() {
                        public void onChange(String v) {
                          stopCellEditing(source, property, v, false);
                        }
                      });
                  editor.setVisible(true);
                }
              } break;
              // CRON editor
              case PropertySource.TYPE_CRONPATTERN: {
                CronPatternEditor editor= 
                    new CronPatternEditor(IOlapGUI.getInstance().getContentFrame(), oldValue);
                // Unlike the other branches, the result is read right after setVisible returns
                // instead of through a listener; a cancelled dialog stores nothing.
                editor.setVisible(true);
                if(!editor.wasCancelled()) {
                  stopCellEditing(source, property, editor.getPattern(), false);
                }
              } break;
              // COLOR editor
              case PropertySource.TYPE_COLOR_EXPRESSION: {
                Color color;
                color= ExpressionHelper.decodeColorExpression(oldValue, null);
                // An empty value, or one that decodeColorExpression turns into a Color, opens the
                // colour chooser; any other text is an expression it cannot decode, so the general
                // expression editor opens with the colour type instead.
                if(oldValue.length()==0 || color!=null) {
                  ColorChooserDialog editor= new ColorChooserDialog(
                      IOlapGUI.getInstance().getContentFrame(),
                      property.getName(), info.getModelName(), I18N.get(property.getName()), oldValue);
                  editor.addListener(
                      new BasicEditorDialog.EditorListener() {
                        public void onChange(String v) { 
                          stopCellEditing(source, property, v, false); 
                        }                    
                      });
                  editor.setVisible(true);
                } else {
                  ExpressionEditor editor= new ExpressionEditor(
                      property.getName(), info.getModelName(), 
                      oldValue, property.getType());
                  editor.addListener(
                      new BasicEditorDialog.EditorListener() {
                        public void onChange(String v) {
                          stopCellEditing(source, property, v, false);
                        }
                      });
                  editor.setVisible(true);
                }
              } break;
            } // switch(type)
          } // actionPerformed()
        });
  }
  
  /**
   * {@inheritDoc}
   */
  public Component getTableCellEditorComponent(JTable t, Object value,
      boolean isSelected, int row, int col) {
    // The cast requires the table to be a BasicPropertyTable, which supplies the property per cell
    // and the source per row.
    BasicPropertyTable table= (BasicPropertyTable) t;
    _property= table.getProperty(row, col);
    // A cell without a property gets an empty label and leaves _property null, so
    // getCellEditorValue yields null and the four-argument stopCellEditing stores nothing.
    if(_property==null)
      return new JLabel("");
    _source= table.getPropertySource(row);
    // Returning the proper editor
    // PASSWORD
    if(_property.getType()==PropertySource.TYPE_PASSWORD) {
      // The password path returns before the combo is touched, so the combo keeps its items from
      // the previous cell.
      if(value==null)
        value= "";
      _passwordField.setText(value.toString());
      return _passwordField;
    }
    // OTHERS:
    else {
      JTextField textField= (JTextField) _comboBox.getEditor().getEditorComponent();
      // Resets the red and white colours left by an earlier failed commit.
      textField.setBackground(Color.WHITE);
      textField.setForeground(Color.BLACK);
    }
    // Converting numeric values to strings
    switch(_property.getType()) {
    // Turns numbers into text for the combo, e.g. a Long 42 becomes "42" and null becomes ""; the
    // INT case needs the value to be a Number.
    case PropertySource.TYPE_INT:
      if(value!=null)
        value= ((Number) value).toString();
      else
        value= "";
      break;
    case PropertySource.TYPE_DOUBLE:
      if(value!=null)
        value= value.toString();
      else
        value= "";
      break;
    }
    // Filling the combobox
    _comboBox.removeAllItems();
    // Editable types get the current value as the first item so it can be shown and selected;
    // fillOptions then appends the type's choices behind it.
    if(isEditable(_property.getType())) {
      if(value==null)
        _comboBox.addItem("");
      else
        _comboBox.addItem(value);
    }
    fillOptions();
    if(value!=null)
      _comboBox.setSelectedItem(value.toString());
    // Non-editable types only allow picking from the list that fillOptions produced.
    _comboBox.setEditable(isEditable(_property.getType()));
    // Activating the button if an extra editor is available
    _editButton.setVisible(hasEditor(_property.getType()));
    // Refreshes the panel after the combo items and button visibility changed for the new cell.
    _expressionPanel.updateUI();
    // Returning the expression panel
    return _expressionPanel;
  }

  /**
   * {@inheritDoc}
   */
  public void cancelCellEditing() {
    // The source's current value is passed back through the storing path without validation before
    // the cancel listeners are notified.
    Object oldValue= _source.getValue(_property);
    stopCellEditing(_source, _property, oldValue, false);
    super.cancelCellEditing();
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean stopCellEditing() {
    // Commits what the user typed or picked, already converted by getCellEditorValue, with full
    // validation.
    Object value= getCellEditorValue();
    return stopCellEditing(_source, _property, value, true);
  }
  
  /**
   * Order of steps: pre-check the combo text, compare old and new as strings, post-check, notify
   * listener and onChange, setValue, validate the element, postChange and finally the standard
   * stop. Returns false, keeping the editor open, when any step throws.
   */
  public boolean stopCellEditing(PropertySource source, PropertySource.Property property, Object value, boolean validate) {
    try {
      // Nothing to store without a property or a source
      if(property==null || source==null) {
        // Returning true lets the table end editing even when there is nothing to store.
        return true;
      }
      // Prevalidating the data to detect errors
      if(validate)
        preValidateValue(property.getType());
      // Checking if something has changed
      Object oldValue= source.getValue(property);
      // The new value is compared as a String; with an old value "abc" and a new value "abc",
      // hasChanged is false and none of the change steps run.
      if(value!=null)
        value= value.toString();
      boolean hasChanged= false;
      if(oldValue==null && value==null)
        hasChanged= false;
      else if(oldValue!=null && value!=null) {
        hasChanged= !oldValue.equals(value);
      } else {
        // Exactly one side is null, e.g. a field that was cleared, which counts as a change.
        hasChanged= true;
      }
      // Postvalidating the new value if something has changed
      if(hasChanged) {
        // Post-validation may call the server and throws to reject the value before anything is
        // stored.
        if(validate && value!=null)
          postValidateValue(value, property.getType());
        // Telling the listener about the coming change (a null event, as a drop does)
        _listener.editingStopped(null);
        // onChange runs before setValue, so the source still holds oldValue at that point.
        source.onChange(property, oldValue, value);
      }
      // Storing data in the source
      source.setValue(property, value);
      // Validating the edited element
      if(hasChanged) {
        if(validate) {
          try {
            // Validation errors in the element are only reported; the value stays stored and
            // editing still ends.
            ValidateableXmlClass.validate(_source.getObject());
          } catch(Throwable e) {
            IOlapGUI.getInstance().showError("Error in element detected", e);
          }
          
        }
      }
      // Calling the change method
      if(hasChanged)
        source.postChange(property, oldValue, value);
      // Doing the standard stop
      return super.stopCellEditing();
    } catch(IndexOutOfBoundsException e) {
      // An IndexOutOfBoundsException ends editing quietly, reporting success.
      return true;
    } catch(Exception e) {
      // Any other failure shows the message, colours the field red and returns false so the table
      // keeps the editor active and the user can correct the text.
      IOlapGUI.getInstance().showModalError(ErrorHelper.getErrorMessage(e));
      JTextField textField= (JTextField) _comboBox.getEditor().getEditorComponent();
      textField.setBackground(Color.RED);
      textField.setForeground(Color.WHITE);
      return false;
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean shouldSelectCell(EventObject anEvent) {
    // Starting an edit does not change the table's selection.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public Object getCellEditorValue() {
    // Detecting password
    if(_property==null)
      return null;
    // Passwords are read from the password field as a new String and skip the trimming below.
    if(_property.getType()==PropertySource.TYPE_PASSWORD)
      return new String(_passwordField.getPassword());
    // Detecting selected value
    String text= null;
    // Editable combos are read from the text field, because typed text is not a combo item yet;
    // non-editable combos use the selected item.
    if(_comboBox.isEditable()) {
      JTextField textField= (JTextField) _comboBox.getEditor().getEditorComponent();
      text= textField.getText();
    } else {
      Object item= _comboBox.getSelectedItem();
      if(item!=null)
        text= item.toString();
    }
    // Converting to the proper type
    Object value= null;
    switch(_property.getType()) {
      case PropertySource.TYPE_INT:
        if(text.length()>0) {
          try {
            // Empty or unparsable text gives null, e.g. "12" becomes Long 12 and "1x" becomes
            // null.
            value= new Long(text);
          } catch(Exception e) { value= null; }
        }
        break;
      case PropertySource.TYPE_DOUBLE:
        if(text.length()>0) {
          try {
            value= new Double(text);
          } catch(Exception e) { value= null; }
        }
        break;
      case PropertySource.TYPE_BOOLEAN:
        // Boolean(text) is true only for "true" in any letter case; any other text gives false.
        value= new Boolean(text);
        break;
      case PropertySource.TYPE_BOOLEAN_OR_NULL:
    	if(text==null || text.length()==0) {
    	  // An empty choice yields "", which the trimming below turns into null, so null is
    	  // stored.
    	  value= "";
    	} else {
    	  value= new Boolean(text);
    	}
        break;
      default:
        value= text;
        break;
    }
    // Strings are trimmed, and blank text becomes null so a cleared field stores no value; for
    // cron patterns blank text stays "".
    if(value instanceof String) {
      String stringValue= (String) value;
      stringValue= stringValue.trim();
      if(_property.getType()!=PropertySource.TYPE_CRONPATTERN && 
         stringValue.length()==0)
        stringValue= null;
      value= stringValue;
    }
    return value;
  }

  /**
   * Checks the raw combo text before storing and throws XMLValidationException with a localized
   * message; the caller turns it into an error display and keeps the editor open.
   */
  private void preValidateValue(int type) throws XMLValidationException {
    Object value= comboBoxTextField.getText();
    String text= value==null ? "" : value.toString();
    switch(type) {
      case PropertySource.TYPE_DOUBLE: 
        // Empty text passes, so a number field may be cleared.
        if(text.length()>0) {
          try {
            new Double(text);
          } catch(Exception e) {
            throw new XMLValidationException(I18N.get("properties.error.invalidnumber"));
          }
        }
        break;
      case PropertySource.TYPE_INT:
        if(text.length()>0) {
          try {
            new Long(text);
          } catch(Exception e) {
            throw new XMLValidationException(I18N.get("properties.error.invalidnumber"));
          }
        }
        break;
      case PropertySource.TYPE_CRONPATTERN:
        try {
          if(text==null || text.trim().length()==0) {
            ;
          } else {
            // Writes the normalized pattern back into the field; the value being stored was
            // already read by getCellEditorValue before this call.
            comboBoxTextField.setText(new CronPattern(text.trim()).getPattern());
          }
        } catch(Exception e) {
          throw new XMLValidationException(I18N.get("properties.error.invalidcronpattern"));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Runs only for changed, non-null values in the validating path; some types are checked by the
   * query service and may throw its errors.
   */
  private void postValidateValue(Object value, int type) throws Exception {
    if(value==null)
      return;
    String text= value.toString();
    QueryService queryService= IOlapGUI.getInstance().getQueryService();
    switch(type) {
      case PropertySource.TYPE_DATEFORMAT: 
        try {
          // A date pattern is accepted when formatting the current time with it does not throw
          // IllegalArgumentException.
          DateHelper.formatDate(text, Calendar.getInstance(), Locale.getDefault(), 
              false, false);
        } catch(IllegalArgumentException e) {
          throw new XMLValidationException(I18N.get("properties.error.invaliddateformatpattern"));
        }
        break;
      case PropertySource.TYPE_NUMBERFORMAT: 
        try {
          new DecimalFormat(text);
        } catch(IllegalArgumentException e) {
          throw new XMLValidationException(I18N.get("properties.error.invalidnumberformatpattern"));
        }
        break;
      case PropertySource.TYPE_FORMAT: 
        try {
          Calendar calendar= Calendar.getInstance();
          Locale locale= Locale.getDefault();
          // A generic format may be either a date pattern or a number pattern: the date checks run
          // first, and only if they fail is DecimalFormat tried; it is rejected only when both
          // throw.
          DateHelper.formatDate(text, calendar, locale, 
              false, false);
          new SimpleDateFormat(text);
        } catch(IllegalArgumentException e) {
          try {
            new DecimalFormat(text);
          } catch(IllegalArgumentException e1) {
            throw new XMLValidationException(I18N.get("properties.error.invalidformatpattern"));
          }
        }
        break;
      case PropertySource.TYPE_CRONPATTERN:
        try {
          new CronPattern(text);
        } catch(Exception e) {
          throw new XMLValidationException(I18N.get("properties.error.invalidcronpattern"));
        }
        break;
      case PropertySource.TYPE_NAME: 
          ValidateableXmlClass.checkName(text, I18N.get("properties.error.invalidname"));
          break;
      case PropertySource.TYPE_SQL: 
          // SQL is checked on the server only when the source names a database, SQL checking is
          // switched on and the container returns database XML; otherwise it passes unchecked.
          if(_source instanceof PropertySourceWithDatabase) {
            PropertySourceWithDatabase dbSource= (PropertySourceWithDatabase) _source;
            String name= dbSource.getDatabaseName();
            if(name!=null && IOlapGUI.getInstance().checkSQLExpressions()) {
              String databaseXML= _container.getDatabaseXML(name, false);
              if(databaseXML!=null) {
                queryService.checkSQLExpression(databaseXML, text, true);
              }
            }
          }
          break;
      case PropertySource.TYPE_ANY_EXPRESSION:
      case PropertySource.TYPE_KEY_EXPRESSION:
      case PropertySource.TYPE_VALUE_EXPRESSION:
      case PropertySource.TYPE_STRING_EXPRESSION:
      case PropertySource.TYPE_BOOLEAN_EXPRESSION:
      case PropertySource.TYPE_NUMBER_EXPRESSION:
      case PropertySource.TYPE_DOUBLE_EXPRESSION:
      case PropertySource.TYPE_INTEGER_EXPRESSION:
      case PropertySource.TYPE_COLOR_EXPRESSION:
          if(IOlapGUI.getInstance().checkExpressions()) {
            String modelName= _container.getModelInformation().getModelName();
            // The server reports the expression's type, which must be a subtype of the type that
            // the property type maps to; otherwise the error names the expected type.
            ExpressionInfo info= queryService.getExpressionInfo(modelName, text);
            if(!info.checkSubtypeOf(ExpressionEditor.getExpressionType(_property.getType()))) {
              throw new SOAPException(I18N.get("properties.error.type", 
                  ExpressionEditor.getTypeName(_property.getType())));
            }
          }
          break;
      case PropertySource.TYPE_KEY:
          if(IOlapGUI.getInstance().checkExpressions() && _source instanceof PropertySourceWithDimension) {
            PropertySourceWithDimension dSource= (PropertySourceWithDimension) _source;
            String dimensionName= dSource.getDimensionName();
            // A key is checked as a key expression on its dimension, e.g. dimension Region and
            // text North give Region:'North', whose type must be KEY.
            String expression= dimensionName+":'"+text+"'";
            String modelName= _container.getModelInformation().getModelName();
            ExpressionInfo info= queryService.getExpressionInfo(modelName, expression);
            if(!info.checkSubtypeOf(ExpressionInfo.KEY)) {
              throw new SOAPException(I18N.get("properties.error.type", 
                  ExpressionInfo.getTypeName(ExpressionInfo.KEY)));
            }
          }
          break;
      default:
          break;
  }
  }

  /**
   * Appends the type's choices to the combo; an exception from the model or service shows an error
   * and keeps the items added so far, while the catalog, schema and table lookups swallow their
   * own errors and list nothing more.
   */
  private void fillOptions() {
    try {
      ModelInformation modelInfo= null;
      if(_container!=null) {
        modelInfo= _container.getModelInformation();
      }
      String databaseXML= null;
      if(_source instanceof PropertySourceWithDatabase) {
        PropertySourceWithDatabase dbSource= (PropertySourceWithDatabase) _source;
        String name= dbSource.getDatabaseName();
        if(name!=null) {
          databaseXML= _container.getDatabaseXML(name, false);
        }
      }
      // Each OR_NULL case adds "" as the empty choice and falls through into its base case, e.g.
      // BOOLEAN_OR_NULL lists "", "true" and "false".
      switch(_property.getType()) {
        case PropertySource.TYPE_DIMENSION_OR_NULL: {
          _comboBox.addItem("");
        }
        case PropertySource.TYPE_DIMENSION: {
          if(modelInfo!=null) {
            String[] names= modelInfo.listDimensions();
            for(int n=0; n<names.length; n++)
              _comboBox.addItem(names[n]);
          }
        } break;
        case PropertySource.TYPE_BOOLEAN_OR_NULL:
          _comboBox.addItem("");
        case PropertySource.TYPE_BOOLEAN:
          _comboBox.addItem("true");
          _comboBox.addItem("false");
          break;
        case PropertySource.TYPE_ATTRIBUTE_OR_NULL: {
          _comboBox.addItem("");
        }
        case PropertySource.TYPE_ATTRIBUTE: {
          if(modelInfo!=null && _source instanceof PropertySourceWithDimension) {
            PropertySourceWithDimension dSource= 
                (PropertySourceWithDimension) _source;
            String dimensionName= dSource.getDimensionName();
            String[] names= modelInfo.listAttributes(dimensionName);
            for(int n=0; n<names.length; n++)
              _comboBox.addItem(names[n]);
          }
        } break;
        case PropertySource.TYPE_UNIQUE_ATTRIBUTE_OR_NULL: {
          _comboBox.addItem("");
        }
        case PropertySource.TYPE_UNIQUE_ATTRIBUTE: {
          if(modelInfo!=null && _source instanceof PropertySourceWithDimension) {
            PropertySourceWithDimension dSource= 
                (PropertySourceWithDimension) _source;
            String dimensionName= dSource.getDimensionName();
            if(dimensionName!=null) {
              String[] names= modelInfo.listUniqueAttributes(dimensionName);
              for(String name: names)
                _comboBox.addItem(name);
            }
          }
        } break;
        case PropertySource.TYPE_PREV_DIMENSION_OR_NULL: {
          if(modelInfo!=null && _source instanceof PropertySourceWithDimension) {
            PropertySourceWithDimension dSource= (PropertySourceWithDimension) _source;
            String dimensionName= dSource.getDimensionName();
            String[] names= modelInfo.listPreviousDimensions(dimensionName);
            // Fixed type names are listed first, then the dimensions that come before the source's
            // dimension.
            _comboBox.addItem("string");
            _comboBox.addItem("integer");
            _comboBox.addItem("double");
            _comboBox.addItem("boolean");
            _comboBox.addItem("date");
            for(int n=0; n<names.length; n++)
              _comboBox.addItem(names[n]);
          }
        } break;
        case PropertySource.TYPE_DATABASE:
          if(modelInfo!=null) {
            String[] databases= modelInfo.listDatabases();
            for(int n=0; n<databases.length; n++)
              _comboBox.addItem(databases[n]);
          }
          break;
        case PropertySource.TYPE_CATALOG: 
          if(databaseXML!=null) {
            // The empty choice is only added when database XML was found.
            _comboBox.addItem("");
            try {
              String[] catalogs= IOlapGUI.getInstance().getQueryService().
                  listCatalogs(databaseXML);
              for(int n=0; n<catalogs.length; n++)
                _comboBox.addItem(catalogs[n]);
            } catch(Throwable e) { }
          }
        break;
        case PropertySource.TYPE_SCHEMA: 
          if(databaseXML!=null) {
            _comboBox.addItem("");
            try {
              String[] schemas= IOlapGUI.getInstance().getQueryService().
                  listSchemas(databaseXML);
              for(int n=0; n<schemas.length; n++)
                _comboBox.addItem(schemas[n]);
            } catch(Throwable e) { }
          }
          break;
        case PropertySource.TYPE_TABLE: 
          if(modelInfo!=null && databaseXML!=null) {
            try {
              TableInfo[] tables= IOlapGUI.getInstance().getQueryService().
              listTableInfos(databaseXML, null);
              for(TableInfo info: tables)
                _comboBox.addItem(info.getName());
            } catch(Throwable e) { }
          }
          break;
        case PropertySource.TYPE_FACT: 
        { 
          String modelName= modelInfo.getModelName();
          // Lists the ids of the keys the query service computes for the FAMILY( FACTROOT() )
          // expression in the current model, behind an empty choice.
          KeyInfo[] familyKey= IOlapGUI.getInstance().getQueryService().
              calcKeys(null, modelName, null, 
                  "FAMILY( FACTROOT() )", 1000);
          _comboBox.addItem("");
          for(int n=0; n<familyKey.length; n++)
            _comboBox.addItem(familyKey[n].id);
        } break;
        default: {
          // Other types offer the property's own options, or nothing when it has none.
          String[] options= _property.getOptions();
          if(options!=null) {
            for(int n=0; n<options.length; n++)
              _comboBox.addItem(options[n]);
          }
        }
      }
    } catch(Exception e) { 
      IOlapGUI.getInstance().showError(I18N.get("properties.error.options"), e);
    }
  }

  /**
   * The listed types only allow picking from fillOptions' list; every other type accepts free text
   * and also gets its current value seeded as the first combo item.
   */
  private boolean isEditable(int type) {
    switch(type) {
    case PropertySource.TYPE_BOOLEAN:
    case PropertySource.TYPE_BOOLEAN_OR_NULL:
    case PropertySource.TYPE_CHOICE:
    case PropertySource.TYPE_DIMENSION:
    case PropertySource.TYPE_DIMENSION_OR_NULL:
    case PropertySource.TYPE_PREV_DIMENSION_OR_NULL:
    case PropertySource.TYPE_FACT:
    case PropertySource.TYPE_DATABASE:
    case PropertySource.TYPE_TABLE:
    case PropertySource.TYPE_ATTRIBUTE:
    case PropertySource.TYPE_ATTRIBUTE_OR_NULL:
    case PropertySource.TYPE_UNIQUE_ATTRIBUTE:
    case PropertySource.TYPE_UNIQUE_ATTRIBUTE_OR_NULL:
      return false;
    }
    return true;
  }

  /**
   * Decides whether the ".." button is shown; the button handler has a dialog branch for each
   * listed type.
   */
  private boolean hasEditor(int type) {
    switch(type) {
    case PropertySource.TYPE_STRING:
    case PropertySource.TYPE_ANY_EXPRESSION:
    case PropertySource.TYPE_KEY_EXPRESSION:
    case PropertySource.TYPE_VALUE_EXPRESSION:
    case PropertySource.TYPE_STRING_EXPRESSION:
    case PropertySource.TYPE_BOOLEAN_EXPRESSION:
    case PropertySource.TYPE_NUMBER_EXPRESSION:
    case PropertySource.TYPE_DOUBLE_EXPRESSION:
    case PropertySource.TYPE_INTEGER_EXPRESSION:
    case PropertySource.TYPE_SQL:
    case PropertySource.TYPE_CRONPATTERN:
    case PropertySource.TYPE_COLOR_EXPRESSION:
      return true;
    default:
      return false;
    }
  }

  @Override
  public void focusGained(FocusEvent arg0) { }

  @Override
  public void focusLost(FocusEvent arg0) {
    // Leaving the combo commits like Enter, with full validation; a rejected value leaves the
    // editor open with the field marked red.
    stopCellEditing();
  }
  
}
