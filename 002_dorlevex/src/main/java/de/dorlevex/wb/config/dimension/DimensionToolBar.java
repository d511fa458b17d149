/*
 * Builds a vertical toolbar of six buttons that act on a dimension panel and its configuration.
 * Collapse and add-dimension are handled inline, and the other four buttons are given shared
 * action objects. Move up and move down use the same action class and differ only by a boolean
 * flag. The add handler reads the wizard's result right after `setVisible` returns.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.actions.DimensionMoveAction;
import de.dorlevex.wb.config.actions.NewFactAction;
import de.dorlevex.wb.config.wizards.NewDimensionWizard;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class DimensionToolBar extends BasicToolBar {
	public static final long serialVersionUID = 22L;

	/**
	 * Every listener captures this panel, so each button acts on that panel's editor,
	 * configuration and tree.
	 */
	public DimensionToolBar(final DimensionPanel panel) {
		super(VERTICAL);

		JButton collapseButton = createButton("icon_collapse.gif", I18N.get("configeditor.dimension.toolbar.collapse"));
		add(collapseButton);
		collapseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.collapseDimensions();
			}
		});

		JButton addButton = createButton("icon_add.gif", I18N.get("configeditor.dimension.toolbar.adddimension"));
		add(addButton);
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The new dimension is appended to the end of the configuration's content before
				// the panel is refreshed, so the tree shows it. A cancelled wizard changes
				// nothing. Any exception is shown in the GUI error dialog and is not passed on to
				// the caller of the listener.
				try {
					ConfigurationType configuration = panel.getConfigEditor().getConfiguration();
					NewDimensionWizard wizard = new NewDimensionWizard(IOlapGUI.getInstance().getContentFrame(), configuration);
					wizard.setVisible(true);
					if (wizard.isDimensionCreated()) {
						DimensionType dimension = wizard.getDimension();
						configuration.getContent().add(dimension);
						panel.refresh();
					}
				} catch (Exception e) {
					IOlapGUI.getInstance().showError(I18N.get("configeditor.dimension.error.createdimension"), e);
				}
			}
		});
		
		JButton newFactButton = createButton("icon_fact.gif", I18N.get("configeditor.dimension.toolbar.addfact"));
		add(newFactButton);
		newFactButton.addActionListener(new NewFactAction(panel));
		
		JButton upButton = createButton("icon_up.gif", I18N.get("configeditor.dimension.toolbar.moveup"));
		add(upButton);
		// false means move up; the down button passes true.
		upButton.addActionListener(new DimensionMoveAction(panel, false));
		
		JButton downButton = createButton("icon_down.gif", I18N.get("configeditor.dimension.toolbar.movedown"));
		add(downButton);
		downButton.addActionListener(new DimensionMoveAction(panel, true));
		
		JButton deleteButton = createButton("icon_delete.gif", I18N.get("configeditor.dimension.toolbar.delete"));
		add(deleteButton);
		deleteButton.addActionListener(new DimensionDeleteAction(panel));

	}
	
}
