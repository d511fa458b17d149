/*
 * A horizontal button bar placed in the header of a GradientInternalFrame. Minimize and maximize
 * buttons are added only when the frame is maximizable, and the close button is always added last.
 * Each button calls the matching frame setter. Any exception, such as a veto of the change, is
 * swallowed, so a refused request simply leaves the frame as it was.
 */
package de.dorlevex.gui.component;

import de.dorlevex.gui.BasicToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class GradientInternalFrameToolBar 
    extends BasicToolBar {
    
    private static final long serialVersionUID = 1L;
    
    public GradientInternalFrameToolBar( final GradientInternalFrame frame ) {
        
        super( BasicToolBar.HORIZONTAL );
        
        // Removes the light gray left edge that BasicToolBar sets.
        setBorder(BorderFactory.createEmptyBorder());
        
        // The minimize button depends on isMaximizable, not on isIconifiable.
        if( frame.isMaximizable() ) {
            // Add minimize button
            
            JButton b = createButton( "icon_minimize.gif", null );
            
            add( b );
            b.addActionListener( new ActionListener() {

                public void actionPerformed(final ActionEvent e) {
                    try {
                        frame.setIcon( true );
                    } catch( final Exception ex ) { }
                }
                
            } );
            
            // Add maximize button
            
            b = createButton( "icon_maximize.gif", null );
            
            add( b );
            b.addActionListener( new ActionListener() {

                public void actionPerformed(final ActionEvent e) {
                    try {
                        // Toggles the state, so the same button both maximizes and restores the
                        // frame.
                        frame.setMaximum( !frame.isMaximum() );
                    } catch( final Exception ex ) { }
                }
                
            } );            
            
        }
        
        // Add close button
        
        final JButton b = createButton( "icon_close.gif", null );
        
        add( b );
        b.addActionListener( new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                try {
                    frame.setClosed( true );
                } catch( final Exception ex ) { }
            }
            
        } ); 
        
    }

}
