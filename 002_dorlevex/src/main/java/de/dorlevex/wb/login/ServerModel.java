/*
 * Fills a one-column, read-only table model with the servers from ServerStorage, one ServerWrapper
 * per row, in TreeSet order.
 */
package de.dorlevex.wb.login;

import de.dorlevex.lang.I18N;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.DefaultTableModel;

public class ServerModel extends DefaultTableModel {
	
	private static final long serialVersionUID = 22L;

	
  public ServerModel() {
    try {
      addColumn(I18N.get("login.column.server"));
      
      ServerStorage serverStorage = ServerStorage.getSingleton();
      ServerWrapper[] servers = serverStorage.listServers();
      
      // TreeSet sorts by ServerWrapper's natural order and drops entries that compare equal.
      Set<ServerWrapper> sortedServers = new TreeSet<ServerWrapper>();
      for (int n=0; n < servers.length; n++) {
        sortedServers.add(servers[n]);
      }
      
      for (ServerWrapper server : sortedServers) {
        addRow(new ServerWrapper[] { server });
      }
    }
    catch(Exception e) {
      // On failure the model keeps the rows added so far, possibly none.
      e.printStackTrace();
    }
  }
  
  
  public boolean isCellEditable(int inRow, int inColumn) {
    return false;
  }
}
