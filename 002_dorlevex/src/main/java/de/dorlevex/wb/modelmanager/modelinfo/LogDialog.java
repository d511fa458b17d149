/*
 * Displays text in a modal, resizable dialog titled "Store Log", with a read-only scrolling text
 * area above a right-aligned close button. An array of lines is joined into one string and handed
 * to the String constructor, which lays out the form, sizes it with pack and centres it over the
 * workbench content panel.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *
 * LogDialog.java is a component to show a log window 
 *
 */
public class LogDialog extends JDialog
{
    private static final long serialVersionUID = 22L;
    
    /**
     * Creates a new instance.
     *
     * @param owner
     * @param text
     */
    public LogDialog(JFrame owner, String[] text)
    {
        // buildText has to be static because no instance method may be called before the delegated
        // constructor runs.
        this(owner,  buildText(text));
    }
    
    private static String buildText(String[] text)
    {
        StringBuffer sb = new StringBuffer();
        // Every line, the last included, is followed by a newline, e.g. {"a", "b"} gives "a\nb\n";
        // an empty array gives empty text.
        for (int n=0; n<text.length; n++)
            sb.append(text[n]+"\n");
        return sb.toString();
    }
    
    /**
     * Creates a new instance.
     *
     * @param owner
     * @param text
     */
    public LogDialog(JFrame owner, String text)
    {
        super(owner, "Store Log");
        setResizable(true);
        // Being modal, the dialog blocks the thread that calls setVisible(true) until it is hidden
        // again.
        setModal(true);
        
        try
        {
            // If the GUI singleton is not a Workbench, the cast throws and the catch below shows
            // the error.
            Workbench workbench = (Workbench) IOlapGUI.getInstance();
    
            JTextArea textField = new JTextArea(text.toString());
            textField.setEditable(false);
            JScrollPane scrollPane = new JScrollPane(textField);
            scrollPane.setPreferredSize(new Dimension(500,350));
            JButton okButton = new JButton(I18N.get("button.close"));
            
            FormLayout layout = new FormLayout(
                    "pref:grow", // columns
            "pref:grow,20px"); // rows
            
            DefaultFormBuilder builder = new DefaultFormBuilder(layout);
            builder.setDefaultDialogBorder();

            builder.append(scrollPane);
            builder.append(ButtonBarFactory.buildRightAlignedBar(okButton),1);
            setContentPane(builder.getContainer()); 
            
            // pack must come before the location is computed, because centring uses the packed
            // size: a panel at x 0 with width 1000 and a dialog 520 wide give x = 0 + 500 - 260 =
            // 240.
            pack();
            
            setLocation
            (workbench.getContentPanel().getX()
                    + workbench.getContentPanel().getWidth()/2 
                    - getWidth()/2,
                    workbench.getContentPanel().getY()
                    + workbench.getContentPanel().getHeight()/2 
                    - getHeight()/2);
            
            okButton.requestFocus();
            
            okButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    // Hiding the dialog ends the modal wait in the caller.
                    setVisible(false);
                }});
        }
        catch (Exception e)
        {
            IOlapGUI.getInstance().showError(I18N.get("systeminfo.error.open"), e);
        }
    }

}
