/*
 * Handles drag and drop for the repository explorer tree and the workbench desktop. A drag starts
 * from the explorer panel's current selection, wrapped in a RepositoryFileTransferable. A drop on
 * the desktop opens the item with an action chosen by file extension and user role. A drop on a
 * tree folder copies the dragged repository file or folder into it, or imports local files. A move
 * is carried out as a copy in importData, followed by deleting the source in exportDone, after
 * which the explorer is rebuilt.
 */
package de.dorlevex.wb.explorer.repository.dnd;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.file.FileUtils;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.actions.EditConfigurationAction;
import de.dorlevex.wb.actions.EditFolderAction;
import de.dorlevex.wb.actions.EditQueryAction;
import de.dorlevex.wb.explorer.repository.FileWrapper;
import de.dorlevex.wb.explorer.repository.FolderWrapper;
import de.dorlevex.wb.explorer.repository.RepositoryTree;
import de.dorlevex.wb.explorer.repository.actions.DisplayImageAction;
import de.dorlevex.wb.explorer.repository.actions.EditTextAction;
import de.dorlevex.wb.explorer.repository.actions.EditXMLAction;
import de.dorlevex.wb.explorer.repository.actions.ShowFileinfoAction;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

/**
 * The RepositoryTransferHandler is a specific TransferHandler implementation.
 * It implements drag and drop of files to the workbench JDesktopPane and
 * supports to open configurations, queries and definitions by dnd.
 */
public class RepositoryTransferHandler extends TransferHandler
{
	private static final long serialVersionUID = 22L;
	/**
	 * One shared instance of the handler.
	 */
	public static RepositoryTransferHandler instance = new RepositoryTransferHandler();
	/**
	 * canImport and importData test for these two flavors, and RepositoryFileTransferable reports
	 * one of them depending on what is dragged.
	 */
	public static DataFlavor folderFlavor = new DataFlavor(FolderWrapper.class, "FolderWrapper");
	public static DataFlavor fileFlavor = new DataFlavor(FileWrapper.class, "FileWrapper");

    @Override
	protected Transferable createTransferable(JComponent c)
    {
		// Any failure while reading the selection leaves t null, and a null result means no
		// transfer starts.
		Transferable t = null;
    	try
    	{
    		t = new RepositoryFileTransferable(((Workbench)IOlapGUI.getInstance()).getExplorerPanel().getCurrentSelection());
    	}
    	catch(Exception exception)
    	{
    		// ignore
    	}
    	return t;
    }

    @Override
	public int getSourceActions(JComponent c)
    {
		if(c instanceof RepositoryTree)
		{
			RepositoryTree tree = (RepositoryTree)c;
			if(tree.getLastSelectedPathComponent() instanceof FolderWrapper)
			{
				FolderWrapper folderWrapper = (FolderWrapper)tree.getLastSelectedPathComponent();
				// The root folder is recognised by the name "/" or an empty name.
				if(folderWrapper.getFolderName().equals("/") || folderWrapper.getFolderName().equals(""))
				{					
					// the root folder can only be copied, never moved
					return COPY;
				}
			}
		}
		return COPY_OR_MOVE;
    }

