/*
 * Lazily loads repository folders for the tree, calling RepositoryService only when a folder is
 * first asked for its children. Each folder path's listing is cached in _folders until refresh,
 * clearCache or valueForPathChanged clears that cache. Wrapper objects are kept per path in
 * _wrappers and are never cleared, so reloading returns the same instances. That lets indexOf and
 * the re-expansion in refresh find the same nodes again. A failed listing shows up as a single
 * String entry holding the error message.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.AbstractTreeModel;
import de.dorlevex.util.file.FileUtils;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Ein Modell für den Tree
 */

public class RepositoryTreeModel extends AbstractTreeModel
  {
  private RepositoryWrapper _root;
  private RepositoryTree    _tree;
  /**
   * Maps a repository path to its FolderWrapper or FileWrapper. It lives as long as this model,
   * and only rebuilding the tree's model discards it.
   */
  private Map<String,Object>       _wrappers = new HashMap<String,Object>();
  /**
   * Maps a folder path, with "" for the root, to its listed children. A listing that failed is
   * cached as well, holding the error string.
   */
  private Map<String,List<Object>> _folders  = new HashMap<String,List<Object>>();
  private boolean                  _displayInfo;
  
  /**
   * Konstruktor, der das gesamte Repository anzeigt.
   */
  
  public RepositoryTreeModel(RepositoryTree tree,boolean displayInfo)
    {
    _root  = new RepositoryWrapper(IOlapGUI.getInstance().getRepositoryService());
    _tree  = tree;
    _displayInfo = displayInfo;
    }
  
  /**
   * getRoot
   * @return Object
   */
  
  public Object getRoot()
    {
    return this._root;
    }
    
  /**
   * getChild
   * @param node
   * @param index
   * @return Object
   */

  public Object getChild(Object node, int index)
    {
    if (node instanceof RepositoryWrapper)  
      {
      // The root's children are the listing for the empty path.
      List<Object> nodes = loadFolder(_root.getRepositoryService(),"");
      return nodes.get(index);
      }
    if (node instanceof FolderWrapper)
      {
      FolderWrapper wrapper = (FolderWrapper)node;
      List<Object> nodes = loadFolder(_root.getRepositoryService(),wrapper.getFolderName());
      // An index past the end of the listing returns null instead of throwing.
      if (index >= nodes.size())
        return null;
      return nodes.get(index);
      }
    return null;
    }

  /**
   * valueForPathChanged
   * @param path
   * @param value
   * @return void
   */
  
  public void valueForPathChanged(TreePath path, Object value)
    {
    // Only the listing cache is cleared here; nothing is renamed and no listener is notified.
    _folders.clear();
    }
  
  public void clearCache()
    {
    _folders.clear();
    }
  
  /**
   * getChildCount
   * @param node
   * @return int
   */
  
  public int getChildCount(Object node)
    {
    if (node instanceof RepositoryWrapper)  
      {
      List<Object> nodes = loadFolder(_root.getRepositoryService(),"");
      return nodes.size();
      }
    if (node instanceof FolderWrapper)
      {
      FolderWrapper wrapper = (FolderWrapper)node;
      // The first call for a folder hits the service, and later calls use the cache until it is
      // cleared.
      List<Object> nodes = loadFolder(_root.getRepositoryService(),wrapper.getFolderName());
      return nodes.size();
      }
    return 0;
    }
  
  /**
   * isLeaf
   * @param node
   * @return boolean
   */
  
  public boolean isLeaf(Object node)
    {
    return (node instanceof FileWrapper);
    }
  
  /**
   * getIndexOfChild
   * @param parent
   * @param node
   * @return int
   */
  
  public int getIndexOfChild(Object parent, Object node)
    {
    if (node instanceof RepositoryWrapper)
      {
      List<Object> nodes = loadFolder(_root.getRepositoryService(),"");
      return nodes.indexOf(node);
      }
    if (parent instanceof FolderWrapper)
      {
      FolderWrapper wrapper = (FolderWrapper)parent;
      List<Object> nodes = loadFolder(_root.getRepositoryService(),wrapper.getFolderName());
      // indexOf works because loadFolder returns the same wrapper instances from _wrappers. A node
      // not in the listing gives -1, and any parent that is not a folder gives 0.
      return nodes.indexOf(node);
      }
    return 0;
    }
  
  /**
   * Läd einen Ordner aus dem Repository und stellt eine Liste zur
   * Verfügung.
   */
  
  private List<Object> loadFolder(RepositoryService repositoryService,String path)
    {
    try
      { 
      // The wait cursor is shown even when the listing comes from the cache. The finally block
      // always restores the default cursor.
      if (IOlapGUI.getInstance().getExplorerPanel() != null)
        IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      List<Object> cached = _folders.get(path);
      if (cached != null)
        return cached;
      List<Object> items  = new ArrayList<Object>();
      
      try
        {
        String folders[] = repositoryService.listFolders(path,"admin");  
        for (int n = 0; n < folders.length;n++)
          {
          // Entries whose name, as returned by FileUtils.getFileName, starts with a dot are
          // hidden. Folders are listed before files.
          if (!FileUtils.getFileName(folders[n]).startsWith("."))
            {
            items.add(this.getFolderWrapper(folders[n]));  
            }
          }
        
        String files[] = repositoryService.listResources(path,"admin");
        for (int n = 0;n < files.length; n++)
          {
          if (!FileUtils.getFileName(files[n]).startsWith("."))
            {
            items.add(this.getFileWrapper(repositoryService,files[n]));
            }
          }
        }
      catch (Exception e)
        {
        // A failure in either call keeps whatever was already added and appends the message, or
        // "ERROR" when the message is blank. Because this result is cached, the same error is
        // shown until the cache is cleared.
        String message = e.getMessage();
        if (message == null || message.trim().length() == 0)
             message = "ERROR";
        items.add(message);
        }
      _folders.put(path,items);
  
      return items;
      }
    finally
      {
      if (IOlapGUI.getInstance().getExplorerPanel() != null)
        IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getDefaultCursor());
      }
    }
  
  public void refresh() 
    {
    _folders.clear();
    List<TreePath> paths = new ArrayList<TreePath>();
    // Expanded paths are collected before the structure-changed event, because that event
    // collapses them. They are expanded again afterwards. The reused wrapper instances let those
    // old paths still match nodes in the new listings.
    Enumeration<TreePath> e = _tree.getExpandedDescendants(new TreePath(_root));
    while (e != null && e.hasMoreElements())
      {
      paths.add(e.nextElement());  
      }
    TreeModelEvent event = new TreeModelEvent(this,new TreePath(_root));
    for (TreeModelListener listener : _listeners)
      {
      listener.treeStructureChanged(event);    
      }
    for (TreePath treePath : paths)
      {
      _tree.expandPath(treePath);  
      }
    }
  
  private FolderWrapper getFolderWrapper(String path)
    {
    FolderWrapper wrapper = (FolderWrapper)_wrappers.get(path);
    if (wrapper == null)
      {
      wrapper = new FolderWrapper(path);  
      _wrappers.put(path,wrapper);
      }
    return wrapper;
    }
  
  private FileWrapper getFileWrapper(RepositoryService repositoryService,String path)
    {
    FileWrapper wrapper = (FileWrapper)_wrappers.get(path);
    if (wrapper == null)
      {
      String displayName = null;
      // The display name is looked up only for ".query" files and only when display info is on. It
      // costs one resource load per path, because the wrapper is then kept in _wrappers.
      if (_displayInfo && path.endsWith(".query"))
        {
        displayName = this.getQueryName(repositoryService,path);
        }
      wrapper = new FileWrapper(path,displayName);  
      _wrappers.put(path,wrapper);
      }
    return wrapper;
    }
  
  private String getQueryName(RepositoryService repositoryService,String path)
    {
    try
      {
      byte[] data = repositoryService.loadResource(path);
      MultiplequeryType query = XMLHelper.unmarshal(data,MultiplequeryType.class);
      return query.getName();
      }
    catch (Throwable t)
      {
      // Any load or parse failure gives a null display name, and the file is still added to the
      // listing.
      return null;
      }
    }
  }
