/*
 * A vertical toolbar that cannot be floated, whose four buttons add, delete, move up and move down
 * attributes in the panel's table. Each handler first records an undo point through the table and
 * only then runs the edit, so undoing returns to the state just before that edit.
 */
package de.dorlevex.wb.config.dimension.attribute;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class AttributeToolBar extends BasicToolBar {
    public static final long serialVersionUID = 22;

    public AttributeToolBar(final AttributePanel panel) {
        super(SwingConstants.VERTICAL);
        setFloatable(false);

        // The table is fetched from the panel on every click rather than kept here, so the buttons
        // act on whatever table the panel holds at that moment.
        final JButton addButton = createButton("icon_add.gif",
                    I18N.get("configeditor.dimension.toolbar.addattribute"));
        add(addButton);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The undo point must be taken before the change; taking it afterwards would
                // capture the already edited state.
                panel.getTable().addUndoPoint();
                panel.getTable().addElement();
            }
        });

        final JButton deleteButton = createButton("icon_delete.gif",
                    I18N.get("configeditor.dimension.toolbar.deleteattributes"));
        add(deleteButton);
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                panel.getTable().addUndoPoint();
                panel.getTable().removeElements();
            }
        });

        final JButton upButton = createButton("icon_up.gif", I18N.get("configeditor.dimension.toolbar.moveattributesup"));
        add(upButton);
        upButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                panel.getTable().addUndoPoint();
                panel.getTable().moveUp();
            }
        });

        final JButton downButton = createButton("icon_down.gif", I18N.get("configeditor.dimension.toolbar.moveattributesdown"));
        add(downButton);
        downButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                panel.getTable().addUndoPoint();
                panel.getTable().moveDown();
            }
        });
    }
}
