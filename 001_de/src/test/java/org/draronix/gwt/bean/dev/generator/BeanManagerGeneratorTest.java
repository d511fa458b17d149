/*
 * Runs the bean manager generator end to end outside a browser compile. The Beans module is loaded
 * with the test sources on its path, and a rebind oracle asks the module's rules for a replacement
 * of SampleBean. The generated source is then compiled with the system Java compiler, loaded, and
 * used to set and get bean properties by name. Each step feeds the next: the generator writes into
 * gen, javac reads from there and writes into classes, and the class loader reads classes.
 */
package org.draronix.gwt.bean.dev.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.linker.ArtifactSet;
import com.google.gwt.dev.CompilerContext;
import com.google.gwt.dev.PrecompileTaskOptionsImpl;
import com.google.gwt.dev.cfg.DynamicPropertyOracle;
import com.google.gwt.dev.cfg.ModuleDef;
import com.google.gwt.dev.cfg.ModuleDefLoader;
import com.google.gwt.dev.cfg.ResourceLoaders;
import com.google.gwt.dev.javac.CompilationState;
import com.google.gwt.dev.javac.StandardGeneratorContext;
import com.google.gwt.dev.shell.StandardRebindOracle;
import com.google.gwt.dev.util.log.PrintWriterTreeLogger;

import de.dorlevex.xml.data.basic.SampleBean;
import de.dorlevex.xml.data.gwt.BeanManager;
import de.dorlevex.xml.data.gwt.ReflectionException;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeanManagerGeneratorTest {

	/**
	 * rebinds the bean through the Beans module as GWT's development host does, then compiles the
	 * generated manager and uses it on a bean.
	 */
	@Test
	@SuppressWarnings("unchecked")
	void rebindGeneratesAManagerThatGetsAndSets(@TempDir Path gen, @TempDir Path classes) throws Exception {
		PrintWriterTreeLogger logger = new PrintWriterTreeLogger();
		// Only warnings and errors are printed, so a passing run stays quiet.
		logger.setMaxDetail(TreeLogger.WARN);
		// Module files are looked up first in src/test/java, where the source of SampleBean lies,
		// and then on the classpath. The path is relative to the working directory.
		ModuleDef module = ModuleDefLoader.loadFromResources(logger, "de.dorlevex.xml.data.Beans",
			ResourceLoaders.forPathAndFallback(List.of(new File("src/test/java")), ResourceLoaders.fromContextClassLoader()), true);
		PrecompileTaskOptionsImpl options = new PrecompileTaskOptionsImpl();
		// The generator writes its sources here, and the manager's file is read back from here
		// below.
		options.setGenDir(gen.toFile());
		CompilerContext context = new CompilerContext.Builder().module(module).options(options).build();
		CompilationState state = module.getCompilationState(logger, context);
		StandardGeneratorContext generatorContext = new StandardGeneratorContext(context, state, new ArtifactSet(), false);
		StandardRebindOracle oracle = new StandardRebindOracle(new DynamicPropertyOracle(module.getProperties()), module.getRules(),
			generatorContext);

		// The callback ignores generated artifacts; only the returned class name is used.
		String managerName = oracle.rebind(logger, SampleBean.class.getName(), (l, artifacts) -> { });

		// The name is the managers package followed by the bean's full name and the Manager
		// suffix.
		assertEquals("de.dorlevex.xml.data.gwt.managers.de.dorlevex.xml.data.basic.SampleBeanManager", managerName);
		assertFalse(state.getCompilationUnitMap().get(managerName).isError());
		File source = gen.resolve(managerName.replace('.', '/') + ".java").toFile();
		// An exit code of zero means javac compiled the generated source against the test
		// classpath.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), "-sourcepath", classes.toString(), "-cp",
			System.getProperty("java.class.path"), source.getPath()));
		// The test's class loader is the parent, so SampleBean and BeanManager resolve to the
		// classes the test already uses, and the cast below holds.
		try (URLClassLoader loader = new URLClassLoader(new java.net.URL[] { classes.toUri().toURL() }, getClass().getClassLoader())) {
			BeanManager<SampleBean> manager = (BeanManager<SampleBean>) loader.loadClass(managerName).getDeclaredConstructor().newInstance();
			SampleBean bean = new SampleBean();
			manager.setBean(bean);
			manager.set("name", "Region");
			manager.set("count", 3);
			assertEquals("Region", bean.getName());
			assertEquals(Integer.valueOf(3), manager.get("count"));
			// An unknown property name must raise ReflectionException.
			assertThrows(ReflectionException.class, () -> manager.get("missing"));
		}
	}
}
