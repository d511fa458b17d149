/*
 * Keeps the list of login servers in the workbench property storage, shared through one lazily
 * created instance. The key de.dorlevex.wb.servers holds the comma-joined names, and each server
 * has keys de.dorlevex.wb.servers.<name>.url, .frontendURL, .proxyHost, .proxyPort, .user and
 * .password. listServers rebuilds ServerWrapper objects from those keys; addServer and
 * removeServer read the current list, change it and pass it to writeServers, which wipes every
 * server key and writes the whole list back before saving.
 */
package de.dorlevex.wb.login;

import de.dorlevex.util.StringHelper;
import de.dorlevex.wb.WorkbenchPropertyStorage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ServerStorage {
	
  private static ServerStorage _singleton = null;
  
  private WorkbenchPropertyStorage _storage = null;
  /**
   * Used only for the password value, stored as MIME Base64 of its bytes in the platform default
   * charset.
   */
  private Base64.Decoder _decoder = Base64.getMimeDecoder();
  private Base64.Encoder _encoder = Base64.getMimeEncoder();


  /**
   * Created on the first call and reused afterwards; if loading the property storage throws, the
   * exception propagates and the next call tries again.
   */
  public static ServerStorage getSingleton() throws FileNotFoundException, IOException {
    if (_singleton == null) {
      _singleton = new ServerStorage();
    }
    
    return _singleton;
  }


  private ServerStorage() throws FileNotFoundException, IOException {
    _storage = WorkbenchPropertyStorage.getInstance();
  }


  public ServerWrapper[] listServers() throws IOException {
    String allServerNames = _storage.getProperty("de.dorlevex.wb.servers");
    // A missing list key is treated as an empty list.
    if (allServerNames == null) {
      allServerNames = "";
    }
    
    String[] serverNames = StringHelper.splitString(allServerNames);
    // Duplicate names collapse and the order becomes alphabetical, e.g. b,a,b reads back as a then
    // b.
    Set<String> sortedServerNames = new TreeSet<String>();
    for (int n=0; n < serverNames.length; n++) {
      sortedServerNames.add(serverNames[n]);
    }
    
    List<ServerWrapper> servers = new ArrayList<ServerWrapper>();
    for (String serverName : sortedServerNames) {
      String url = _storage.getProperty(new StringBuilder("de.dorlevex.wb.servers.").append(serverName).append(".url").toString());
      String frontendURL = _storage.getProperty(new StringBuilder("de.dorlevex.wb.servers.").append(serverName).append(".frontendURL").toString());
      String proxyHost = _storage.getProperty(new StringBuilder("de.dorlevex.wb.servers.").append(serverName).append(".proxyHost").toString());
      String proxyPort = _storage.getProperty(new StringBuilder("de.dorlevex.wb.servers.").append(serverName).append(".proxyPort").toString());
      String user = _storage.getProperty(new StringBuilder("de.dorlevex.wb.servers.").append(serverName).append(".user").toString());
      String encodedPassword = _storage.getProperty(new StringBuilder("de.dorlevex.wb.servers.").append(serverName).append(".password").toString());
      String password = null;
      // An absent password key gives a null password; writeServers omits the key for empty
      // passwords, so an empty password reads back as null.
      if (encodedPassword != null) {
        password = new String(_decoder.decode(encodedPassword)); 
      }
      servers.add(new ServerWrapper(serverName, url, frontendURL, user, password, proxyHost, proxyPort));
    }
    
    return servers.toArray(new ServerWrapper[0]);
  }
  
  
  public void addServer(ServerWrapper server) throws IOException {
    if (server != null) {
      ServerWrapper[] servers = listServers();
      ServerWrapper[] newServers = new ServerWrapper[servers.length + 1];
      // Existing servers are copied and the new one appended: a stored list a,b plus c is written
      // back as a,b,c.
      System.arraycopy(servers, 0, newServers, 0, servers.length);
      newServers[servers.length] = server;
      writeServers(newServers);
    }
  }
  
  
  public void removeServer(ServerWrapper server) throws IOException {
    if (server != null) {
      ServerWrapper[] servers = listServers();
      List<ServerWrapper> newServers = new ArrayList<ServerWrapper>();
      for (int n=0; n < servers.length; n++) {
        // Matches by name only, so every entry with that name is dropped; an unknown name rewrites
        // the list unchanged.
        if (!servers[n].getName().equals(server.getName())) {
          newServers.add(servers[n]);
        }
      }
      writeServers(newServers.toArray(new ServerWrapper[0]));
    }
  }
  
  
  private void writeServers(ServerWrapper[] servers) throws FileNotFoundException, IOException {
    // Wiping all server keys first removes the keys of deleted or renamed servers and any old
    // password key whose password is now empty.
    deleteServers();
    
    String serverNames = "";
    for (int n=0; n < servers.length; n++) {
      String name = servers[n].getName();
      if (n > 0) {
        // Commas go only between names: names x and y give x,y.
        serverNames = new StringBuilder(serverNames).append(",").toString();
      }
      serverNames = new StringBuilder(serverNames).append(name).toString();
      _storage.setProperty(new StringBuilder("de.dorlevex.wb.servers.").append(name).append(".url").toString(), servers[n].getURL());
      _storage.setProperty(new StringBuilder("de.dorlevex.wb.servers.").append(name).append(".frontendURL").toString(), servers[n].getFrontendURL());
      _storage.setProperty(new StringBuilder("de.dorlevex.wb.servers.").append(name).append(".proxyHost").toString(), servers[n].getProxyHost());
      _storage.setProperty(new StringBuilder("de.dorlevex.wb.servers.").append(name).append(".proxyPort").toString(), servers[n].getProxyPort());
      _storage.setProperty(new StringBuilder("de.dorlevex.wb.servers.").append(name).append(".user").toString(), servers[n].getUserName());
      // Empty or null passwords write no key at all.
      if (servers[n].getPassword() != null && servers[n].getPassword().length() > 0) {
        String encodedPassword = _encoder.encodeToString(servers[n].getPassword().getBytes()); 
        _storage.setProperty(new StringBuilder("de.dorlevex.wb.servers.").append(name).append(".password").toString(), encodedPassword);
      }
    }
    _storage.setProperty("de.dorlevex.wb.servers", serverNames);
    // Persists all the changes made above in one save.
    _storage.storeProperties();
  }
  
  
  private void deleteServers() {
    Enumeration<String> e = _storage.propertyNames();
    while (e.hasMoreElements()) {
      String key = e.nextElement();
      // The prefix covers the list key and every per-server key.
      if (key.startsWith("de.dorlevex.wb.servers")) {
        _storage.remove(key);
      }
    }
  }
}
