/*
 * Builds the right-click menu for a link node. The Direction submenu writes "right", "left" or
 * "both" into the matching configured link, redraws the ERM links and refreshes the datasource
 * panel; Delete removes the first configured link with the same name and redraws the links. The
 * configured link for the direction items is looked up by name once, when the menu is built.
 */
package de.dorlevex.wb.config.datasource.erm.link;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.erm.ERM;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class LinkPopupMenu extends JPopupMenu {

  public static final long serialVersionUID = 22L;

  public LinkPopupMenu(final ERM erm, final DatabaseType database, final LinkNode link) {
    super();
    // Null when the link has no name or its name is shared by several configured links; the
    // direction submenu is then disabled.
    final LinkType dbLink = getLink(database, link.getLink().getName());

    // Direction
    if (link != null) {
      JMenu directionMenu = new JMenu(I18N.get("configeditor.erm.menu.direction"));
      add(directionMenu);
      // A disabled submenu cannot be opened, so its items cannot be chosen while dbLink is null.
      directionMenu.setEnabled(dbLink != null);

      JMenuItem rightItem = new JMenuItem(I18N.get("configeditor.erm.menu.right"));
      directionMenu.add(rightItem);
      rightItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          dbLink.setDirection("right");
          erm.showLinksAsync();
          erm.getConfigEditor().getDatasourcePanel().refresh();
        }

      });

      JMenuItem leftItem = new JMenuItem(I18N.get("configeditor.erm.menu.left"));
      directionMenu.add(leftItem);
      leftItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          dbLink.setDirection("left");
          erm.showLinksAsync();
          erm.getConfigEditor().getDatasourcePanel().refresh();
        }

      });

      JMenuItem bothItem = new JMenuItem(I18N.get("configeditor.erm.menu.both"));
      directionMenu.add(bothItem);
      bothItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          dbLink.setDirection("both");
          erm.showLinksAsync();
          erm.getConfigEditor().getDatasourcePanel().refresh();
        }

      });

      addSeparator();

      // Delete
      JMenuItem removeItem = new JMenuItem(I18N.get("configeditor.erm.menu.delete"),
        IOlapGUI.loadIcon("icon_delete.gif"));
      add(removeItem);
      // Deleting needs a name to find the configured entry, so the item is disabled for unnamed
      // links.
      removeItem.setEnabled(link.getLink().getName() != null);
      removeItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          // Only the first link with a matching name is removed, and the break stops iteration
          // immediately after the list has been changed.
          for (Iterator<?> i = database.getLinks().iterator(); i.hasNext();) {
            LinkType dbLink = (LinkType) i.next();
            if (link.getLink().getName().equals(dbLink.getName())) {
              database.getLinks().remove(dbLink);
              break;
            }
          }
          erm.showLinksAsync();
        }
      });
    }
  }

  /**
   * Returns the one link with this name; it returns null when the name is null, when nothing
   * matches, or when more than one link matches (two links named "x" give null).
   */
  private LinkType getLink(DatabaseType db, String linkName) {
    if (linkName == null) {
      return null;
    }
    LinkType link = null;
    Iterator<?> i = db.getLinks().iterator();
    while (i.hasNext()) {
      LinkType dbLink = (LinkType) i.next();
      if (linkName.equals(dbLink.getName())) {
        if (link != null) {
          return null;
        }
        link = dbLink;
      }
    }
    return link;
  }

}
