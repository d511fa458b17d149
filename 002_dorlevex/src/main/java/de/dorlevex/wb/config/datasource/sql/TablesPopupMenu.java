/*
 * Builds the right-click menu for a database's table collection, with one item that creates a new
 * table. The name is asked for and checked against existing names with the shared check from the
 * single-table menu. Only after that is an undo point recorded, the new table appended to the
 * database's list, and both the tree and the explorer panel refreshed.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class TablesPopupMenu extends JPopupMenu {
	public final static long	serialVersionUID	= 22;

	public TablesPopupMenu( final DatasourceTree tree, final DatabaseType database ) {
		super();
		// add table
		final JMenuItem addTableItem = new JMenuItem( I18N.get( "configeditor.datasource.menu.addtable" ), IOlapGUI
				.loadIcon( "icon_table.gif" ) );
		this.add( addTableItem );
		addTableItem.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent e ) {
				final String newName = JOptionPane.showInputDialog( I18N
						.get( "configeditor.datasource.field.tablename" ), "NewTable" );
				if ( newName == null ) {
					return;
				}
				// A duplicate is reported directly and the action ends, so no undo point or table
				// is created.
				if ( TablePopupMenu.tableExists( database, newName ) ) {
					IOlapGUI.getInstance().showError( I18N.get( "configeditor.datasource.error.tableexists", newName ), null );
					return;
				}
				tree.addUndoPoint();
				// The table gets only its name here and is appended at the end of the database's
				// table list.
				final TableType table = new TableType();
				table.setName( newName );
				database.getTables().add( table );
				tree.refresh();
				IOlapGUI.getInstance().getExplorerPanel().rebuild( true );
			}
		} );
	}

}
