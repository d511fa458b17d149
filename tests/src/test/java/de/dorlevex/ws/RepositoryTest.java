/*
 * Tests the repository web service: storing, loading, copying, renaming and deleting folders and
 * resources, plus locks across two sessions, password encryption, folder access rules and
 * temporary resources. A second user, bob with role Manager, is added once per class through the
 * user service. Each test then logs in as admin and pings the repository before it runs.
 */
package de.dorlevex.ws;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.data.UserInfo;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.access.AccessinfoType;
import de.dorlevex.xml.data.access.DenyType;
import de.dorlevex.xml.data.access.GrantType;
import de.dorlevex.xml.util.XMLHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RepositoryTest extends StandIn {

	/**
	 * A non-ASCII character and a CRLF ending make the byte comparisons show that content comes
	 * back unchanged in encoding and line ends.
	 */
	private static final byte[] QUERY = "<query>\u00e4</query>\r\n".getBytes(StandardCharsets.UTF_8);

	private LicenseServiceImpl license;

	private RepositoryService repository;

	@BeforeAll
	static void addUser() throws Exception {
		LicenseServiceImpl admin = login("admin", "secret");
		UserInfo bob = new UserInfo();
		bob.name = "bob";
		bob.password = "pw";
		bob.roles = new String[] { "Manager" };
		// Bob is added in a separate admin session, which is then ended, and remains available to
		// every test of the class.
		users(admin, "admin", "secret").addUser(bob);
		admin.endSession();
	}

	@BeforeEach
	void login() throws Exception {
		license = login("admin", "secret");
		repository = repository(license, "admin", "secret");
		repository.ping();
	}

	@AfterEach
	void logout() throws Exception {
		license.endSession();
	}

	@Test
	void storeAndLoadAFile() throws Exception {
		repository.createFolder("/reports");
		repository.storeResource("/reports/sales.query", QUERY);
		// The double slash and the missing leading slash still resolve to the file stored at
		// /reports/sales.query. Listed resource paths have no leading slash.
		assertArrayEquals(QUERY, repository.loadResource("reports//sales.query"));
		assertTrue(Arrays.asList(repository.listFolders("", "admin")).contains("reports"));
		assertArrayEquals(new String[] { "reports/sales.query" }, repository.listResources("/reports", "admin"));
		assertThrows(SOAPException.class, () -> repository.loadResource("reports/missing.query"));
	}

	@Test
	void renameFolder() throws Exception {
		repository.createFolder("/a/b");
		repository.storeResource("a/b/x.query", QUERY);
		// Renaming /a moves its subfolder and file along to c/b/x.query.
		repository.renameFolder("/a", "/c");
		assertTrue(repository.resourceExists("c/b/x.query"));
		assertFalse(repository.resourceExists("a"));
	}

	@Test
	void copyFolderThenDeleteIt() throws Exception {
		repository.createFolder("/d/e");
		repository.storeResource("d/e/.info", QUERY);
		repository.copyFolder("/d", "/f");
		// The copy keeps its content after the source folder is deleted.
		repository.deleteFolder("/d");
		assertArrayEquals(QUERY, repository.loadResource("f/e/.info"));
		assertFalse(repository.resourceExists("d"));
	}

	@Test
	void copyOntoAnExistingNameFails() throws Exception {
		repository.createFolder("/g/h");
		repository.storeResource("g/h/old.query", QUERY);
		repository.storeResource("g/h/new.query", new byte[0]);
		SOAPException e = assertThrows(SOAPException.class, () -> repository.copyResource("g/h/new.query", "g/h/old.query"));
		assertTrue(e.getMessage().endsWith("g/h/old.query exists already"), e.getMessage());
		assertArrayEquals(QUERY, repository.loadResource("g/h/old.query"));
		// The failed copy leaves the old content intact, and copying g/h into its own parent g
		// fails as well.
		assertThrows(SOAPException.class, () -> repository.copyFolder("/g/h", "/g"));
	}

	@Test
	void lockOfAnotherSessionFails() throws Exception {
		LicenseServiceImpl bob = login("bob", "pw");
		RepositoryService bobs = repository(bob, "bob", "pw");
		repository.lockResource("/m.config");
		assertNotNull(bobs.getResourceLock("m.config"));
		SOAPException e = assertThrows(SOAPException.class, () -> bobs.lockResource("m.config"));
		assertTrue(e.getMessage().endsWith("m.config is locked by admin"), e.getMessage());
		// Ending the admin session releases its lock, so bob can then take it. Admin logs in again
		// so that logout has a session to end.
		license.endSession();
		assertNull(bobs.getResourceLock("m.config"));
		bobs.lockResource("m.config");
		bob.endSession();
		license = login("admin", "secret");
	}

	@Test
	void encryptAndDecryptWithThePassword() throws Exception {
		repository.storeResource("sales.config", QUERY);
		repository.encryptResource("sales.config", "pass");
		assertTrue(repository.isEncrypted("/sales.config"));
		// The stored bytes no longer contain the plain text.
		assertFalse(new String(repository.loadResource("sales.config"), StandardCharsets.UTF_8).contains("query"));
		assertThrows(SOAPException.class, () -> repository.decryptResource("sales.config", "wrong"));
		repository.decryptResource("sales.config", "pass");
		assertArrayEquals(QUERY, repository.loadResource("sales.config"));
	}

	@Test
	void accessFollowsTheFolderRules() throws Exception {
		AccessinfoType rules = new AccessinfoType();
		DenyType deny = new DenyType();
		deny.setAction("admin");
		deny.setEntry("*.config");
		rules.getContent().add(deny);
		GrantType grant = new GrantType();
		grant.setRole("Manager");
		rules.getContent().add(grant);
		repository.createFolder("/models/sub");
		String access = XMLHelper.marshalToString(rules);
		// The rules deny the admin action on *.config and grant role Manager. The marshalled XML
		// is cut at the accessinfo element, dropping anything before it, and wrapped in info.
		repository.storeResource("/models/.info", ("<info>" + access.substring(access.indexOf("<accessinfo")) + "</info>").getBytes("UTF-8"));
		LicenseServiceImpl bob = login("bob", "pw");
		RepositoryService bobs = repository(bob, "bob", "pw");
		// The folder's rules also govern its subfolder, and the deny matches only .config entries
		// under the admin action. The admin user passes the same check.
		assertFalse(bobs.checkAccess("admin", "/models/sub/sales.config"));
		assertTrue(bobs.checkAccess("admin", "models/sub/sales.query"));
		assertTrue(bobs.checkAccess("execute", "models/sales.config"));
		assertTrue(repository.checkAccess("admin", "models/sales.config"));
		bob.endSession();
	}

	@Test
	void temporaryResourceNameKeepsTheType() throws Exception {
		String name = repository.setTemporaryResource("<query/>", "query");
		assertTrue(name.endsWith(".query"), name);
		// The content is read straight from the server's temporary file path.
		assertEquals("<query/>", new String(Files.readAllBytes(server.getRepository().temporary(name)), StandardCharsets.UTF_8));
	}
}
