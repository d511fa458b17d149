/*
 * Acts as a GWT deferred-binding generator. For a requested bean type it writes a BeanManager
 * subclass whose invokeGetter and invokeSetter dispatch on property names through string
 * comparisons instead of runtime reflection. generate stores the logger and context in fields that
 * the helpers read, then runs initManagerClass, the invoker bodies and finalizeManagerClass in
 * that order, and the source is only written by the final commit. Bean properties are found by
 * loading the bean class in the generator's JVM and introspecting it with commons-beanutils.
 */
package org.draronix.gwt.bean.dev.generator;

import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.TypeOracle;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;

import de.dorlevex.xml.data.gwt.BeanManager;

import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Method;

import org.apache.commons.beanutils.PropertyUtils;

public class BeanManagerGenerator extends Generator {

	private static final String MANAGER_CLASS_NAME_SUFFIX = "Manager";
	private static final String MANAGER_CLASS_DEFAULT_PACKAGE = "de.dorlevex.xml.data.gwt.managers";
	private static final String MANAGER_SUPER_CLASS = BeanManager.class.getName();
	private TreeLogger logger;
	private GeneratorContext context;
	
	public String generate(TreeLogger logger, GeneratorContext context, String requestedBean) throws UnableToCompleteException {
		this.logger = logger;
		this.context = context;

		TypeOracle typeOracle = context.getTypeOracle();
		assert typeOracle != null;

		JClassType requestedBeanClass = typeOracle.findType(requestedBean);
		if (requestedBeanClass == null) {
			logger.log(TreeLogger.ERROR, "Unable to find metadata for type '" + requestedBean + "'", null);
			throw new UnableToCompleteException();
		}
		
		String packageName =  requestedBeanClass.getPackage().getName();
		String className =  requestedBeanClass.getName();
		String beanClassFullName = packageName + "." + className; 

		// For a bean com.x.Person this yields
		// de.dorlevex.xml.data.gwt.managers.com.x.PersonManager.
		String managerName = requestedBeanClass.getName() + MANAGER_CLASS_NAME_SUFFIX;
		String managerPackage =  MANAGER_CLASS_DEFAULT_PACKAGE + "." + requestedBeanClass.getPackage().getName();
		String managerFullName = managerPackage + "." + managerName;
		
		SourceWriter src = initManagerClass(requestedBeanClass, managerName, managerPackage, beanClassFullName);
		// tryCreate returns null when that type already exists in this compile, so the existing
		// manager's name is returned without regenerating it.
		if (src == null) {
			return managerFullName;
		}
		
		generateGettersAndSettersInvokers(requestedBeanClass, src, beanClassFullName);

		finalizeManagerClass(src);
		
		return managerFullName;
	}

	private void generateGettersAndSettersInvokers(JClassType requestedBeanClass, SourceWriter src, String beanClassName) throws UnableToCompleteException {

		Class<?> beanClass = null;
		String jBeanClass =  requestedBeanClass.getPackage().getName() + "." + requestedBeanClass.getName();
		try {
			// The bean must be loadable on the generator's classpath, since its getters and
			// setters are read from the Java class rather than from the GWT type model.
			beanClass = Class.forName(jBeanClass);
		} catch(Exception e) {
			logger.log(TreeLogger.ERROR, "Unable to find class  '" + jBeanClass + "'", null);
			throw new UnableToCompleteException();
		}
		
		// Java Beans introspection also reports the property class, via getClass, so the generated
		// getter answers that name too.
		PropertyDescriptor [] properties = PropertyUtils.getPropertyDescriptors(beanClass);
		
		// Each readable property emits e.g. if (property.equals("name")) return bean.getName();
		// the first match returns, primitive results are autoboxed, and unknown or write-only
		// names fall through to the throw.
		src.println("protected Object invokeGetter(" + beanClassName + " bean, String property) throws ReflectionException {");  
		
		for (PropertyDescriptor p : properties) {
			Method readMethod = p.getReadMethod();
			String name = p.getName();
			if (readMethod != null) {
				src.println("if (property.equals(\"" + name + "\"))");  				
				src.println("return bean." + readMethod.getName() + "();");
			}
		}
		
		src.println("throw new ReflectionException(\"The property cannot be get\");");
		src.println("}");
		
		src.println("protected void invokeSetter(" + beanClassName + " bean, String property, Object value) throws ReflectionException {");  
		for (PropertyDescriptor p : properties) {
			Method writeMethod = p.getWriteMethod();
			String name = p.getName();
			if (writeMethod != null) {
				src.println("if (property.equals(\"" + name + "\")) {");  				
				// The bean is cast to the class declaring the setter, and the value to the wrapper
				// type so unboxing works, e.g. ((com.x.Person)bean).setAge((Integer)value); for an
				// int age.
				String propertyBasedClass = p.getWriteMethod().getDeclaringClass().getCanonicalName();
				src.println("((" + propertyBasedClass + ")bean)." + writeMethod.getName() + "((" + toWrapperTypeName(p.getPropertyType().getCanonicalName()) + ")value);");  				
				src.println("return;");	
				src.println("}");
			}
		}
		
		src.println("throw new ReflectionException(\"The property cannot be set\");");
		
		src.println("}");
		
	}
	
	private SourceWriter initManagerClass(JClassType requestedBeanClass, String managerName, String managerPackage, String beanClassFullName) {
		
		PrintWriter printWriter = context.tryCreate(logger, managerPackage, managerName);
		if (printWriter == null) {
			return null;
		}
		
		ClassSourceFileComposerFactory composerFactory = new ClassSourceFileComposerFactory(managerPackage, managerName);

		String superClassNameFull = MANAGER_SUPER_CLASS + "<" + beanClassFullName + ">";
		composerFactory.setSuperclass(superClassNameFull);
		
		// Added because the generated bodies name ReflectionException without a package.
		composerFactory.addImport("de.dorlevex.xml.data.gwt.ReflectionException");
		return composerFactory.createSourceWriter(context, printWriter);
		
	}

	private void finalizeManagerClass(SourceWriter sourceWriter) {
		// commit writes the composed source; without it the type name returned by generate would
		// have no source behind it.
		sourceWriter.commit(logger);
	}
	
	// Maps primitive type names to their wrapper types for casting from Object
	private String toWrapperTypeName(String value) {
		if(value.equals("boolean")) {
			return "Boolean";
		}
		if(value.equals("int")) {
			return "Integer";
		}
		if(value.equals("double")) {
			return "Double";
		}
		if(value.equals("float")) {
			return "Float";
		}
		if(value.equals("char")) {
			return "Character";
		}
		if(value.equals("byte")) {
			return "Byte";
		}
		if(value.equals("short")) {
			return "Short";
		}
		if(value.equals("long")) {
			return "Long";
		}
		// Any other name, such as java.lang.String, is used unchanged as the cast target.
		return value;
	}

}
