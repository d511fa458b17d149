/*
 * Draws each node of the dimension tree with an icon and a label chosen by the node's
 * configuration type. The base renderer prepares the component first. This class then overrides
 * icon and text for dimensions, keys and the four key loader kinds, and finally hands the node to
 * the inherited validation step.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.wb.config.ValidatingConfigCellRenderer;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class DimensionCellRenderer extends ValidatingConfigCellRenderer {
	public final static long	serialVersionUID				= 22;

	/**
	 * Icons are loaded once per renderer instance and reused for every cell painted.
	 */
	private Icon						_factDimensionIcon			= IOlapGUI.loadIcon( "icon_dimension_fact.gif" );

	private Icon						_entityDimensionIcon		= IOlapGUI.loadIcon( "icon_dimension_entity.gif" );

	private Icon						_attributeDimensionIcon		= IOlapGUI.loadIcon( "icon_dimension_attribute.gif" );

	private Icon						_keyIcon					= IOlapGUI.loadIcon( "icon_key.gif" );

	private Icon						_sqlKeyLoaderIcon			= IOlapGUI.loadIcon( "icon_sqlkeyloader.gif" );

	private Icon						_timeKeyLoaderIcon			= IOlapGUI.loadIcon( "icon_timekeyloader.gif" );
	private Icon						_numberKeyLoaderIcon		= IOlapGUI.loadIcon( "icon_numberkeyloader.gif" );
	private Icon						_expressionKeyLoaderIcon	= IOlapGUI.loadIcon( "icon_formula.gif" );
	public DimensionCellRenderer() {
		super();
	}

	/**
	 * Swing calls this for each visible node on every repaint and reuses this one component, so
	 * icon and text are set afresh on every call.
	 */
	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus ) {
		super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
		if ( value instanceof DimensionType ) {
			DimensionType dim = (DimensionType) value;
			// A dimension type other than "fact", "entity" or "attribute" keeps the icon set by
			// the base renderer but still gets its name as text.
			if ( dim.getType().equals( "fact" ) ) {
				setIcon( this._factDimensionIcon );
			} else if ( dim.getType().equals( "entity" ) ) {
				setIcon( this._entityDimensionIcon );
			} else if ( dim.getType().equals( "attribute" ) ) {
				setIcon( this._attributeDimensionIcon );
			}
			this.setText( this.toString( dim.getName() ) );
		} else if ( value instanceof KeyType ) {
			KeyType k = (KeyType) value;
			setIcon( this._keyIcon );
			this.setText( this.toString( k.getId() ) );
		} else if ( value instanceof SqlkeyloaderType ) {
			SqlkeyloaderType skl = (SqlkeyloaderType) value;
			setIcon( this._sqlKeyLoaderIcon );
			// Loader labels read as an optional level prefix followed by the loader's own detail;
			// a SQL loader with level "City" and expression "name" shows "City: name".
			this.setText( this.getLevelName( skl.getLevelName() ) + this.toString( skl.getExpression() ) );
		} else if ( value instanceof TimekeyloaderType ) {
			TimekeyloaderType tkl = (TimekeyloaderType) value;
			setIcon( this._timeKeyLoaderIcon );
			this.setText( this.getLevelName( tkl.getLevelName() ) + this.toString( tkl.getPattern() ) );
		} else if ( value instanceof NumberkeyloaderType ) {
			final NumberkeyloaderType nkl = (NumberkeyloaderType) value;
			setIcon( this._numberKeyLoaderIcon );
			// Min and max are concatenated as they are: a loader with level "Year", min 1 and max
			// 12 reads "Year: 1 --> 12", and with no level just "1 --> 12".
			this.setText( this.getLevelName( nkl.getLevelName() ) + nkl.getMin() + " --> " + nkl.getMax() );
		} else if ( value instanceof ExpressionkeyloaderType ) {
			ExpressionkeyloaderType ekl = (ExpressionkeyloaderType) value;
			setIcon( this._expressionKeyLoaderIcon );
			this.setText( this.getLevelName( ekl.getLevelName() ) + this.toString( ekl.getExpression() ) );
		}
		// Runs for every node, including ones no branch above matched, after icon and text are
		// set.
		this.validate( value );
		return this;
	}

	/**
	 * Null yields an empty string, so loaders without a level show only their detail instead of
	 * "null: ".
	 */
	private String getLevelName( String levelName ) {
		if ( levelName == null ) {
			return "";
		}
		return levelName + ": ";
	}
}
