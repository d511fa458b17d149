/*
 * Presents a configuration to Swing as a tree. The root is the configuration itself, below it its
 * dimensions, below each dimension its key and key loaders, and below keys further keys and
 * loaders. Every tree query rebuilds the asked node's child list from the underlying content
 * lists, so the tree reflects the current configuration with no cached structure to keep in sync.
 * Leaf status comes from that same child count.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.component.AbstractTreeModel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DimensionModel extends AbstractTreeModel {

	private ConfigurationType	_config;

	public DimensionModel( ConfigurationType config ) {
		super();
		this._config = config;
	}

	public Object getRoot() {
		return this._config;
	}

	/**
	 * Each of these lookups rebuilds the child list, so every call costs one pass over the
	 * parent's content.
	 */
	public Object getChild( Object parent, int index ) {
		return this.getChildren( parent ).get( index );
	}

	public int getChildCount( Object parent ) {
		return this.getChildren( parent ).size();
	}

	public int getIndexOfChild( Object parent, Object child ) {
		return this.getChildren( parent ).indexOf( child );
	}

	/**
	 * A dimension always has at least its key entry and so is never a leaf; number loaders and any
	 * unhandled node type always are.
	 */
	public boolean isLeaf( Object node ) {
		if ( this.getChildCount( node ) == 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * Filters each node's mixed content list down to the types shown in the tree, keeping content
	 * order; any node type not handled below, number loaders included, yields an empty list.
	 */
	private List<Object> getChildren( Object parent ) {
		if ( parent instanceof ConfigurationType ) {
			ConfigurationType config = (ConfigurationType) parent;
			List<Object> result = new ArrayList<Object>();
			for ( Iterator i = config.getContent().iterator(); i.hasNext(); ) {
				Object o = i.next();
				if ( o instanceof DimensionType ) {
					DimensionType d = (DimensionType) o;
					result.add( d );
				}
			}
			return result;
		} else if ( parent instanceof DimensionType ) {
			DimensionType dimension = (DimensionType) parent;
			List<Object> result = new ArrayList<Object>();
			// The key is placed first, so index 0 under a dimension is always its key, and loaders
			// follow in content order.
			result.add( dimension.getKey() );
			for ( Iterator i = dimension.getContent().iterator(); i.hasNext(); ) {
				Object o = i.next();
				if ( o instanceof SqlkeyloaderType || o instanceof TimekeyloaderType ||
						o instanceof NumberkeyloaderType || o instanceof ExpressionkeyloaderType ) {
					result.add( o );
				}
			}
			return result;
		} else if ( parent instanceof KeyType ) {
			KeyType key = (KeyType) parent;
			List<Object> result = new ArrayList<Object>();
			for ( Iterator i = key.getContent().iterator(); i.hasNext(); ) {
				Object o = i.next();
				// Keys may nest further keys as well as any of the four loader kinds.
				if ( o instanceof KeyType || o instanceof SqlkeyloaderType || o instanceof TimekeyloaderType ||
						o instanceof NumberkeyloaderType || o instanceof ExpressionkeyloaderType ) {
					result.add( o );
				}
			}
			return result;
		} else if ( parent instanceof SqlkeyloaderType ) {
			SqlkeyloaderType loader = (SqlkeyloaderType) parent;
			List<Object> result = new ArrayList<Object>();
			for ( Iterator i = loader.getContent().iterator(); i.hasNext(); ) {
				Object o = i.next();
				// Loaders list only children of their own kind, so a SQL loader shows nested SQL
				// loaders but no time or expression loaders.
				if ( o instanceof SqlkeyloaderType ) {
					result.add( o );
				}
			}
			return result;
		} else if ( parent instanceof TimekeyloaderType ) {
			TimekeyloaderType loader = (TimekeyloaderType) parent;
			List<Object> result = new ArrayList<Object>();
			for ( Iterator i = loader.getContent().iterator(); i.hasNext(); ) {
				Object o = i.next();
				if ( o instanceof TimekeyloaderType ) {
					result.add( o );
				}
			}
			return result;
		} else if ( parent instanceof ExpressionkeyloaderType ) {
			ExpressionkeyloaderType loader = (ExpressionkeyloaderType) parent;
			List<Object> result = new ArrayList<Object>();
			for ( Iterator i = loader.getContent().iterator(); i.hasNext(); ) {
				Object o = i.next();
				if ( o instanceof ExpressionkeyloaderType ) {
					result.add( o );
				}
			}
			return result;
		}
		return new ArrayList<Object>();
	}
}
