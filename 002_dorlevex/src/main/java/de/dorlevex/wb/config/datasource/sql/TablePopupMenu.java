/*
 * Builds the right-click menu for a single table node in the datasource tree, offering rename and
 * delete of that table within its database configuration. Both actions follow the same order:
 * record an undo point on the tree, change the table's name or the database's table list, refresh
 * the tree, then rebuild the explorer panel. The static name check is shared with the menu for the
 * table collection, so both menus enforce unique table names per database.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class TablePopupMenu extends JPopupMenu {
	public final static long	serialVersionUID	= 22;

	public TablePopupMenu( final DatasourceTree tree, final DatabaseType database, final TableType table ) {
		super();
		// rename
		final JMenuItem renameItem = new JMenuItem( I18N.get( "configeditor.datasource.menu.renametable" ), IOlapGUI
				.loadIcon( "icon_rename.gif" ) );
		this.add( renameItem );
		renameItem.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent e ) {
				try {
					final String newName = JOptionPane.showInputDialog( I18N
							.get( "configeditor.datasource.field.tablename" ), table.getName() );
					// Cancel returns null, and an unchanged name needs no edit, so both cases
					// leave before any undo point is recorded.
					if ( newName == null || newName.equals( table.getName() ) ) {
						return;
					}
					if ( tableExists( database, newName ) ) {
						// Thrown rather than returned so the catch below reports it through the
						// same error dialog used for any other rename failure.
						throw new Exception( I18N.get( "configeditor.datasource.error.tableexists", newName ) );
					}
					// Recorded before the name changes so that undoing restores the old name.
					tree.addUndoPoint();
					table.setName( newName );
					tree.refresh();
					IOlapGUI.getInstance().getExplorerPanel().rebuild( true );
				} catch ( final Exception ex ) {
					IOlapGUI.getInstance().showError( I18N.get( "configeditor.datasource.error.renametable" ), ex );
				}
			}
		} );
		// delete
		final JMenuItem deleteItem = new JMenuItem( I18N.get( "configeditor.datasource.menu.deletetable" ), IOlapGUI
				.loadIcon( "icon_delete.gif" ) );
		this.add( deleteItem );
		deleteItem.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent e ) {
				// With the default Yes/No/Cancel buttons only Yes passes, since YES_OPTION and
				// OK_OPTION share the same value.
				if ( JOptionPane.showConfirmDialog( IOlapGUI.getInstance().getContentPanel(), I18N
						.get( "configeditor.datasource.confirm.deletetable" ) ) == JOptionPane.OK_OPTION ) {
					tree.addUndoPoint();
					database.getTables().remove( table );
					tree.refresh();
					IOlapGUI.getInstance().getExplorerPanel().rebuild( true );
				}
			}
		} );
	}

	/**
	 * Exact, case-sensitive match against every table of the database, so "Orders" and "orders"
	 * count as different names; an empty table list gives false.
	 */
	static boolean tableExists( final DatabaseType database, final String tableName ) {
		for ( final Iterator i = database.getTables().iterator(); i.hasNext(); ) {
			final TableType table = (TableType) i.next();
			if ( table.getName().equals( tableName ) ) {
				return true;
			}
		}
		return false;
	}
}
