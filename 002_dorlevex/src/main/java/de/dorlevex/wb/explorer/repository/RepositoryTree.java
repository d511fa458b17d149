/*
 * Shows the repository as a Swing tree and turns user gestures into repository actions.
 * Double-click and Enter go through open, which picks an editor or viewer from the file extension
 * and the user's role. Right-click shows a popup menu that depends on the node type. Delete and F2
 * act on every selected node. A drag may only be accepted while a folder is selected, and the
 * latest drop action is kept for getDropAction.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.dnd.DragListener;
import de.dorlevex.gui.explorer.ExplorerTree;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.actions.EditConfigurationAction;
import de.dorlevex.wb.actions.EditLinkAction;
import de.dorlevex.wb.actions.EditQueryAction;
import de.dorlevex.wb.explorer.repository.actions.DeleteFileAction;
import de.dorlevex.wb.explorer.repository.actions.DeleteFolderAction;
import de.dorlevex.wb.explorer.repository.actions.DisplayImageAction;
import de.dorlevex.wb.explorer.repository.actions.EditTextAction;
import de.dorlevex.wb.explorer.repository.actions.EditXMLAction;
import de.dorlevex.wb.explorer.repository.actions.RenameFileAction;
import de.dorlevex.wb.explorer.repository.actions.RenameFolderAction;
import de.dorlevex.wb.explorer.repository.actions.ShowFileinfoAction;
import de.dorlevex.wb.explorer.repository.dnd.RepositoryTransferHandler;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * Ein Tree für die Darstellung der Repository-Hierarchie
 */

