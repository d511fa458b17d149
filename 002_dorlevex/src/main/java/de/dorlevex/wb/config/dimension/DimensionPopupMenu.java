/*
 * Builds the right-click menu for one dimension node in the dimension tree. Non-fact dimensions
 * can be moved up or down among the configuration's dimensions, copied and deleted, while every
 * dimension can receive new key loaders of the four kinds and be renamed. Edits record an undo
 * point on the tree before changing the configuration and refresh the tree afterwards. Added
 * loaders then appear because the tree model lists those loader kinds under a dimension. Rename
 * and delete use shared action classes constructed with the dimension panel.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.actions.DimensionRenameAction;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class DimensionPopupMenu extends JPopupMenu {
	public final static long	serialVersionUID	= 22;

	public DimensionPopupMenu( final DimensionPanel editor, final DimensionTree tree, final ConfigurationType configuration,
			final DimensionType dimension ) {
		super();
		// The fact dimension is kept out of reordering, but it still gets the loader and rename
		// items below.
		if ( !dimension.getType().equals( "fact" ) ) {
			// A snapshot of only the dimensions, in content order, used both for the position
			// tests and for the neighbour lookups in the move actions.
			final List<DimensionType> allDimensions = XMLHelper.filterContent( configuration.getContent(), DimensionType.class );
			// With a single dimension there is nothing to swap, so neither the move items nor
			// their separator appear.
			if ( allDimensions.size() > 1 ) {
				// For dimensions [A, B, C], the menu for A shows only move down, the menu for C
				// only move up, and the menu for B both.
				if ( allDimensions.indexOf( dimension ) > 0 ) {
					tree.addUndoPoint();
					final JMenuItem upItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.moveup" ), IOlapGUI
							.loadIcon( "icon_up.gif" ) );
					this.add( upItem );
					upItem.addActionListener( new ActionListener() {
						public void actionPerformed( ActionEvent e ) {
							// The neighbour comes from the filtered list, so non-dimension entries
							// lying between two dimensions are skipped; the swap itself is applied
							// to the full content list.
							Object o2 = allDimensions.get( allDimensions.indexOf( dimension ) - 1 );
							XMLHelper.swap( configuration.getContent(), dimension, o2 );
							tree.refresh();
						}
					} );
				}
				if ( allDimensions.indexOf( dimension ) < allDimensions.size() - 1 ) {
					tree.addUndoPoint();
					final JMenuItem downItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.movedown" ), IOlapGUI
							.loadIcon( "icon_down.gif" ) );
					this.add( downItem );
					downItem.addActionListener( new ActionListener() {
						public void actionPerformed( ActionEvent e ) {
							Object o2 = allDimensions.get( allDimensions.indexOf( dimension ) + 1 );
							XMLHelper.swap( configuration.getContent(), dimension, o2 );
							tree.refresh();
						}
					} );
				}
				this.addSeparator();
			}
		}

		final JMenuItem addSqlKeyLoaderItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.addsqlkeyloader" ),
				IOlapGUI.loadIcon( "icon_sqlkeyloader.gif" ) );
		this.add( addSqlKeyLoaderItem );
		addSqlKeyLoaderItem.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				tree.addUndoPoint();
				// New loaders are appended empty to the end of the dimension's content, so they
				// show last under the dimension in the tree.
				final SqlkeyloaderType sqlKeyLoader = new SqlkeyloaderType();
				dimension.getContent().add( sqlKeyLoader );
				tree.refresh();
			}
		} );

		final JMenuItem addTimeKeyLoaderItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.addtimekeyloader" ),
				IOlapGUI.loadIcon( "icon_timekeyloader.gif" ) );
		this.add( addTimeKeyLoaderItem );
		addTimeKeyLoaderItem.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				tree.addUndoPoint();
				final TimekeyloaderType timeKeyLoader = new TimekeyloaderType();
				dimension.getContent().add( timeKeyLoader );
				tree.refresh();
			}
		} );
		
		final JMenuItem addExpressionKeyLoaderItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.addexpressionkeyloader" ),
				IOlapGUI.loadIcon( "icon_formula.gif" ) );
		this.add( addExpressionKeyLoaderItem );
		addExpressionKeyLoaderItem.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				tree.addUndoPoint();
				final ExpressionkeyloaderType expressionKeyLoader = new ExpressionkeyloaderType();
				dimension.getContent().add( expressionKeyLoader );
				tree.refresh();
			}
		} );
		
		final JMenuItem addNumberKeyLoaderItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.addnumberkeyloader" ),
					IOlapGUI.loadIcon( "icon_numberkeyloader.gif" ) );
			this.add( addNumberKeyLoaderItem );
			addNumberKeyLoaderItem.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					tree.addUndoPoint();
					final NumberkeyloaderType numberKeyLoader = new NumberkeyloaderType();
					dimension.getContent().add( numberKeyLoader );
					tree.refresh();
				}
			} );
		
		this.addSeparator();

		final JMenuItem renameItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.rename" ), IOlapGUI
				.loadIcon( "icon_rename.gif" ) );
		this.add( renameItem );
		renameItem.addActionListener( new DimensionRenameAction( editor ) );
		if ( !dimension.getType().equals( "fact" ) ) {
			final JMenuItem copyItem = new JMenuItem( "Copy", IOlapGUI.loadIcon( "icon_copy.gif" ) );
			this.add( copyItem );
			copyItem.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					try {
						final String newName = JOptionPane.showInputDialog( I18N
								.get( "configeditor.dimension.field.dimensionname" ), "CopyOf" + dimension.getName() );
						if ( newName == null ) {
							return;
						}
						if ( dimensionExists( configuration, newName ) ) {
							// Thrown so the catch below reports duplicate names and copy failures
							// through one error dialog.
							throw new Exception( I18N.get( "configeditor.dimension.error.dimensionexists", newName ) );
						}
						tree.addUndoPoint();
						// The copy gets the new name and is appended after all existing content,
						// so it appears as the last dimension.
						final DimensionType copy = XMLHelper.copyObject( dimension );
						copy.setName( newName );
						configuration.getContent().add( copy );
						tree.refresh();
					} catch ( Exception ex ) {
						IOlapGUI.getInstance().showError( I18N.get( "configeditor.dimension.error.copy" ), ex );
					}
				}

			} );

		}
		if ( !dimension.getType().equals( "fact" ) ) {
			final JMenuItem deleteItem = new JMenuItem( I18N.get( "configeditor.dimension.menu.delete" ), IOlapGUI
					.loadIcon( "icon_delete.gif" ) );
			this.add( deleteItem );
			deleteItem.addActionListener( new DimensionDeleteAction( editor ) );
		}
	}

	/**
	 * Exact, case-sensitive comparison against dimension entries only; other content entries are
	 * not checked.
	 */
	private boolean dimensionExists( final ConfigurationType config, final String dimensionName ) {
		for ( final Iterator i = XMLHelper.filterContent( config.getContent(), DimensionType.class ).iterator(); i.hasNext(); ) {
			final DimensionType dimension = (DimensionType) i.next();
			if ( dimension.getName().equals( dimensionName ) ) {
				return true;
			}
		}
		return false;
	}


}
