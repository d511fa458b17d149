package de.dorlevex.server;

// Stand-in for the analytics server: its repository service, on the files and folders below the
// data folder's repository/. Locks are held by sessions; access follows the rules of the nearest
// folder whose .info holds an accessinfo of grant and deny rules (the first that matches
// decides); administrators and folders without rules have all rights. Encrypted files are sealed
// with the server's key, so the server can still read them, and opened only with their password.

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.folder.FolderEditorFrame;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.access.AccessRule;
import de.dorlevex.xml.data.access.AccessinfoType;
import de.dorlevex.xml.data.access.DenyType;
import de.dorlevex.xml.data.access.GrantType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RepositoryServer implements RepositoryService {

	private static final byte[] MAGIC = "IOLAPENC\n".getBytes(StandardCharsets.US_ASCII);

	private final Server _server;

	private final Path _root;

	private final Path _temp;

	private final SecretKeySpec _key;

	private final Map<String, Session> _locks = new HashMap<String, Session>();

	private final AtomicLong _tempCount = new AtomicLong();

	public RepositoryServer(Server server, File root, File temp) throws IOException {
		_server = server;
		_root = root.toPath();
		_temp = temp.toPath();
		Files.createDirectories(_root);
		Files.createDirectories(_temp);
		Path key = _root.getParent().resolve("server.key");
		if (!Files.exists(key)) {
			byte[] bytes = new byte[16];
			new SecureRandom().nextBytes(bytes);
			Files.write(key, bytes);
		}
		_key = new SecretKeySpec(Files.readAllBytes(key), "AES");
	}

	/**
	 * The path without leading, doubled or trailing "/"; "" is the root.
	 */
	public static String normalize(String path) throws SOAPException {
		StringBuilder result = new StringBuilder();
		for (String part : (path != null ? path : "").split("/")) {
			if (part.equals("..")) {
				throw new SOAPException("Invalid path " + path);
			}
			if (!part.isEmpty()) {
				result.append(result.length() > 0 ? "/" : "").append(part);
			}
		}
		return result.toString();
	}

	/**
	 * The file of a repository path.
	 */
	public Path file(String path) throws SOAPException {
		return _root.resolve(normalize(path));
	}

	/**
	 * The file of a temporary resource.
	 */
	public Path temporary(String name) {
		return _temp.resolve(name);
	}

	public void ping() {
	}

	public String[] listFolders(String folder, String action) throws SOAPException {
		return list(folder, action, true);
	}

	public String[] listResources(String folder, String action) throws SOAPException {
		return list(folder, action, false);
	}

	private String[] list(String folder, String action, boolean folders) throws SOAPException {
		String parent = normalize(folder);
		List<String> result = new ArrayList<String>();
		try (DirectoryStream<Path> children = Files.newDirectoryStream(existing(parent))) {
			for (Path child : children) {
				String path = normalize(parent + "/" + child.getFileName());
				if (Files.isDirectory(child) == folders && checkAccess(action, path)) {
					result.add(path);
				}
			}
		} catch (IOException e) {
			throw fault(e);
		}
		Collections.sort(result);
		return result.toArray(new String[0]);
	}

	public boolean resourceExists(String path) throws SOAPException {
		return Files.exists(file(path));
	}

	public byte[] loadResource(String path) throws SOAPException {
		try {
			return Files.readAllBytes(existing(path));
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public void storeResource(String path, byte[] data) throws SOAPException {
		try {
			Files.write(file(path), data);
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public void copyResource(String from, String to) throws SOAPException {
		try {
			Files.copy(existing(from), absent(to));
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public void renameResource(String from, String to) throws SOAPException {
		renameFolder(from, to);
	}

	public void deleteResource(String path) throws SOAPException {
		deleteFolder(path);
	}

	public void createFolder(String path) throws SOAPException {
		try {
			Files.createDirectories(file(path));
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public void copyFolder(String from, String to) throws SOAPException {
		Path source = existing(from);
		Path target = absent(to);
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path copy = target.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(file, copy);
				}
			}
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public void renameFolder(String from, String to) throws SOAPException {
		try {
			Files.move(existing(from), file(to));
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public void deleteFolder(String path) throws SOAPException {
		if (normalize(path).isEmpty()) {
			throw new SOAPException("The root folder can't be deleted");
		}
		try (Stream<Path> files = Files.walk(existing(path))) {
			for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(file);
			}
		} catch (IOException e) {
			throw fault(e);
		}
	}

	public boolean checkAccess(String action, String path) throws SOAPException {
		String user = Server.current().getUser();
		Set<String> roles = _server.getAccounts().rolesOf(user);
		if (roles.contains(Accounts.ADMIN)) {
			return true;
		}
		String entry = normalize(path);
		String folder = entry;
		while (!folder.isEmpty()) {
			folder = folder.substring(0, Math.max(folder.lastIndexOf('/'), 0));
			Path info = file(folder).resolve(".info");
			AccessinfoType rules = null;
			try {
				rules = Files.isRegularFile(info) ? FolderEditorFrame.readAccess(Files.readAllBytes(info)) : null;
			} catch (Exception e) {
				throw new SOAPException("Unreadable access rules " + folder + "/.info: " + e.getMessage(), e);
			}
			if (rules != null) {
				String name = entry.substring(folder.isEmpty() ? 0 : folder.length() + 1);
				for (AccessRule rule : rules.getContent()) {
					boolean grant = rule instanceof GrantType;
					String[] fields = grant
							? new String[] { ((GrantType) rule).getAction(), ((GrantType) rule).getEntry(), ((GrantType) rule).getUser(), ((GrantType) rule).getRole() }
							: new String[] { ((DenyType) rule).getAction(), ((DenyType) rule).getEntry(), ((DenyType) rule).getUser(), ((DenyType) rule).getRole() };
					if (matches(fields[0], Arrays.asList(action)) && matches(fields[1], Arrays.asList(name))
							&& matches(fields[2], Arrays.asList(user)) && matches(fields[3], roles)) {
						return grant;
					}
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the pattern, where "*" stands for any text, matches one of the values.
	 */
	private static boolean matches(String pattern, Iterable<String> values) {
		Pattern regex = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
		for (String value : values) {
			if (value != null && regex.matcher(value).matches()) {
				return true;
			}
		}
		return false;
	}

	public void lockResource(String path) throws SOAPException {
		String key = normalize(path);
		Session session = Server.current();
		synchronized (_locks) {
			Session holder = _locks.get(key);
			if (holder != null && holder != session) {
				throw new SOAPException(key + " is locked by " + holder.getUser());
			}
			_locks.put(key, session);
		}
	}

	public void unlockResource(String path) throws SOAPException {
		String key = normalize(path);
		synchronized (_locks) {
			_locks.remove(key);
		}
	}

	public String getResourceLock(String path) throws SOAPException {
		String key = normalize(path);
		synchronized (_locks) {
			Session holder = _locks.get(key);
			return holder != null ? holder.getUser() + " (" + holder.getId() + ")" : null;
		}
	}

	void unlockAll(Session session) {
		synchronized (_locks) {
			_locks.values().removeIf(holder -> holder == session);
		}
	}

	public boolean isEncrypted(String path) throws SOAPException {
		return isEncrypted(loadResource(path));
	}

	private static boolean isEncrypted(byte[] data) {
		return data.length >= MAGIC.length && Arrays.equals(Arrays.copyOf(data, MAGIC.length), MAGIC);
	}

	/**
	 * Seals the file with the server's key and the hash of the password:
	 * MAGIC, the password hash and a line feed, the IV, the AES-GCM cipher text.
	 */
	public void encryptResource(String path, String password) throws SOAPException {
		byte[] data = loadResource(path);
		if (isEncrypted(data)) {
			throw new SOAPException(path + " is encrypted already");
		}
		byte[] header = (new String(MAGIC, StandardCharsets.US_ASCII) + Accounts.hash(password, null) + "\n").getBytes(StandardCharsets.US_ASCII);
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv, data, 0);
		byte[] result = Arrays.copyOf(header, header.length + iv.length + sealed.length);
		System.arraycopy(iv, 0, result, header.length, iv.length);
		System.arraycopy(sealed, 0, result, header.length + iv.length, sealed.length);
		storeResource(path, result);
	}

	public void decryptResource(String path, String password) throws SOAPException {
		byte[] data = loadResource(path);
		if (!isEncrypted(data)) {
			throw new SOAPException(path + " is not encrypted");
		}
		int end = headerEnd(data);
		if (!Accounts.matches(password, new String(data, MAGIC.length, end - MAGIC.length, StandardCharsets.US_ASCII))) {
			throw new SOAPException("Wrong password for " + path);
		}
		storeResource(path, plain(data));
	}

	/**
	 * The content of a stored file, decrypted if it is encrypted.
	 */
	public byte[] plain(byte[] data) throws SOAPException {
		if (!isEncrypted(data)) {
			return data;
		}
		int start = headerEnd(data) + 1;
		return cipher(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, start, start + 12), data, start + 12);
	}

	/**
	 * The index of the line feed after the password hash.
	 */
	private static int headerEnd(byte[] data) {
		int end = MAGIC.length;
		while (data[end] != '\n') {
			end++;
		}
		return end;
	}

	private byte[] cipher(int mode, byte[] iv, byte[] data, int offset) throws SOAPException {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, _key, new GCMParameterSpec(128, iv));
			return cipher.doFinal(data, offset, data.length - offset);
		} catch (GeneralSecurityException e) {
			throw new SOAPException(e.toString(), e);
		}
	}

	/**
	 * Stores a query or result of the session as a temporary resource and
	 * returns its name, which ends with "." and the type.
	 */
	public String setTemporaryResource(String content, String type) throws SOAPException {
		String name = "~" + Server.current().getId() + "-" + _tempCount.incrementAndGet() + "." + type;
		try {
			Files.write(temporary(name), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw fault(e);
		}
		return name;
	}

	/**
	 * The file of an existing path.
	 */
	private Path existing(String path) throws SOAPException {
		Path file = file(path);
		if (!Files.exists(file)) {
			throw new SOAPException(normalize(path) + " not found");
		}
		return file;
	}

	/**
	 * The file of a path where nothing is yet.
	 */
	private Path absent(String path) throws SOAPException {
		Path file = file(path);
		if (Files.exists(file)) {
			throw new SOAPException(normalize(path) + " exists already");
		}
		return file;
	}

	private static SOAPException fault(IOException e) {
		return new SOAPException(e.toString(), e);
	}
}
