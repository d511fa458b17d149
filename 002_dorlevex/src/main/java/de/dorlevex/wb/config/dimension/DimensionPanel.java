/*
 * Lays out the dimension editor: the dimension tree with its toolbar on the left, a tabbed detail
 * area on the right for the selected node's attributes, and a preview tab beneath both. The tree
 * and toolbar receive this panel so they can call back into it, for example to show attributes for
 * a chosen node or to refresh after edits. Key presses on the tree are routed here and turned into
 * delete or rename actions.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.actions.DimensionRenameAction;
import de.dorlevex.wb.config.dimension.attribute.AttributePanel;
import de.dorlevex.wb.config.dimension.preview.PreviewPanel;
import de.dorlevex.xml.data.config.ConfigurationType;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class DimensionPanel extends JPanel implements KeyListener, Refreshable {
	public final static long			serialVersionUID	= 22;

	private ConfigEditorPanel			_configEditor;

	private DimensionTree				_tree;

	private AttributePanel				_attributePanel;

	private PreviewPanel				_previewPanel;

	private JTabbedPane					_detailPanel;

	private JTabbedPane					_tabbedPane;

	/**
	 * Loaded once and reused each time the attributes tab is recreated.
	 */
	private Icon						_attributeIcon	= IOlapGUI.loadIcon( "icon_attribute.gif" );

	public DimensionPanel( ConfigEditorPanel configEditor, ConfigurationType config ) {
		super( new BorderLayout() );
		this._configEditor = configEditor;
		this._tree = new DimensionTree( configEditor, this, new DimensionModel( config ) );
		final DimensionToolBar toolbar = new DimensionToolBar( this );
		final JPanel leftPanel = new JPanel( new BorderLayout() );
		leftPanel.add( Factory.createStrippedScrollPane( this._tree ), BorderLayout.CENTER );
		leftPanel.add( toolbar, BorderLayout.EAST );
		// Scrolling tabs placed at the bottom; the pane starts empty and is filled only by
		// showAttributes.
		this._detailPanel = new JTabbedPane( SwingConstants.BOTTOM, JTabbedPane.SCROLL_TAB_LAYOUT );
		this._detailPanel.putClientProperty( "jgoodies.embeddedTabs", Boolean.TRUE );
		JPanel infoPanel = new JPanel( new BorderLayout() );
		this._previewPanel = new PreviewPanel( configEditor );
		infoPanel.add( this._previewPanel, BorderLayout.CENTER );
		this._tabbedPane = new JTabbedPane();
		this._tabbedPane.putClientProperty( "jgoodies.embeddedTabs", Boolean.TRUE );
		this._tabbedPane.addTab( I18N.get( "configeditor.dimension.tab.preview" ),
				IOlapGUI.loadIcon( "icon_start.gif" ), this._previewPanel );
		// The tree side takes 40% of the width beside the detail tabs, and that pair takes the top
		// half above the preview tabs.
		final JSplitPane sp = Factory.createStrippedSplitPane( JSplitPane.HORIZONTAL_SPLIT, leftPanel,
				this._detailPanel, 0.4 );
		sp.setDividerSize( 4 );
		final JSplitPane sp2 = Factory.createStrippedSplitPane( JSplitPane.VERTICAL_SPLIT, sp, this._tabbedPane, 0.5 );
		sp2.setDividerSize( 4 );
		this.add( sp2, BorderLayout.CENTER );
		// Registered last, so key handling starts only once all parts exist.
		this._tree.addKeyListener( this );
	}

	public void rebuild() {
		this.refresh();
	}

	/**
	 * After the tree reloads, the old attribute panel may show a node that has changed, so the
	 * details are cleared. This is skipped only until the first attribute panel has been created,
	 * because the field is never reset to null.
	 */
	public void refresh() {
		this._tree.refresh();
		if ( this._attributePanel != null ) {
			this.showAttributes( null );
		}
	}

	public void showAttributes( Object object ) {
		// Removing index 0 until none remain empties the tabs whatever their count.
		while ( this._detailPanel.getTabCount() > 0 ) {
			this._detailPanel.removeTabAt( 0 );
		}
		if ( object != null ) {
			// A fresh panel is built for each selection and tied to the dimension the tree
			// currently reports, instead of reusing the previous panel.
			this._attributePanel = new AttributePanel( this._configEditor );
			String dimensionName = this.getDimensionName();
			this._attributePanel.showAttributes( object, dimensionName );
			this._detailPanel.addTab( I18N.get( "configeditor.dimension.tab.attributes" ), this._attributeIcon,
					this._attributePanel );
		}
		// Makes the tab pane lay out and repaint after its tabs changed.
		this._detailPanel.updateUI();
	}

	public void clearDetails() {
		while ( this._detailPanel.getTabCount() > 0 ) {
			this._detailPanel.removeTabAt( 0 );
		}
		this._detailPanel.updateUI();
	}

	public String getDimensionName() {
		return this._tree.getDimension().getName();
	}

	public ConfigEditorPanel getEditor() {
		return this._configEditor;
	}

	public ConfigEditorPanel getConfigEditor() {
		return this._configEditor;
	}

	public void collapseDimensions() {
		// Runs from the last row upward because collapsing a row removes the rows of its
		// descendants below it; going backward keeps the lower indices still to be visited valid.
		for ( int i = this._tree.getRowCount() - 1; i >= 0; i-- ) {
			this._tree.collapseRow( i );
		}
	}

	public DimensionTree getTree() {
		return this._tree;
	}

	public void keyPressed( KeyEvent e ) {
		// The actions are invoked directly with a null event, so here they run without any event
		// object.
		if ( e.getKeyCode() == KeyEvent.VK_DELETE ) {
			final DimensionDeleteAction action = new DimensionDeleteAction( this );
			action.actionPerformed( null );
		} else if ( e.getKeyCode() == KeyEvent.VK_F2 ) {
			final DimensionRenameAction action = new DimensionRenameAction( this );
			action.actionPerformed( null );
		}
	}

	public void keyReleased( KeyEvent e ) {}

	public void keyTyped( KeyEvent e ) {}
}
