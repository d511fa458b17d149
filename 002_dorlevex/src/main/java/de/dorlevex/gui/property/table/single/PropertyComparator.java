/*
 * Orders properties by their translated group text, then by their translated name, so they sort
 * the way they are displayed.
 */
package de.dorlevex.gui.property.table.single;

import de.dorlevex.gui.PropertyTranslator;
import de.dorlevex.xml.property.basic.PropertySource.Property;

import java.util.Comparator;

public class PropertyComparator implements Comparator<Property> {

  @Override
  public int compare(final Property o1, final Property o2) {
    final String g1 = PropertyTranslator.translate(o1.getGroup());
    final String g2 = PropertyTranslator.translate(o2.getGroup());
    // Group decides first; names only break ties. Equal group and name give 0, which a TreeSet
    // using this comparator treats as a duplicate.
    final int c = g1.compareTo(g2);
    if (c != 0) {
      return c;
    }
    else {
      final String t1 = PropertyTranslator.translate(o1.getName());
      final String t2 = PropertyTranslator.translate(o2.getName());
      return t1.compareTo(t2);
    }
  }

}
