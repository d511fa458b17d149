/*
 * Client stub for the repository service: file and folder operations on relative paths, access
 * checks, locks, encryption and temporary resources. Each method passes the operation name with
 * type and value pairs to the inherited send. It maps the reply with parse or parseString.
 */
package de.dorlevex.ws.clients;

import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.io.IOException;

/**
 * SOAP client for the repository service of the server.
 */
public class RepositoryServiceImpl extends SOAPClient implements RepositoryService {

	public RepositoryServiceImpl(String url, String user, String password, Cookies cookies) throws IOException {
		// The shared Cookies go to the superclass along with the credentials and the url extended
		// by the service path.
		super(url + "/RepositoryService", user, password, cookies);
	}

	public void ping() throws SOAPException {
		send("ping");
	}

	public String[] listFolders(String folder, String action) throws SOAPException {
		// The folder and the action are sent in that order; listResources uses the same pair.
		return parse(send("listFolders",
				String.class, folder,
				String.class, action), String[].class);
	}

	public String[] listResources(String folder, String action) throws SOAPException {
		return parse(send("listResources",
				String.class, folder,
				String.class, action), String[].class);
	}

	public boolean resourceExists(String path) throws SOAPException {
		return parse(send("resourceExists",
				String.class, path), boolean.class);
	}

	public byte[] loadResource(String path) throws SOAPException {
		// The content comes back as raw bytes through byte[].class, with no character decoding
		// here.
		return parse(send("loadResource",
				String.class, path), byte[].class);
	}

	public void storeResource(String path, byte[] data) throws SOAPException {
		// The bytes are sent as given, so callers holding text must encode it to bytes first.
		send("storeResource",
				String.class, path,
				byte[].class, data);
	}

	public void copyResource(String from, String to) throws SOAPException {
		send("copyResource",
				String.class, from,
				String.class, to);
	}

	public void renameResource(String from, String to) throws SOAPException {
		send("renameResource",
				String.class, from,
				String.class, to);
	}

	public void deleteResource(String path) throws SOAPException {
		send("deleteResource",
				String.class, path);
	}

	public void createFolder(String path) throws SOAPException {
		send("createFolder",
				String.class, path);
	}

	public void copyFolder(String from, String to) throws SOAPException {
		send("copyFolder",
				String.class, from,
				String.class, to);
	}

	public void renameFolder(String from, String to) throws SOAPException {
		send("renameFolder",
				String.class, from,
				String.class, to);
	}

	public void deleteFolder(String path) throws SOAPException {
		send("deleteFolder",
				String.class, path);
	}

	public boolean checkAccess(String action, String path) throws SOAPException {
		// The order here is action then path, the reverse of the folder then action order in the
		// listing methods.
		return parse(send("checkAccess",
				String.class, action,
				String.class, path), boolean.class);
	}

	public void lockResource(String path) throws SOAPException {
		send("lockResource",
				String.class, path);
	}

	public void unlockResource(String path) throws SOAPException {
		send("unlockResource",
				String.class, path);
	}

	public String getResourceLock(String path) throws SOAPException {
		// The lock holder is read with parseString; the interface documents null for an unlocked
		// path.
		return parseString(send("getResourceLock",
				String.class, path));
	}

	public boolean isEncrypted(String path) throws SOAPException {
		return parse(send("isEncrypted",
				String.class, path), boolean.class);
	}

	public void encryptResource(String path, String password) throws SOAPException {
		// The password travels as a plain String argument of the request, as it does in
		// decryptResource.
		send("encryptResource",
				String.class, path,
				String.class, password);
	}

	public void decryptResource(String path, String password) throws SOAPException {
		send("decryptResource",
				String.class, path,
				String.class, password);
	}

	public String setTemporaryResource(String content, String type) throws SOAPException {
		// Both content and type are sent as strings, and the returned name is read with
		// parseString.
		return parseString(send("setTemporaryResource",
				String.class, content,
				String.class, type));
	}
}
