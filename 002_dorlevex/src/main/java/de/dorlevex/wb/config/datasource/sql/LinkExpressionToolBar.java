/*
 * A fixed vertical toolbar beside the link expression table, with add, delete, move-up and
 * move-down buttons. Each handler first records an undo point through the table and then applies
 * the edit, so the state before every press is saved. The table is fetched from the panel on each
 * click, not held by the toolbar.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class LinkExpressionToolBar extends BasicToolBar
{
	public static final long serialVersionUID = 22L;

	public LinkExpressionToolBar(final LinkExpressionPanel panel)
	{
		super(VERTICAL);
		setFloatable(false);

		final JButton addButton = createButton("icon_add.gif",I18N.get("configeditor.datasource.toolbar.addlink"));
		add(addButton);
		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// getTable is read at click time, so the button acts on whichever table the panel
				// shows at that moment.
				panel.getTable().addUndoPoint();
				panel.getTable().addElement();
			}
		});

		final JButton deleteButton = createButton("icon_delete.gif",I18N.get("configeditor.datasource.toolbar.deletelinks"));
		add(deleteButton);
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				panel.getTable().addUndoPoint();
				panel.getTable().removeElements();
			}
		});

		final JButton upButton = createButton("icon_up.gif",I18N.get("configeditor.datasource.toolbar.movelinksup"));
		add(upButton);
		upButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				panel.getTable().addUndoPoint();
				panel.getTable().moveUp();
			}
		});

		final JButton downButton = createButton("icon_down.gif",I18N.get("configeditor.datasource.toolbar.movelinksdown"));
		add(downButton);
		downButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				panel.getTable().addUndoPoint();
				panel.getTable().moveDown();
			}
		});
	}
}
