package de.dorlevex.xml.data.basic;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.gwt.BeanManager;

/**
 * a small reflected bean for the generator test; its source lies in the source path of the
 * Beans module, as a data class of the workbench does.
 */
public class SampleBean implements ReflectedBean {

	private String name;

	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public BeanManager<?> getBeanManager() {
		BeanManager<SampleBean> manager = GWT.create(SampleBean.class);
		manager.setBean(this);
		return manager;
	}
}
