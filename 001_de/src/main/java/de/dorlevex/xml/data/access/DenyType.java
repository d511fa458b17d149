/*
 * Represents one deny rule as four string attributes, action, entry, user and role, each
 * defaulting to the wildcard "*". The deny access class places the parser on the deny start tag,
 * calls the attribute unmarshal method and then skips the empty element; marshalling writes only
 * the attributes that differ from "*". The setters turn null into "*", so no field is ever null.
 * Index 2 ties this class to the third entry of every factory table.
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

 public class DenyType implements Serializable, AccessRule, ReflectedBean, IUnmarshallable, IMarshallable  {

 private static final long serialVersionUID = 1L;
	/**
	 * All four fields start as "*", so a new rule matches every action, entry, user and role until
	 * narrowed.
	 */
	private String action = "*";
	private String entry = "*";
	private String user = "*";
	private String role = "*";
	
	/**
	 * Null becomes "*" here and in the other three setters, which keeps a missing value equal to
	 * the wildcard.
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
	  // GWT.create supplies the BeanManager bound to DenyType, and this bean is attached before it
	  // is returned.
	  BeanManager<DenyType> m = GWT.create(DenyType.class);
	  m.setBean(this);
	  return m;
	 }

	 public final DenyType JiBX_X___iolapXML_access_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
	   ctx.pushTrackedObject(this);
	   // A missing attribute reads as "*", so an empty deny element yields a rule with all four
	   // fields set to "*"; role is read before user, the same order used when writing.
	   setAction(ctx.attributeText(null, "action", "*"));
	   setEntry(ctx.attributeText(null, "entry", "*"));
	   setRole(ctx.attributeText(null, "role", "*"));
	   setUser(ctx.attributeText(null, "user", "*"));
	   ctx.popObject();
	   return this;
	    }

	 public static DenyType JiBX_X___iolapXML_access_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
	   return new DenyType();
	 }


	 public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
	  // Index 2 selects the deny unmarshaller; it has to stay in step with JiBX_getIndex and the
	  // index used in marshal.
	  IUnmarshaller um = ctx.getUnmarshaller(2);
	  um.unmarshal(this, ctx);
	 }

	 public final void JiBX_X___iolapXML_access_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
	  ctx.pushObject(this);
	  if (action!=null) {
	      java.lang.String new_action$1 = action;
	      // Omitting "*" keeps round trips stable: action "read" with the rest defaulted is
	      // written as deny with only action="read", and reading that back restores the same four
	      // values.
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
	  ctx.getMarshaller(2, "de.dorlevex.xml.data.access.DenyType").marshal(this, ctx);
	 }

	 public static final String JiBX_bindingList = "|de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlFactory|";

	 /**
	  * Must match the position of DenyType in the factory's class table.
	  */
	 public int JiBX_getIndex() {
	  return 2;
	 }
}
