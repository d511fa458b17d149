/*
 * Data bean for the root "info" element: title, icon, description, logo, print logo, two boolean
 * flags and a list of DefaultType entries. JiBX reads and writes it through the InfoType access
 * class, which wraps the element tags around the internal unmarshal and marshal methods here.
 * Those methods handle the child elements in a fixed order and hand the defaults list to
 * JiBX_MungeAdapter. Properties can also be read and written by name through get and set, which
 * build a BeanManager with GWT.create on every call.
 */
package de.dorlevex.xml.data.info;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.access.AccessinfoType;
import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Root type.
 * 
 */
public class InfoType implements Serializable, ReflectedBean, IUnmarshallable, IMarshallable {
    
    /**
     * Default constructor.
     */
    public InfoType() 
    {
        super();

        // Starts non-null so callers can add entries at once; unmarshalling sets it to null when
        // no "default" element follows.
        defaults = new ArrayList<DefaultType>();
    }
    
    /**
     * Each text field stays null when its element is missing from the XML, and null text fields
     * are skipped when writing.
     */
    private String title; private String icon; private String description;
    private ArrayList<DefaultType> defaults; private boolean sortByFilename;

    /**
     * Setter method for title.
     * 
     * @param _title The title to set.
     */
    public void setTitle(String _title) {
        title = _title;
    }
    
    /**
     * Getter method for title.
     */
    public String getTitle() {
        return title;
    }
    
    /**
     * Setter method for icon.
     * 
     * @param _icon The icon to set.
     */
    public void setIcon(String _icon) {
        icon = _icon;
    }
    
    /**
     * Getter method for icon.
     */
    public String getIcon() {
        return icon;
    }
    
    /**
     * Setter method for description.
     * 
     * @param _description The description to set.
     */
    public void setDescription(String _description) {
        description = _description;
    }
    
    /**
     * Getter method for description.
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * Setter method for defaults.
     * 
     * @param _defaults The defaults to set.
     */
    public void setDefaults(ArrayList<DefaultType> _defaults) {
        // Stores the list as given, without copying; with null, no "default" elements are written.
        defaults = _defaults;
    }
    
    /**
     * Getter method for defaults.
     */
    public ArrayList<DefaultType> getDefaults() {
        return defaults;
    }
    
    /**
     * Setter method for sortByFilename.
     * 
     * @param _sortByFilename The sortByFilename to set.
     */
    public void setSortByFilename(boolean _sortByFilename) {
        sortByFilename = _sortByFilename;
    }
    
    /**
     * Getter method for sortByFilename.
     */
    public boolean isSortByFilename() {
        return sortByFilename;
    }
    
    
    
    /**
     * Read from and written to the optional "root" element only; false is both the default and the
     * value that is left out when writing.
     */
    private boolean root;
    
    
    
    /**
     * Text of the optional "logo" and "print-logo" elements, handled like title in both
     * directions.
     */
    private String logo;
    private String printLogo;



    
    //
    // Structure access methods.
    //
    
 	@Override
	public BeanManager<ReflectedBean> getBeanManager() {
		
		return GWT.create(AccessinfoType.class);
	}
    
    /**
     * Access method to get a value from this bean by property name (see also
     * the "set()" of this class).
     * @see de.dorlevex.xml.data.basic.ReflectedBean#get(java.lang.String)
     */
    public Object get(String prop) {
        
		//The "BeanManager" throws an unchecked "ReflectionException". Do not catch
		//the exception here, so it can be thrown to the caller.
	    BeanManager<InfoType> beanManager = GWT.create(InfoType.class);
	    // A fresh manager is created for each call and bound to this bean, so no manager state is
	    // shared between calls.
	    beanManager.setBean(this);
		return beanManager.get(prop);
    }
    
    /**
     * Access method to set a value of a property of this bean by property name
     * (see this method on the "BeanManager" class).
     */
    public void set(String prop, Object val) {

		//The "BeanManager" throws an unchecked "ReflectionException". Do not catch
		//the exception here, so it can be thrown to the caller.
	    BeanManager<InfoType> beanManager = GWT.create(InfoType.class);
	    beanManager.setBean(this);
		beanManager.set(prop, val);
    }
        
    /**
     * JiBX factory method (used by JiBX_X___iolapXML_info_xmlInfoType_access).
     */
    public static InfoType JiBX_X___iolapXML_info_xml_newinstance_1_0
        (UnmarshallingContext ictx) throws JiBXException {
        // The InfoType access class calls this when unmarshalling starts without an existing
        // object.
        return new InfoType();
    }
    
    
    //
    // Unmarshalling methods.
    //
    
