/*
 * Presents one PropertySource as a two-level tree table: a fixed root, one String node per
 * property group, and each group's properties as leaves. Column 0 gives the group or the Property
 * object, column 1 the source's current value, and only value cells of properties can be edited.
 * Properties are sorted once at construction, and group order follows their first appearance in
 * that sorted array. Child lookups rescan the array on each call.
 */
package de.dorlevex.gui.property.table.single;

import de.dorlevex.lang.I18N;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

public class     SinglePropertyTableModel                 extends AbstractTreeTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Root checks use identity, so only this exact constant instance counts as the root.
   */
  protected static final String           ROOT = "_ROOT";

  private String[]                        _columnNames = new String[] {I18N.get("properties.property"),
                                                                       I18N.get("properties.value") };
  private PropertySource                  _source;
  private Property[]                      _properties;
  private List<String>                    groups;

  public SinglePropertyTableModel(PropertySource source) {
    super(ROOT);
    _source = source;
    // The TreeSet drops any property whose translated group and name both equal an earlier one's,
    // so such duplicates never appear as rows.
    _properties = sortProperties(source.getProperties());
    groups = new ArrayList<String>();
    // Groups follow the sorted order; for example (General,a), (General,b), (Layout,c) gives
    // [General, Layout].
    for (Property p : _properties) {
      String group = p.getGroup();
      if (!groups.contains(group)) {
        groups.add(group);
      }
    }
  }

  private Property[] sortProperties(Property[] unsortedProperties) {
    final TreeSet<Property> sorted = new TreeSet<Property>(new PropertyComparator());
    for (Property property : unsortedProperties) {
      sorted.add(property);
    }
    return sorted.toArray(new Property[0]);
  }

  @Override
  public int getColumnCount() {
    return _columnNames.length;
  }

  @Override
  public String getColumnName(int col) {
    return _columnNames[col];
  }

  @Override
  public Object getValueAt(Object node, int col) {
    // ROOT is tested before the String case because ROOT is itself a String.
    if (node == ROOT) {
      return null;
    } else if (node instanceof String) {
      if (col == 0) {
        final String group = (String)node;
        return group;
      } else {
        return null;
      }
    } else if (node instanceof PropertySource.Property) {
      final Property property = (Property)node;
      if (col == 0) {
        return property;
      } else if (col == 1) {
        return _source.getValue(property);
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  public Object getChild(Object parent, int index) {
    if (parent == ROOT) {
      // The index goes straight to List.get, so an out-of-range index throws.
      return groups.get(index);
    } else if (parent instanceof String) {
      final String group = (String)parent;
      // Counts only this group's properties in sorted order: index 1 of group General returns its
      // second property. An index past the last one returns null.
      int pos = 0;
      for (final Property p : _properties) {
        if (p.getGroup().equals(group)) {
          if (pos == index) {
            return p;
          } else ++pos;
        }
      }
      return null;
    } else {
      return null;
    }
  }

  @Override
  public int getChildCount(Object parent) {
    if (parent == ROOT) {
      return groups.size();
    } else if (parent instanceof String) {
      final String group = (String)parent;
      int pos = 0;
      for (final Property p : _properties) {
        if (p.getGroup().equals(group)) {
          ++pos;
        }
      }
      return pos;
    } else {
      return 0;
    }
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    if (parent == ROOT) {
      // An unknown group gives -1 from indexOf.
      return groups.indexOf(child);
    } else if (parent instanceof String) {
      final String group = (String)parent;
      // Children are matched by identity. A child not in the group yields the group's property
      // count rather than -1.
      int pos = 0;
      for (Property p : _properties) {
        if (group.equals(p.getGroup())) {
          if (p == child) return pos;
          else ++pos;
        }
      }
      return pos;
    } else {
      return 0;
    }
  }

  @Override
  public boolean isCellEditable(Object node, int col) {
    // Group names and the root are read-only; only the value column of a property row accepts
    // edits.
    if(node instanceof Property && col == 1) return true;
    else return false;
  }

  public PropertySource getPropertySource() {
    return _source;
  }


  /**
   * Returns true if node is a leaf.  It is possible for this
   * method to return false even if node has no children.  A directory
   * in a filesystem, for example, may contain no files; the node
   * representing the directory is not a leaf, but it also has no
   * children.
   *
   * @param node the node to check
   * @return true if node is a leaf
   */
  @Override
  public boolean isLeaf(Object node) {
    if (node instanceof PropertySource.Property) return true;
    else return false;
  }

}