    @Override
	public boolean importData(JComponent c, Transferable t)
    {
        try
        {
        	if(c instanceof JDesktopPane)
        	{
	        	// The file flavor is tested before the folder flavor.
	        	if(containsFlavor(t.getTransferDataFlavors(), fileFlavor))
	        	{
		            FileWrapper fileWrapper = (FileWrapper)t.getTransferData(fileFlavor);
					String fileName = fileWrapper.getFileName();
		            // The extensions are tested in order, each against its role check. For
		            // example, "a.config" dropped by a non-administrator matches no later test
		            // either and ends in ShowFileinfoAction.
		            if(fileName.endsWith(".config") && Workbench.isAdministrator())
		            {
		            	EditConfigurationAction action = new EditConfigurationAction(fileName, false);
		            	action.actionPerformed(null);
		            	// Every desktop branch returns false, so opening an item is never reported
		            	// as a completed import.
		            	return false;
		            }
		            else if(fileName.endsWith(".query") && Workbench.isPowerUser())
		            {
		            	EditQueryAction action = new EditQueryAction(fileName, false);
		            	action.actionPerformed(null);
		            	return false;
		            }
		            else if(fileName.endsWith(".gif") || fileName.endsWith(".jpg") || fileName.endsWith(".png"))
		            {
		            	DisplayImageAction action = new DisplayImageAction(fileName);
		            	action.actionPerformed(null);
		            	return false;
		            }
		            else if(fileName.endsWith(".stx") && Workbench.isAdministrator())
		            {
		            	EditXMLAction action = new EditXMLAction(fileName);
		            	action.actionPerformed(null);
		            	return false;
		            }
		            else if(fileName.endsWith(".css") && Workbench.isPowerUser())
		            {
		            	EditTextAction action = new EditTextAction(fileName);
		            	action.actionPerformed(null);
		            	return false;
		            }		            
		            else
		            {
		            	ShowFileinfoAction action = new ShowFileinfoAction(fileName);
		            	action.actionPerformed(null);
		            	return false;
		            }	
	        	}
	        	else if(containsFlavor(t.getTransferDataFlavors(), folderFlavor))
	        	{
		            FolderWrapper folderWrapper = (FolderWrapper)t.getTransferData(folderFlavor);
					String folderName = folderWrapper.getFolderName();
					{
	            		EditFolderAction action = new EditFolderAction(folderName);
	            		action.actionPerformed(null);
	            		return false;
	            	}
	        	}
	            return false;
        	}
        	else if(c instanceof RepositoryTree)
        	{
        		RepositoryTree tree = (RepositoryTree)c;
        		int dropAction = tree.getDropAction();
        		// The target folder is the tree's last selected node; if that node is not a
        		// folder, the drop is rejected.
        		Object selection = tree.getLastSelectedPathComponent();
	        	if(!(selection instanceof FolderWrapper))
	        	{
	        		return false;
	        	}
    			FolderWrapper targetFolderWrapper = (FolderWrapper)selection;
    			String targetName = null;
    			String target = targetFolderWrapper.getFolderName();
	        	if(containsFlavor(t.getTransferDataFlavors(), folderFlavor))
	        	{
					FolderWrapper folderWrapper = (FolderWrapper)t.getTransferData(folderFlavor);
					String folderName = folderWrapper.getFolderName();
					String parentFolder = FileUtils.getFolder(folderName);
					// Rejects a drop onto the folder itself, onto its current parent, or onto any
					// descendant. For example, folder "/a/b" with target "/a/b/c" passes the
					// startsWith test and is refused, and target "/a" is its parent.
					if(folderName.equals(target) || parentFolder.equals(target) || target.startsWith(folderName + "/"))
					{						
						return false;
					}
					// The new path is the target folder plus the name that FileUtils.getFileName
					// returns for the dragged folder.
					targetName = target + "/" + FileUtils.getFileName(folderName);
	            	// An existing resource at the new path is replaced by deleting it and then
	            	// copying, after the user confirms. For a move, the source is removed later in
	            	// exportDone. Declining the dialog falls through to return false.
	            	if(IOlapGUI.getInstance().getRepositoryService().resourceExists(targetName))
	            	{
	            		if(JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("confirm.replaceresource")) == JOptionPane.YES_OPTION)
	            		{
	            			IOlapGUI.getInstance().getRepositoryService().deleteFolder(targetName);
	                		IOlapGUI.getInstance().getRepositoryService().copyFolder(folderName, targetName);
	                		return true;
	            		}
	            	}
	            	else if(dropAction == DnDConstants.ACTION_MOVE)
	            	{
	            		// A move only copies here; the true result leads exportDone to delete the
	            		// original.
	            		if(JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("confirm.moveresource")) == JOptionPane.YES_OPTION)
	            		{
	            			IOlapGUI.getInstance().getRepositoryService().copyFolder(folderName, targetName);
	                		return true;
	            		}
	            	}
	            	else
	            	{
	            		// A plain copy into a free path needs no confirmation.
	            		IOlapGUI.getInstance().getRepositoryService().copyFolder(folderName, targetName);
                		return true;
	            	}
	            	return false;
	        	}
	        	else if(containsFlavor(t.getTransferDataFlavors(), fileFlavor))
	        	{
	            	FileWrapper fileWrapper = (FileWrapper)t.getTransferData(fileFlavor);
					String fileName = fileWrapper.getFileName();
					String parentFolder = FileUtils.getFolder(fileName);
					// A file is rejected only when it is dropped onto the folder it already lives
					// in.
					if(parentFolder.equals(target))
					{
						return false;
					}
					targetName = target + "/" + FileUtils.getFileName(fileName);
	            	if(IOlapGUI.getInstance().getRepositoryService().resourceExists(targetName))
	            	{
	            		if(JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("confirm.replaceresource")) == JOptionPane.YES_OPTION)
	            		{
	            			IOlapGUI.getInstance().getRepositoryService().deleteResource(targetName);
		                    IOlapGUI.getInstance().getRepositoryService().copyResource(fileName, targetName);	
		                    return true;
	            		}
	            	}
	            	else if(dropAction == DnDConstants.ACTION_MOVE)
	            	{
	            		if(JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("confirm.moveresource")) == JOptionPane.YES_OPTION)
	            		{
	            			IOlapGUI.getInstance().getRepositoryService().copyResource(fileName, targetName);
	                		return true;
	            		}
	            	}
	            	else
	            	{
	                    IOlapGUI.getInstance().getRepositoryService().copyResource(fileName, targetName);	
	            		return true;
	            	}
	            	return false;
	        	}
	        	// Local files, for example from the operating system, are imported one by one into
	        	// the target folder. The tree is rebuilt here because no
	        	// RepositoryFileTransferable is involved.
	        	if(containsFlavor(t.getTransferDataFlavors(), DataFlavor.javaFileListFlavor))
	        	{
		        	List<File> files = (List<File>)t.getTransferData(DataFlavor.javaFileListFlavor);
					for(File file : files)
	        		{
						Workbench.importFile(target, file, false);
	        		}
		            IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
		            return true;
	        	}
        	}
		}
        catch(Exception exception)
        {
        	// Any exception, including IOException from the export in getTransferData, is shown as
        	// an import error, and the drop counts as failed.
        	IOlapGUI.getInstance().showError(I18N.get("error.import"), exception);
        	return false;
        }
        return false;
    }
    
    @Override
	protected void exportDone(JComponent c, Transferable data, int action)
	{
		try
		{
			// Completes a move by deleting the source item, which importData has already copied to
			// the target.
			if(action == DnDConstants.ACTION_MOVE)
			{
				if(data instanceof RepositoryFileTransferable)
				{
					RepositoryFileTransferable t = (RepositoryFileTransferable)data;
					Object repositoryObject = t.getRepositoryObject();
					if(repositoryObject instanceof FolderWrapper)
					{
						FolderWrapper folderWrapper = (FolderWrapper)repositoryObject;
						IOlapGUI.getInstance().getRepositoryService().deleteFolder(folderWrapper.getFolderName());
					}
					else if(repositoryObject instanceof FileWrapper)
					{
						FileWrapper fileWrapper = (FileWrapper)repositoryObject;
						IOlapGUI.getInstance().getRepositoryService().deleteResource(fileWrapper.getFileName());
					}
				}
			}
			// After any copy or move, the explorer is rebuilt so the tree shows the new state.
			if(action != DnDConstants.ACTION_NONE)
			{
				IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
			}
		}
        catch(Exception exception)
        {
        	IOlapGUI.getInstance().showError(I18N.get("error.import"), exception);
        }		
	}
    
    @Override
	public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
        // The desktop accepts only the repository wrapper flavors, while the tree also accepts
        // local file lists.
        if(c instanceof JDesktopPane)
        {
            if(containsFlavor(flavors, fileFlavor) || containsFlavor(flavors, folderFlavor))
            {
                return true;
            }
	    }
        else if(c instanceof RepositoryTree)
        {
        	if(containsFlavor(flavors, DataFlavor.javaFileListFlavor) || containsFlavor(flavors, fileFlavor) || containsFlavor(flavors, folderFlavor))
            {
        		return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a null array and skips null entries, so a missing flavor never matches.
     */
    private boolean containsFlavor(DataFlavor[] flavors, DataFlavor flavor)
    {
    	if(flavors != null)
    	{
    		for(int index=0; index<flavors.length; index++)
        	{
        		if(flavors[index] != null && flavors[index].equals(flavor))
        		{
                    return true;
                }    			
        	}
    	}
    	else
    	{
    		return false;
    	}
        return false;
    }
}
