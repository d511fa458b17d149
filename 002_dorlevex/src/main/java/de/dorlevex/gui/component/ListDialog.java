/*
 * A modal dialog that shows an array of items in a single-selection list and reports the user's
 * choice through a ListListener. The OK button, the Enter key and a double click all go through
 * performOK. performOK hides the dialog and passes the single selected item to ok, and does
 * nothing while no item is selected, so the dialog stays open. Cancel hides the dialog and calls
 * cancel. Closing the window from its title bar calls neither method. The dialog is centered on
 * the GUI content panel, so IOlapGUI.setInstance must have run before it is built.
 */
package de.dorlevex.gui.component;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ListDialog 
    extends JDialog {

    /**
     * Listener interface
     *
     */
    
    public static interface ListListener {
        /**
         * Receives the element exactly as it was given in the data array.
         */
        public void ok(Object item);
        public void cancel();
    }
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Must not be null, because both OK and Cancel call it without a check.
     */
    private ListListener       _listener       = null;
    private JList              _list           = null;
    
    public ListDialog(final JFrame frame, final String title, final Object[] data, final Object defaultValue, final ListListener listener) {
        
        super(frame);
        
        _listener = listener;
        
        setTitle( title );
        setModal( true );
        
        final DefaultListModel model = new DefaultListModel();
        
        // data must not be null. An empty array gives an empty list in which OK can never succeed.
        for( final Object element : data ) {
            model.addElement( element );
        }
        
        _list = new JList( model );
        _list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        if( defaultValue != null ) {
            // Matched by equals against the model: the first equal element is selected and
            // scrolled into view, and no match leaves nothing selected.
            _list.setSelectedValue( defaultValue , true);
        }
        
        final JButton ok = new JButton( I18N.get( "button.ok" ) );
        final JButton cancel = new JButton( I18N.get( "button.cancel" ) );
        
        // One column, 250 pixels and growing. The rows hold the growing list, a 20-pixel spacer
        // filled by the empty label, and the button bar.
        final FormLayout layout = new FormLayout("250px:grow", "pref:grow, 20px, pref");
        final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();
        builder.append(new JScrollPane( _list ) );
        builder.append(new JLabel(""));
       
        builder.append(ButtonBarFactory.buildRightAlignedBar(ok, cancel));      
        
        setContentPane(builder.getContainer());
        
        // pack must come first so that getWidth and getHeight below are the final dialog size.
        pack();
        
        // Centers on the content panel. For example, a panel at x 0 with width 800 and a dialog
        // 300 wide gives x = 0 + 400 - 150 = 250.
        setLocation( IOlapGUI.getInstance().getContentPanel().getX() + (IOlapGUI.getInstance().getContentPanel().getWidth() / 2) - (getWidth() / 2), 
                IOlapGUI.getInstance().getContentPanel().getY() + (IOlapGUI.getInstance().getContentPanel().getHeight() / 2) - (getHeight() / 2) );
        
        // Events  
        
        _list.addMouseListener( new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent e) {
                // Any click count above one counts, so a double click (or more) accepts the item
                // under the selection.
                if( e.getClickCount() > 1 ) {
                    performOK();
                }
            }
            
        } );
 
        _list.addKeyListener( new KeyAdapter() {

            @Override
            public void keyPressed(final KeyEvent e) {
                if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
                    performOK();
                }
            }
            
        });
        
        ok.addActionListener( new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
               performOK();
            }
            
        } );
        
        cancel.addActionListener( new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                ListDialog.this.setVisible(false);
                ListDialog.this._listener.cancel();
            }
            
        } );        
                
    }
    
    /**
     * Perform OK pressed.
     *
     */

    private void performOK() {
        // Single-selection mode means this array holds zero or one item. Zero makes OK a no-op.
        final Object[] selected = _list.getSelectedValues();
        if( selected.length == 1 ) {
            // The dialog is hidden before the listener runs.
            ListDialog.this.setVisible(false);
            _listener.ok( selected[0] );
        }
    }

}
