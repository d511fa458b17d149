/*
 * Represents one grant rule as four string attributes, action, entry, user and role, each
 * defaulting to the wildcard "*". The grant access class places the parser on the grant start tag,
 * calls the attribute unmarshal method and then skips the empty element; marshalling writes only
 * the attributes that differ from "*". Because the setters replace null with "*", every field
 * always holds a string. Index 1 binds this class to the second entry of the factory's tables.
 */
package de.dorlevex.xml.data.access;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public class GrantType implements Serializable, AccessRule, ReflectedBean, IUnmarshallable, IMarshallable  {

	/**
	 * Each field starts as "*", so a new grant applies to every action, entry, user and role until
	 * a setter narrows it.
	 */
	private String action = "*";
	private String entry = "*";
	private String user = "*";
	private String role = "*";
	
	/**
	 * A null argument is stored as "*"; the entry, user and role setters apply the same rule.
	 */
	public void setAction(String action) {
		if (action == null) { action = "*";}
		this.action = action;
	}
	public String getAction() {
		return action;
	}
	public void setEntry(String entry) {
		if (entry == null) { entry = "*";}

		this.entry = entry;
	}
	public String getEntry() {
		return entry;
	}
	public void setUser(String user) {
		if (user == null) { user = "*";}

		this.user = user;
	}
	public String getUser() {
		return user;
	}
	public void setRole(String role) {
		if (role == null) { role = "*";}
		this.role = role;
	}
	public String getRole() {
		return role;
	}

	
	 public BeanManager<?> getBeanManager() {
	  // GWT.create supplies the BeanManager bound to GrantType, and this bean is attached before
	  // it is returned.
	  BeanManager<GrantType> m = GWT.create(GrantType.class);
	  m.setBean(this);
	  return m;
	 }

	 public final GrantType JiBX_X___iolapXML_access_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
	   ctx.pushTrackedObject(this);
	   // Absent attributes come back as "*", so an empty grant element yields an all-wildcard
	   // rule; role is read before user, as in marshalAttr.
	   setAction(ctx.attributeText(null, "action", "*"));
	   setEntry(ctx.attributeText(null, "entry", "*"));
	   setRole(ctx.attributeText(null, "role", "*"));
	   setUser(ctx.attributeText(null, "user", "*"));
	   ctx.popObject();
	   return this;
	    }

	 public static GrantType JiBX_X___iolapXML_access_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
	   return new GrantType();
	 }

	 public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
	  // Index 1 picks the grant unmarshaller and must agree with JiBX_getIndex and the index
	  // passed in marshal.
	  IUnmarshaller um = ctx.getUnmarshaller(1);
	  um.unmarshal(this, ctx);
	 }

	 public final void JiBX_X___iolapXML_access_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
	  ctx.pushObject(this);
	  if (action!=null) {
	      java.lang.String new_action$1 = action;
	      // Wildcard values are left out of the output: a grant with role "admin" and the rest at
	      // "*" is written with only role="admin" and reads back to the same four values.
	      if (!Utility.isEqual(new_action$1, "*")) {
	          ctx.attribute(0, "action", new_action$1);
	      }
	  }
	  if (entry!=null) {
	      java.lang.String new_entry$1 = entry;
	      if (!Utility.isEqual(new_entry$1, "*")) {
	          ctx.attribute(0, "entry", new_entry$1);
	      }
	  }
	  if (role!=null) {
	      java.lang.String new_role$1 = role;
	      if (!Utility.isEqual(new_role$1, "*")) {
	          ctx.attribute(0, "role", new_role$1);
	      }
	  }
	  if (user!=null) {
	      java.lang.String new_user$1 = user;
	      if (!Utility.isEqual(new_user$1, "*")) {
	          ctx.attribute(0, "user", new_user$1);
	      }
	  }
	  ctx.popObject();
	  return;
	 }

	 public void marshal(IMarshallingContext ctx) throws JiBXException {
	  ctx.getMarshaller(1, "de.dorlevex.xml.data.access.GrantType").marshal(this, ctx);
	 }

	 public static final String JiBX_bindingList = "|de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlFactory|";

	 public int JiBX_getIndex() {
	  // Must match the position of GrantType in the factory's class table.
	  return 1;
	 }
}
