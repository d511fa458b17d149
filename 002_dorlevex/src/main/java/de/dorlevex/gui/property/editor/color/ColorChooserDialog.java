/*
 * Lets the user pick a color and passes it on as a quoted hex color expression. The constructor
 * decodes the incoming expression into the chooser's starting color. OK converts the selection
 * into an expression, sends it to every registered listener and hides the dialog. Cancel only sets
 * a flag and hides the dialog. The edit button also converts the selection, then hands over to a
 * text expression editor whose changes reach the same listeners.
 */
package de.dorlevex.gui.property.editor.color;

import com.jgoodies.forms.factories.ButtonBarFactory;

import de.dorlevex.gui.property.editor.BasicEditorDialog.EditorListener;
import de.dorlevex.gui.property.editor.expression.ExpressionEditor;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ColorChooserDialog extends JDialog {

  private static final long                       serialVersionUID = 1L;
  private String                                  _expression;
  private JColorChooser                           _colorChooser;
  private boolean                                 _isCancelled;
  private List<EditorListener> listeners         = new ArrayList<EditorListener>();

  public ColorChooserDialog(final JFrame owner, final String propertyName, final String modelName, final String title, String expression) {
    super(owner, title);
    setModal(false);

    // If the expression yields no color, the chooser opens on white. The raw text is still kept,
    // so getExpression returns it unchanged until OK or the edit button overwrites it.
    Color color = ExpressionHelper.decodeColorExpression(expression, null);
    if (color == null) {
      color = Color.WHITE;
    }
    _expression = expression;

    JPanel contentPanel = new JPanel(new BorderLayout());
    setContentPane(contentPanel);

    _colorChooser = new JColorChooser(color);
    contentPanel.add(_colorChooser);

    JButton expressionButton;
    expressionButton = new JButton(I18N.get("coloreditor.button.edit"));
    expressionButton.setMnemonic('e');
    expressionButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Converting first means the expression editor starts from the color currently picked, not
        // from the text the dialog was opened with.
        evalExpression();
        final ExpressionEditor editor = new ExpressionEditor(propertyName, modelName, _expression, PropertySource.TYPE_STRING_EXPRESSION);
        editor.addListener(new EditorListener() {
          public void onChange(String expression) {
            _expression = expression;
            for (EditorListener l : listeners) {
              l.onChange(_expression);
            }
          }
        });
        // The dialog is non-modal, so hiding it simply leaves the expression editor in front. That
        // editor's changes are forwarded through this dialog's listener list.
        setVisible(false);
        editor.setVisible(true);
      }
    });

    JButton okButton = new JButton(I18N.get("button.ok"));
    okButton.setMnemonic('o');
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        evalExpression();
        for (EditorListener l : listeners) {
          l.onChange(_expression);
        }
        setVisible(false);
      }
    });

    JButton cancelButton = new JButton(I18N.get("button.cancel"));
    cancelButton.setMnemonic('a');
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _isCancelled = true;
        setVisible(false);
      }
    });

    JPanel buttonPanel = ButtonBarFactory.buildRightAlignedBar(expressionButton, okButton, cancelButton);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);

    setSize(450, 400);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog on the screen. For example, on a 1920×1080 screen a 450×400 dialog is
    // placed at (735, 340).
    setLocation((int) (screenSize.getWidth() / 2 - getWidth() / 2), (int) (screenSize.getHeight() / 2 - getHeight() / 2));
  }

  public String getExpression() {
    return _expression;
  }

  public boolean isCancelled() {
    return _isCancelled;
  }

  // Builds a quoted color literal like '#RRGGBB' from the selected color
  private void evalExpression() {
    Color color = _colorChooser.getSelectionModel().getSelectedColor();
    int rgb = color.getRGB();
    // Example: opaque RGB(10, 20, 255) gives getRGB 0xFF0A14FF. The mask drops alpha, leaving
    // 0x0A14FF, and toHexString gives "a14ff". One zero is then prepended, and the result becomes
    // "'#0A14FF'".
    rgb = rgb & 0xFFFFFF;
    String hex = Integer.toHexString(rgb);
    hex = "000000".substring(0, 6 - hex.length()) + hex;
    _expression = "'#" + hex + "'";
    _expression = _expression.toUpperCase();
  }

  public void addListener(EditorListener listener) {
    listeners.add(listener);
  }
}
