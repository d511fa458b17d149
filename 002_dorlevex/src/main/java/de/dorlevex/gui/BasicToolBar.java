/*
 * Builds a fixed Swing toolbar with a thin light gray left edge and a 25-pixel limit on its
 * thickness, plus factories for flat, icon-only buttons. All button creation runs through the Icon
 * overload. The String overload first loads the icon through IOlapGUI.loadIcon, and the Action
 * overload starts from a blank button and moves the action's text into the tooltip. Each button
 * switches between a plain padding border and an etched one as the mouse enters and leaves it.
 */
package de.dorlevex.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class BasicToolBar 
    extends JToolBar {

    private static final long serialVersionUID = 1L;     

    public BasicToolBar( final int orientation ) {
        
        super( orientation );
        
        setFloatable( false );
        setBorder( BorderFactory.createMatteBorder( 0, 1, 0, 0, Color.LIGHT_GRAY ) );
        
        // Only the thickness is capped: 25 pixels wide when vertical and 25 high otherwise, with
        // no limit along the bar's length.
        if( orientation == VERTICAL ) {
            setMaximumSize( new Dimension( 25, Integer.MAX_VALUE ) );
        } else {
            setMaximumSize( new Dimension( Integer.MAX_VALUE, 25 ) );
        }        
    }

    protected JButton createButton( final Action action ) {
        
        final JButton b = createButton( (Icon)null, null);
        b.setAction( action );
        // setAction copies the action's name into the button text, so the text is moved into the
        // tooltip and then cleared, which leaves only the icon showing.
        b.setToolTipText(b.getText());
        b.setText( null );
        
        return b;
    }

    protected JButton createButton( final String icon, final String toolTip ) {
        return createButton( IOlapGUI.loadIcon( icon ), toolTip );
    }
    
    public JButton createButton( final Icon icon, final String toolTip ) {
       
        final Border standardBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);
        // The etched border is 2 pixels on each side, so with 2 pixels of padding the inset stays
        // at 4 like the standard border, and the icon does not shift on hover.
        final Border mouseOverBorder = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(2, 2, 2, 2));
        JButton button = new JButton( icon );
        button.setFocusPainted(false);
        button.setBorder(standardBorder);
        button.setText( "" );
        button.setToolTipText(toolTip);
        // The button is not focusable, so clicking it does not move keyboard focus onto the
        // button.
        button.setFocusable(false);
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                button.setBorder(mouseOverBorder);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                button.setBorder(standardBorder);
            }
        });
        return button;
    }

}
