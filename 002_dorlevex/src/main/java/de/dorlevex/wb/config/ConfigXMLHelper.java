/*
 * Tests by object identity whether a child object sits anywhere in the content tree below a
 * parent, the parent itself included. The Object overload dispatches on runtime type to typed
 * overloads, which walk their content lists and recurse back through that dispatcher for each
 * element.
 */
package de.dorlevex.wb.config;

import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.util.Iterator;

public class ConfigXMLHelper
{

  public static boolean isParentOf(Object parent, Object child)
  {
    if(parent instanceof KeyType) {
      return isParentOf((KeyType)parent,child);
    } else if(parent instanceof SqlkeyloaderType) {
      return isParentOf((SqlkeyloaderType)parent,child);
    } else if(parent instanceof TimekeyloaderType) {
      return isParentOf((TimekeyloaderType)parent,child);
    }
    // Any other type has no content to walk, so only identity counts; two equal but distinct
    // objects give false.
    return parent==child;
  }
  
  public static boolean isParentOf(KeyType parent, Object child)
  {
    if(parent==child) {
      return true;
    }
    for(Iterator<?> i=parent.getContent().iterator();i.hasNext();) {
      if(isParentOf(i.next(),child)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isParentOf(SqlkeyloaderType parent, Object child)
  {
    if(parent==child) {
      return true;
    }
    for(Iterator<?> i=parent.getContent().iterator();i.hasNext();) {
      if(isParentOf(i.next(),child)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isParentOf(TimekeyloaderType parent, Object child)
  {
    if(parent==child) {
      return true;
    }
    for(Iterator<?> i=parent.getContent().iterator();i.hasNext();) {
      if(isParentOf(i.next(),child)) {
        return true;
      }
    }
    return false;
  }

}
