/*
 * Requires implementers to return a BeanManager through getBeanManager.
 */
package de.dorlevex.xml.data.basic;

import de.dorlevex.xml.data.gwt.BeanManager;

public interface ReflectedBean {
    public BeanManager<?> getBeanManager();
}
