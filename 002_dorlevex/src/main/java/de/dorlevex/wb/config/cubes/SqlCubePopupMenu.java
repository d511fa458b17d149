/*
 * Builds the right-click menu for one SQL fact map (cube) shown by a SqlCubePanel. Which items
 * appear is decided once, when the menu is constructed: expand or collapse depends on the panel's
 * current state, move left or right appears only when a neighbouring fact map exists, and add
 * store, delete and copy always appear. Each action that edits the configuration records an undo
 * point on the editor first, changes the configuration content, then calls refreshParent so the
 * matrix redraws. The list of fact maps is captured at construction, so the move actions use the
 * order as it was when the menu opened.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SqlCubePopupMenu extends JPopupMenu
{

	private static final long serialVersionUID = 22L;

	public SqlCubePopupMenu(final SqlCubePanel editor, final SqlfactmapType factMap)
	{
		if (editor.isExpanded())
		{
			final JMenuItem collapseItem = new JMenuItem(I18N.get("configeditor.cubes.menu.collapsecube"), //$NON-NLS-1$
					IOlapGUI.loadIcon("icon_collapse.gif")); //$NON-NLS-1$
			add(collapseItem);
			collapseItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent event)
				{
					editor.collapse();
					editor.refresh();
				}
			});
		}
		else
		{
			final JMenuItem expandItem = new JMenuItem(I18N.get("configeditor.cubes.menu.expandcube"), //$NON-NLS-1$
					IOlapGUI.loadIcon("icon_expand.gif")); //$NON-NLS-1$
			add(expandItem);
			expandItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent event)
				{
					editor.expand();
					editor.refresh();
				}
			});
		}

		addSeparator();
	// Move
		final ConfigurationType configuration = editor.getConfiguration();
	// Collects only the fact maps from the mixed configuration content, in document order; "left"
	// and "right" mean neighbours in this filtered list, so with content A, other, B the left
	// neighbour of B is A.
	final List<SqlfactmapType> allFactMaps = new ArrayList<SqlfactmapType>();
	final Iterator<?> i = configuration.getContent().iterator();
	while (i.hasNext())
	{
		final Object element = i.next();
		if (element instanceof SqlfactmapType)
			allFactMaps.add((SqlfactmapType) element);
	}

		// With a single fact map there is nothing to swap with, so neither move item nor the
		// separator after them is added.
		if (allFactMaps.size() > 1)
		{
			// The first fact map (index 0) has no left neighbour, so the move-left item is left
			// out for it.
			if (allFactMaps.indexOf(factMap) > 0)
			{
				final JMenuItem leftItem = new JMenuItem(I18N.get("configeditor.cubes.menu.movecubeleft"), //$NON-NLS-1$
						IOlapGUI.loadIcon("icon_left.gif")); //$NON-NLS-1$
				add(leftItem);
				leftItem.addActionListener(new ActionListener()
				{
					public void actionPerformed(final ActionEvent event)
					{
						editor.addUndoPoint();

						// The neighbour is looked up in the list captured at construction, while
						// the swap is applied to the configuration's own content list.
						final Object prevFactMap = allFactMaps.get(allFactMaps.indexOf(factMap) - 1);
						XMLHelper.swap(configuration.getContent(), factMap, prevFactMap);
						editor.refreshParent();
					}
				});
			}
			// The last fact map gets no move-right item; with three maps, index 2 < 2 is false.
			if (allFactMaps.indexOf(factMap) < allFactMaps.size() - 1)
			{
				final JMenuItem rightItem = new JMenuItem(I18N.get("configeditor.cubes.menu.movecuberight"), //$NON-NLS-1$
						IOlapGUI.loadIcon("icon_right.gif")); //$NON-NLS-1$
				add(rightItem);
				rightItem.addActionListener(new ActionListener()
				{
					public void actionPerformed(final ActionEvent event)
					{
						editor.addUndoPoint();

						final SqlfactmapType nextFactMap = allFactMaps.get(allFactMaps.indexOf(factMap) + 1);
						XMLHelper.swap(configuration.getContent(), factMap, nextFactMap);
						editor.refreshParent();
					}
				});
			}

			addSeparator();
		}

		final JMenuItem addStoreItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addstore"), //$NON-NLS-1$
				IOlapGUI.loadIcon("icon_store.gif")); //$NON-NLS-1$
		add(addStoreItem);
		addStoreItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(final ActionEvent event)
			{
				editor.addUndoPoint();

				// A new, empty store is appended to this fact map's store list; refreshParent
				// redraws so it shows up in the matrix.
				final StoreType store = new StoreType();
				factMap.getStores().add(store);
				editor.refreshParent();
			}
		});

		final JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletecube"), //$NON-NLS-1$
				IOlapGUI.loadIcon("icon_delete.gif")); //$NON-NLS-1$
		add(deleteItem);
		deleteItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(final ActionEvent event)
			{
				try
				{
					editor.addUndoPoint();
					// If removal throws, the error is shown to the user and the undo point taken
					// above is kept.
					editor.getConfiguration().getContent().remove(factMap);
					editor.refreshParent();
				}
				catch (final Exception e)
				{
					IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e); //$NON-NLS-1$
				}
			}
		});

		final JMenuItem copyItem = new JMenuItem(I18N.get("configeditor.cubes.menu.copy"), //$NON-NLS-1$
				IOlapGUI.loadIcon("icon_copy.gif")); //$NON-NLS-1$
		add(copyItem);
		copyItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(final ActionEvent event)
			{
				try
				{
					editor.addUndoPoint();

					// Handle data objects
					final SqlfactmapType copy = XMLHelper.copyObject(factMap);
					// The copy gets a "Copy_of_" prefix only when the original has a name, so
					// "Sales" becomes "Copy_of_Sales" and an unnamed fact map stays unnamed; the
					// copy is appended at the end of the content, making it the last fact map.
					if (factMap.getName() != null)
						copy.setName("Copy_of_" + factMap.getName()); //$NON-NLS-1$
					editor.getConfiguration().getContent().add(copy);
					editor.refreshParent();
				}
				catch (final Exception e)
				{
					IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.copy"), e); //$NON-NLS-1$
				}
			}
		});
	}
}