    /**
     * JiBX internal unmarshalling method.
     */
    public final InfoType JiBX_X___iolapXML_info_xml_unmarshal_1_0
        (UnmarshallingContext ictx) throws JiBXException {
        
        // Makes this bean the context's current object while its children are read; it is popped
        // again before returning.
        ictx.pushTrackedObject(this);
        
        // Initialize from the simple child elements
        title = ictx.parseElementText(null, "title", null);
        description = ictx.parseElementText(null, "description", null);
        icon = ictx.parseElementText(null, "icon", null);
        // A missing flag element reads as false.
        sortByFilename = ictx.parseElementBoolean(null, "sort-by-filename", false);
        root = ictx.parseElementBoolean(null, "root", false);
        sortByFilename = ictx.parseElementBoolean(null, "sort-by-filename", sortByFilename);

        logo = ictx.parseElementText(null, "logo", null);
        printLogo = ictx.parseElementText(null, "print-logo", null);


        
        // Unmarshal child elements and their containers (1 is the mapping index of DefaultType).
        defaults = ((IUnmarshallingContext)ictx).getUnmarshaller(1).isPresent(ictx)?
            (ArrayList<DefaultType>)JiBX_MungeAdapter.JiBX_X___iolapXML_info_xml_unmarshal_1_0
            (defaults!=null?defaults:JiBX_MungeAdapter.JiBX_X___iolapXML_info_xml_newinstance_1_0(ictx), ictx):null;
        
        ictx.popObject();
        return this;
    }

    
    /* 
     * Top-level unmarshalling dispatch method.
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException  {
       ctx.getUnmarshaller(NS0_BINDING_INDEX).
            unmarshal(this, ctx);
    }
    
    
    //
    // Marshalling methods.
    //
    
    /**
     * JiBX internal marshalling method.
     */
    public final void JiBX_X___iolapXML_info_xml_marshal_1_0(MarshallingContext mctx) throws JiBXException {
        
        // Track this object on the marshalling stack.
        mctx.pushObject(this);
        
        // Marshal child elements and their containers.
        if (title != null) {
            // Null fields are skipped, so a round trip keeps null values as missing elements.
            mctx.element(NS0_BINDING_INDEX, "title", title);
        }
        if (description != null) {
            mctx.element(NS0_BINDING_INDEX, "description", description);
        }
        if (icon != null) {
            mctx.element(NS0_BINDING_INDEX, "icon", icon);
        }
        // Flags are written only when true; a false flag is left out and reads back as false.
        if(sortByFilename) {
            mctx.element(NS0_BINDING_INDEX, "sort-by-filename", Utility.serializeBoolean(sortByFilename));
        }
        if(root) {
            mctx.element(NS0_BINDING_INDEX, "root", Utility.serializeBoolean(root));
        }
        if(sortByFilename) {
            mctx.element(NS0_BINDING_INDEX, "sort-by-filename", Utility.serializeBoolean(sortByFilename));
        }

        if (logo != null) {
            mctx.element(NS0_BINDING_INDEX, "logo", logo);
        }
        if (printLogo != null) {
            mctx.element(NS0_BINDING_INDEX, "print-logo", printLogo);
        }
        
        // The adapter writes one "default" element per entry and throws if an entry is not a
        // DefaultType.
        if(defaults != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_info_xml_marshal_1_0(defaults, mctx);
        }
        
        // Pops the object pushed at the start, keeping the context stack balanced.
        mctx.popObject();
    }
    
    
    /* 
     * Top-level marshalling dispatch method.
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException  {
       ctx.getMarshaller(NS0_BINDING_INDEX, "de.dorlevex.xml.data.info.InfoType").
            marshal(this, ctx);
    }
    
    
    //
    // Internal constants and methods.
    //
    
    // constant mapping index
    private static final int NS0_BINDING_INDEX = 0;
    
    /** Accessor for the mapping index of this class. */
    public int JiBX_getIndex() {
        // Index 0 is this class's slot in the factory tables.
        return NS0_BINDING_INDEX;
    }
    
    /** Source binding factory class. */
    public static final String JiBX_bindingList =
        "|de.dorlevex.xml.data.info.JiBX_X___iolapXML_info_xmlFactory|";

}