public class RepositoryTree extends ExplorerTree implements MouseListener, DropTargetListener, KeyListener
  {
  /*
   * Version
   */

  private static final long serialVersionUID = 22L;

  /**
   * Passed to each new RepositoryTreeModel, both here and in rebuild, so that rebuilding keeps the
   * same display-info setting.
   */
  private boolean _displayInfo = true;
  /**
   * Defaults to move until dragOver or dropActionChanged report the user's actual choice.
   */
  private int dropAction = DnDConstants.ACTION_MOVE;

  /*
   * Konstruktor 
   */
  
  public RepositoryTree(boolean displayInfo) throws SOAPException
    {
    // The model is set a few lines below, once the renderer exists, instead of being passed to
    // super.
    super(null);    
    try
      {
      _displayInfo = displayInfo;
      setCellRenderer(new RepositoryCellRenderer());
      setModel(new RepositoryTreeModel(this,_displayInfo));

      setRootVisible(true);
      this.addMouseListener(this);
      this.addMouseMotionListener(new DragListener());
      
      this.setTransferHandler(RepositoryTransferHandler.instance);
      this.getDropTarget().addDropTargetListener(this);     
      this.addKeyListener(this);
      }
    catch (Exception ex)
      {
      // Any failure while wiring up the tree, including one from building the model, reaches the
      // caller as a SOAPException that carries only the original message.
      throw new SOAPException(ex.getMessage());
      }
    }
  
  /**
   * clicked
   * @param event
   */
  
  public void mouseClicked(MouseEvent event)
    {
    try
      {
      if (!event.isConsumed())
        {
        // A click count above one is treated as a double-click. Consuming the event stops later
        // listeners from opening the same node a second time.
        if (event.getClickCount() > 1)
          {
          Object data = getLastSelectedPathComponent();
          open(data);
          event.consume();
          }
        }
      } 
    catch (Exception ex) 
      {
      // Errors from opening a file are printed and not thrown, so one bad file does not break
      // mouse handling.
      ex.printStackTrace(System.err);
      }    
    }
  
  /**
   * Only FileWrapper nodes do anything here; folders and the root are ignored. The checks run in
   * order and the first match wins. A file whose extension is not handled, or whose editor needs a
   * role the user lacks, falls through to the file-info dialog. For example, "sales.query" opens
   * the query editor for a power user but shows file info for everyone else. endsWith is
   * case-sensitive, so "logo.JPG" also ends at file info.
   */
  private void open(Object data)
    {
    if (data instanceof FileWrapper)
      {
      FileWrapper fileWrapper = (FileWrapper)data;
      String fileName = fileWrapper.getFileName();
      if (fileName.endsWith(".query") && Workbench.isPowerUser())
        {
        EditQueryAction action = new EditQueryAction(fileName, false);
        action.actionPerformed(null);    
        }
      else if (fileName.endsWith(".pivot") && Workbench.isPowerUser())
        {
        EditQueryAction action = new EditQueryAction(fileName, false);
        action.actionPerformed(null);
        }
      else if (fileName.endsWith(".link") && Workbench.isPowerUser())
        {
        EditLinkAction action = new EditLinkAction(fileName);
        action.actionPerformed(null);
        }
      else if (fileName.endsWith(".config") && Workbench.isAdministrator())
        {
        EditConfigurationAction action = new EditConfigurationAction(fileName, false);
        action.actionPerformed(null);
        }
      else if (fileName.endsWith(".gif") ||
               fileName.endsWith(".jpg"))
        {
        DisplayImageAction action = new DisplayImageAction(fileName);
        action.actionPerformed(null);          
        }
      else if (fileName.endsWith(".stx") && Workbench.isAdministrator())
        {
        EditXMLAction action = new EditXMLAction(fileName);
        action.actionPerformed(null);
        }
      else if (fileName.endsWith(".css") && Workbench.isPowerUser())
        {
        EditTextAction action = new EditTextAction(fileName);
        action.actionPerformed(null);
        }
      else
        {
        ShowFileinfoAction action = new ShowFileinfoAction(fileName);
        action.actionPerformed(null);
        } 
      }      
    }
  
  /**
   * mouseEntered
   * @param event
   */
  
  public void mouseEntered(MouseEvent event)
    {
    // nix tun
    }
  
  /**
   * mouseExited
   * @param event
   */
  
  public void mouseExited(MouseEvent event)
    {
    // nix tun
    }

  /**
   * mousePressed
   * @param event
   */
  
  public void mousePressed(MouseEvent event)
    {
    // The popup is checked on both press and release because platforms differ on which of the two
    // events counts as the popup trigger.
    maybeShowPopup(event);
    }

  /**
   * mouseReleased
   * @param event
   */
  
  public void mouseReleased(MouseEvent event)
    {
    maybeShowPopup(event);
    }
  
  private void maybeShowPopup(MouseEvent event)
    {
    if (event.isPopupTrigger())
      {
      // The row under the pointer is selected first, so the menu and any later keyboard action
      // work on that node and not on an older selection.
      setSelectionPaths(new TreePath[]{getClosestPathForLocation(event.getX(),event.getY())});

      Object data = this.getClosestPathForLocation(event.getX(),event.getY()).getLastPathComponent();

      // RepositoryWrapper is a subclass of FolderWrapper, so it must be tested before
      // FolderWrapper or the root would get the folder menu.
      if (data instanceof RepositoryWrapper)
        {
        JPopupMenu popup = new RepositoryPopupMenu();
        popup.show(event.getComponent(), event.getX(), event.getY());  
        }
      else if (data instanceof FolderWrapper)
        {
        FolderWrapper folderWrapper = (FolderWrapper)data;
        String folderName = folderWrapper.getFolderName();
        JPopupMenu popup = new FolderPopupMenu(folderName);
        popup.show(event.getComponent(), event.getX(), event.getY());  
        }
      else if (data instanceof FileWrapper) 
        {
        FileWrapper fileWrapper = (FileWrapper)data;
        String fileName = fileWrapper.getFileName();
        JPopupMenu popup = new FilePopupMenu(fileName);
        popup.show(event.getComponent(), event.getX(), event.getY());  
        }
      }
    }
  
  /**
   * Replacing the model discards all of its cached listings and wrapper objects. This differs from
   * refresh, which keeps the model and its wrappers.
   */
  public void rebuild() 
    {
    setModel(new RepositoryTreeModel(this,_displayInfo));
    }
    
  public void refresh() 
    {
    // The cast assumes the model is still the RepositoryTreeModel installed by the constructor or
    // by rebuild.
    RepositoryTreeModel  model = (RepositoryTreeModel)getModel();
    model.refresh();
    }

  // DROP

  @Override
  public void dragEnter(DropTargetDragEvent dtde) 
    {
    }

  @Override
  public void dragExit(DropTargetEvent dte) 
    {
    }

  @Override
  public void dragOver(DropTargetDragEvent event) 
    {
    // The action is recorded before the accept or reject check, so getDropAction reflects the
    // user's current modifier keys even over a spot that rejects the drop.
    this.dropAction = event.getDropAction();
    // The test uses the current selection, not the row under the pointer. Because the root is a
    // FolderWrapper, selecting the root also allows a drop.
    if (this.getLastSelectedPathComponent() instanceof FolderWrapper)  // Nur auf einen Ordner darf gedroppt werden
      event.acceptDrag(event.getDropAction());
    else
      event.rejectDrag();
    }

  @Override
  public void drop(DropTargetDropEvent dtde) 
    {
    }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde) 
    {
    // Keeps getDropAction current when the user changes modifier keys during a drag without moving
    // the pointer.
    this.dropAction = dtde.getDropAction();
    }
  
  public int getDropAction()
    {
    return dropAction;
    }

  // KEY

  @Override
  public void keyPressed(KeyEvent event) 
    {
    // Each selected node gets its own action. Pressing Delete with three nodes selected therefore
    // runs three delete actions, one after another.
    TreePath paths[] = this.getSelectionPaths();
    if (paths != null)
      {
      for (int n = 0; n < paths.length; n++)
        {
        // The key is checked inside the loop, so keys other than Delete, F2 and Enter go through
        // every path without doing anything.
        if (event.getKeyCode() == KeyEvent.VK_DELETE)
          {
          Object data = paths[n].getLastPathComponent();
          if (data instanceof FolderWrapper)
            {
            FolderWrapper folderWrapper = (FolderWrapper)data;
            String folderName = folderWrapper.getFolderName();
            DeleteFolderAction action = new DeleteFolderAction(folderName);
            action.actionPerformed(null);
            }      
          else if (data instanceof FileWrapper)
            {
            FileWrapper fileWrapper = (FileWrapper)data;
            String fileName = fileWrapper.getFileName();
            DeleteFileAction action = new DeleteFileAction(fileName);
            action.actionPerformed(null);
            }      
          }
        else if (event.getKeyCode() == KeyEvent.VK_F2)
          {
          Object data = paths[n].getLastPathComponent();
          if (data instanceof FolderWrapper)
            {
            FolderWrapper folderWrapper = (FolderWrapper)data;
            String folderName = folderWrapper.getFolderName();
            RenameFolderAction action = new RenameFolderAction(folderName);
            action.actionPerformed(null);
            }      
          else if (data instanceof FileWrapper)
            {
            FileWrapper fileWrapper = (FileWrapper)data;
            String fileName = fileWrapper.getFileName();
            RenameFileAction action = new RenameFileAction(fileName);
            action.actionPerformed(null);
            }      
          }
        else if (event.getKeyCode() == KeyEvent.VK_ENTER)
          {
          Object data = paths[n].getLastPathComponent();
          // Enter opens each selected file in turn, following the same rules as a double-click.
          open(data);
          }
        }
      }
    }  
  @Override
  public void keyReleased(KeyEvent e) 
    {
    }  
  @Override
  public void keyTyped(KeyEvent e) 
    {
    }

  /**
   * Liest einen Pfad neu ein, damit er auf einem veränderten Tree weiterbenutzt werden kann
   */
  public TreePath findNewTreePath(TreePath old)
    {
    // Rebuilds an old path against the current model by matching folder names step by step. For
    // example, [root, "a", "a/b"] becomes the new root, then the child folder named "a", then that
    // folder's child named "a/b". It returns null as soon as an element is a file or of another
    // type, or when a folder name has no match among the children.
    List<Object> newPath = new ArrayList<Object>();
    Object element = null;
    for (int n = 0; n < old.getPathCount(); n++)
      {
      Object obj = old.getPath()[n];
      // Tested before FolderWrapper because RepositoryWrapper extends it. The old root is swapped
      // for the current model's root so that the later child lookups start there.
      if (obj instanceof RepositoryWrapper)
        {
        element = this.getModel().getRoot();
        newPath.add(element);
        continue;
        }
      if (obj instanceof FolderWrapper)
        {
        FolderWrapper wrapper = (FolderWrapper)obj;
        int childCount = getModel().getChildCount(element);
        for (int m = 0; m < childCount; m++)
          {
          Object ele = getModel().getChild(element, m);
          if (ele instanceof FolderWrapper)
            {
            FolderWrapper w = (FolderWrapper)ele;
            if (w.getFolderName().equals(wrapper.getFolderName()))
              {
              element = ele;
              newPath.add(element);
              break;
              }
            }
          // This runs only when the current child did not match, because a match breaks out of the
          // loop first. Reaching the last child without a match ends the whole search with null.
          if (m >= childCount - 1)
               return null;
          }  
        continue;
        } 
       return null;
       }
    return new TreePath(newPath.toArray());
    }
}
