/*
 * Contract for the repository client. It covers listing, existence checks, loading and storing
 * bytes, and copying, renaming and deleting both resources and folders. It also covers access
 * checks, locks, encryption and temporary storage. Every method declares SOAPException, so any
 * remote failure reaches the caller.
 */
package de.dorlevex.ws.interfaces;

import de.dorlevex.soap.client.SOAPException;

/**
 * Files and folders of the server's repository. Paths are relative and
 * separated by "/"; the root is "".
 */
public interface RepositoryService {

	public abstract void ping() throws SOAPException;

	/**
	 * listFolders and listResources take the parent folder first, then the action.
	 */
	public abstract String[] listFolders(String folder, String action) throws SOAPException;

	public abstract String[] listResources(String folder, String action) throws SOAPException;

	public abstract boolean resourceExists(String path) throws SOAPException;

	public abstract byte[] loadResource(String path) throws SOAPException;

	public abstract void storeResource(String path, byte[] data) throws SOAPException;

	public abstract void copyResource(String from, String to) throws SOAPException;

	public abstract void renameResource(String from, String to) throws SOAPException;

	public abstract void deleteResource(String path) throws SOAPException;

	public abstract void createFolder(String path) throws SOAPException;

	public abstract void copyFolder(String from, String to) throws SOAPException;

	public abstract void renameFolder(String from, String to) throws SOAPException;

	public abstract void deleteFolder(String path) throws SOAPException;

	/**
	 * checkAccess takes the action first and the path second, the reverse of the listing methods.
	 */
	public abstract boolean checkAccess(String action, String path) throws SOAPException;

	/**
	 * lockResource and unlockResource pair with getResourceLock, which reports the holder.
	 */
	public abstract void lockResource(String path) throws SOAPException;

	public abstract void unlockResource(String path) throws SOAPException;

	/**
	 * Who holds the lock, or null.
	 */
	public abstract String getResourceLock(String path) throws SOAPException;

	public abstract boolean isEncrypted(String path) throws SOAPException;

	/**
	 * encryptResource and decryptResource take the path and a password; isEncrypted reports the
	 * current state.
	 */
	public abstract void encryptResource(String path, String password) throws SOAPException;

	public abstract void decryptResource(String path, String password) throws SOAPException;

	/**
	 * Stores a query or result of this session and returns its name.
	 */
	public abstract String setTemporaryResource(String content, String type) throws SOAPException;

}
