/*
 * Abstract base that reads and writes named properties of one ReflectedBean at a time. Callers
 * first set the bean, then call get or set. Both check the property name and the bean, then pass
 * the work to the subclass hooks invokeGetter and invokeSetter. Any failure from those hooks
 * always reaches the caller as a ReflectionException.
 */
package de.dorlevex.xml.data.gwt;

import de.dorlevex.xml.data.basic.ReflectedBean;

/**
 * Gives access to the properties of a "ReflectedBean" by property name. The
 * actual lookup is done by the "invokeGetter()" and "invokeSetter()" methods of
 * the subclasses.<br/>
 * Only one bean can be managed at a time, though the bean can be changed.
 */
public abstract class BeanManager<B extends ReflectedBean> {

	/**
	 * Null until setBean is called; get and set refuse to run while it is null.
	 */
	private B bean; //the bean to manage

	/**
	 * Returns the bean managed by this object (can be "null").
	 */
	public B getBean() {

		return bean;
	}

	/**
	 * Defines the bean (can be "null") to manage. Notice that the bean can be
	 * changed, but you can only manage one bean at a time.
	 */
	public void setBean(B _bean) {

		bean = _bean;
	}

	/**
	 * Returns the value of the property "prop" from the current bean. Any
	 * exception other than a "ReflectionException" is wrapped into a
	 * "ReflectionException".
	 * @throws ReflectionException if the property name is null or empty, if no
	 * bean is set or if the getter fails
	 */
	public <T> T get(String prop) throws ReflectionException {

		// The name is checked before the bean, so a call with an empty name and no bean reports
		// the name problem.
		checkPropertyName(prop);
		checkBean();
		try{

			// The cast to T is unchecked; a wrong T shows up as a ClassCastException where the
			// caller assigns the result, not here.
			return (T)invokeGetter(bean, prop);
		}catch(ReflectionException excp){

			// Rethrown as it is, so a ReflectionException from the subclass is not wrapped a
			// second time.
			throw excp;
		}catch(Exception excp){

			throw new ReflectionException(excp);
		}
	}

	/**
	 * Sets the value of the property "prop" with the given value "val". Any
	 * exception other than a "ReflectionException" is wrapped into a
	 * "ReflectionException".
	 * @throws ReflectionException if the property name is null or empty, if no
	 * bean is set or if the setter fails
	 */
	public <T> void set(String prop, T val) throws ReflectionException {

		checkPropertyName(prop);
		checkBean();
		try{

			invokeSetter(bean, prop, val);
		}catch(ReflectionException excp){

			throw excp;
		}catch(Exception excp){

			throw new ReflectionException(excp);
		}
	}

	//Checks the bean is not null.
	private void checkBean() throws ReflectionException {

		if(bean == null){

			throw new ReflectionException("Cannot invoke a getter or a setter from a null bean");
		}
	}

	//Checks that the property name is not null or empty.
	private void checkPropertyName(String prop) throws ReflectionException {

		if(prop == null || prop.length() == 0){

			throw new ReflectionException("The property name cannot be null or empty");
		}
	}

	/**
	 * Subclass hooks; they always receive a non-null bean and a non-empty property name.
	 */
	protected abstract Object invokeGetter(B bean, String propertyName) throws ReflectionException;
	protected abstract void invokeSetter(B bean, String propertyName, Object propertyToSet) throws ReflectionException;
}
