/*
 * Packages one repository file or folder being dragged so that it can be offered both as its own
 * wrapper flavor and as a list of local files. Asking for the wrapper flavor returns the object
 * itself. Asking for any other flavor exports the item once into the system temp folder through
 * Workbench and caches the resulting file list for later calls. SOAP failures during the export
 * reach the caller as an IOException.
 */
package de.dorlevex.wb.explorer.repository.dnd;

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.explorer.repository.FileWrapper;
import de.dorlevex.wb.explorer.repository.FolderWrapper;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the Transferable interface as a list of files.
 */
public class RepositoryFileTransferable implements Transferable
{
    /**
     * The dragged FileWrapper or FolderWrapper; for any other type the constructor leaves _flavor
     * null.
     */
    private Object			_repositoryObject;
    private DataFlavor   	_flavor;
	private List<File>		_files = null;
    
    public RepositoryFileTransferable(Object repositoryObject)
    {
    	_repositoryObject = repositoryObject;
    	// The flavor matches the class of the wrapper, so RepositoryTransferHandler can tell file
    	// drags from folder drags.
    	if(_repositoryObject instanceof FileWrapper)
    	{
    		_flavor = RepositoryTransferHandler.fileFlavor; 
    	}
    	else if(_repositoryObject instanceof FolderWrapper)
    	{
    		_flavor = RepositoryTransferHandler.folderFlavor;
    	}
    }

    @Override
	public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException 
    {
    	try
    	{
    		// Every flavor that is not the wrapper's own reaches the export branch, not only
    		// javaFileListFlavor.
    		if(flavor.equals(_flavor))
    		{
    			return _repositoryObject;
    		}
    		else
    		{
		    	// The export runs only on the first such request; later calls return the same
		    	// cached list without exporting again.
		    	if(_files == null)
		    	{
		    		_files = new ArrayList<File>();
		    		
		    		// export into the system temp folder
		    		File tempFile = File.createTempFile("__iolap__export", null);
		    		// The temporary file only serves to locate the temp directory and is deleted
		    		// right after.
		    		File tempFolder = tempFile.getParentFile();
		    		tempFile.delete();
		    		if(_repositoryObject instanceof FileWrapper)
		    		{
		    			FileWrapper fileWrapper = (FileWrapper)_repositoryObject;
		    			String fileName = fileWrapper.getFileName();
		    			File file = Workbench.exportFile(tempFolder, fileName);
		    			_files.add(file);
		    		}
		    		else if(_repositoryObject instanceof FolderWrapper)
		    		{
		    			FolderWrapper folderWrapper = (FolderWrapper)_repositoryObject;
		    			String folderName = folderWrapper.getFolderName();
		    			File file = Workbench.exportFolder(tempFolder, folderName);
		    			_files.add(file);
		    		}
		    	}
		    	return _files;
    		}
    	}
    	catch (SOAPException e)
    	{
    		// getTransferData may only throw the two declared exception types, so the SOAP failure
    		// is rethrown as an IOException with its message.
    		throw new IOException(e.getMessage());
		}
    }

    @Override
	public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] { DataFlavor.javaFileListFlavor, _flavor };
    }

    @Override
	public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        if(flavor.equals(DataFlavor.javaFileListFlavor) || flavor.equals(_flavor))
        {
            return true;
        }
        return false;
    }
    
    public Object getRepositoryObject()
    {
    	return _repositoryObject;
    }
}
