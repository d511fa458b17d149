/*
 * Holds one dimension entry of the configuration XML and converts it to and from XML through the
 * JiBX runtime. Unmarshalling first creates an instance. It then reads the element's attributes
 * into the scalar fields, and then reads its child elements into the grant, key and content lists.
 * Marshalling walks the same fields in the same order. Attributes equal to their default are left
 * out on output, and absent ones fall back to that default on input, so most values survive a
 * round trip. The type and storage setters reject unknown values, and validate() checks the name
 * and the nested key and content entries.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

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
 * Implementing ConfigurationTypeContent lets a dimension be held wherever that marker type is
 * expected, like the content marker interfaces used by its own entries; the marshalling interfaces
 * tie it to binding index 9.
 */
public class DimensionType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable,
        IMarshallable {
    /**
     * Allowed values of type; setType accepts only these two, or null, which it turns into
     * TYPE_ENTITY.
     */
    public static final String TYPE_ENTITY = "entity";

    public static final String TYPE_FACT = "fact";

    /**
     * Allowed storage values; setStorage also accepts "transient", which it stores as null and
     * getStorage reports as STORAGE_PERSISTENT.
     */
    public static final String STORAGE_PERSISTENT = "persistent";

    public static final String STORAGE_DYNAMIC = "dynamic";

    public static final String STORAGE_ADHOC = "adhoc";

    /**
     * Unmarshalling sets this to null when no grant element is present; getGrants replaces a null
     * list with a fresh empty one.
     */
    private ArrayList<GrantType> grants = new ArrayList<GrantType>();

    /**
     * Unmarshalling sets this to null when no key element is present; getKeys returns that null as
     * is, while getKey turns a null or empty list into null.
     */
    private ArrayList<KeyType> keys = new ArrayList<KeyType>();

    private ArrayList<DimensionTypeContent> content = new ArrayList<DimensionTypeContent>();

    private String name;

    private String cron;

    private String type = TYPE_ENTITY;

    private String storage = STORAGE_PERSISTENT;

    private String defaultTextAttribute;

    private String bookmarkAttribute;

    private boolean visible = true;

    private String description;

    private String levelNames;

    /**
     * 1000000 is also the default used when reading max-size and the value the marshaller skips,
     * so an unchanged size is never written out.
     */
    private int maxSize = 1000000;

    private boolean loadChildren = true;

    /**
     * Caption for a dimension
     */
    private String caption;

    private boolean cacheAccessRights = false;

    /**
     * @param grants
     *            the grants to set
     */

    public void setGrants(ArrayList<GrantType> grants) {
        this.grants = grants;
    }

    /**
     * @return the grants
     */

    public ArrayList<GrantType> getGrants() {
        // Replaces a null list lazily and stores it, so callers can add to the result and later
        // calls see the same instance.
        if (this.grants == null) {
            this.grants = new ArrayList<GrantType>();
        }
        return grants;
    }

    /**
     * @param keys
     *            the keys to set
     */

    public void setKeys(ArrayList<KeyType> keys) {
        this.keys = keys;
    }

    /**
     * @return the keys
     */

    public ArrayList<KeyType> getKeys() {
        return keys;
    }

    /**
     * Replaces the keys with the given single key.
     * 
     * @param key
     *            the key to set
     */

    public void setKey(KeyType key) {
        // Always builds a new one-element list instead of changing the current one, so a list
        // passed in earlier through setKeys is left untouched.
        this.keys = new ArrayList<KeyType>();
        this.keys.add(key);
    }

    /**
     * @return the first key, or null if there is none
     */

    public KeyType getKey() {
        if (this.keys == null) {
            return null;
        } else if (this.keys.size() == 0) {
            return null;
        }
        return this.keys.get(0);
    }

    /**
     * @param content
     *            the content to set
     */

    public void setContent(ArrayList<DimensionTypeContent> content) {
        this.content = content;
    }

    /**
     * @return the content
     */

    public ArrayList<DimensionTypeContent> getContent() {
        if (this.content == null) {
            this.content = new ArrayList<DimensionTypeContent>();
        }
        return content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public String getCron() {
        return this.cron;
    }

    /**
     * @param type
     *            the type to set
     */

    public void setType(String type) {
        // A missing type means entity; any other string, for example "dimension", throws, and
        // during unmarshalling that aborts reading the whole element.
        if (type == null) {
            this.type = TYPE_ENTITY;
        } else if (type.equals(TYPE_ENTITY) || type.equals(TYPE_FACT)) {
            this.type = type;
        } else {
            throw new RuntimeException("Invalid dimension-type " + type);
        }
    }

    /**
     * @return the type
     */

    public String getType() {
        return type;
    }

    public void setStorage(String storage) {
        // "transient" is accepted as an alias and stored as null. getStorage reports null as
        // persistent, and the marshaller omits it, so it is written back as no storage attribute
        // at all.
        if ("transient".equals(storage)) {
            storage = null;
        }
        if (storage != null) {
            // Null passes unchecked; anything other than the three constants, for example "temp",
            // throws.
            if (!storage.equals(STORAGE_PERSISTENT) && !storage.equals(STORAGE_DYNAMIC) && !storage.equals(STORAGE_ADHOC)) {
                throw new RuntimeException("Invalid dimension-storage '" + storage + "'");
            }
        }
        this.storage = storage;
    }

    public String getStorage() {
        if (storage == null) {
            return STORAGE_PERSISTENT;
        }
        return this.storage;
    }

    /**
     * @return Returns the defaultTextAttribute.
     */
    public String getDefaultTextAttribute() {
        return this.defaultTextAttribute;
    }

    /**
     * @param defaultTextAttribute
     *            The defaultTextAttribute to set.
     */
    public void setDefaultTextAttribute(String defaultTextAttribute) {
        this.defaultTextAttribute = defaultTextAttribute;
    }

    /**
     * @return Returns the bookmarkAttribute.
     */
    public String getBookmarkAttribute() {
        return this.bookmarkAttribute;
    }

    /**
     * @param bookmarkAttribute
     *            The bookmarkAttribute to set.
     */
    public void setBookmarkAttribute(String bookmarkAttribute) {
        this.bookmarkAttribute = bookmarkAttribute;
    }

    /**
     * @return the description
     */

    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the visible
     */

    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible
     *            the visible to set
     */

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the levelNames
     */

    public String getLevelNames() {
        return levelNames;
    }

    /**
     * @param levelNames
     *            the levelNames to set
     */

    public void setLevelNames(String levelNames) {
        this.levelNames = levelNames;
    }

    /**
     * @return the maxSize
     */

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * @param maxSize
     *            the maxSize to set
     */

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * @return the loadChildren
     */

    public boolean isLoadChildren() {
        return loadChildren;
    }

    /**
     * @param loadChildren
     *            the loadChildren to set
     */

    public void setLoadChildren(boolean loadChildren) {
        this.loadChildren = loadChildren;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.dorlevex.xml.data.validate.ValidateableXmlClass#validate()
     */
    @Override
    public void validate() throws XMLValidationException {
        // The null check comes first so that checkName only ever receives a non-null name.
        if (this.name == null) {
            throw new XMLValidationException("No name defined");
        }

        checkName(getName(),
                "Invalid dimension-name (the name must start with a character, only digits and characters are allowed)");

        // Errors from the key and the content entries are wrapped in a "Nested error (...)"
        // message with the original kept as cause; the name errors above are thrown unwrapped.
        try {
            // Only the first key returned by getKey is validated here; any further keys in the
            // list are not checked.
            if (this.getKey() == null) {
                throw new XMLValidationException("No key defined");
            }
            this.getKey().validate();
            this.validate(this.getContent());
        }
        catch (XMLValidationException ex) {
            throw new XMLValidationException("Nested error (" + ex.getMessage() + ")", ex);
        }
    }

    /**
     * @return the caption
     */

    public String getCaption() {
        return caption;
    }

    /**
     * @param caption
     *            the caption to set
     */

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * @param cacheAccessRights
     *            the cacheAccessRights to set
     */

    public void setCacheAccessRights(boolean cacheAccessRights) {
        this.cacheAccessRights = cacheAccessRights;
    }

    /**
     * @return the cacheAccessRights
     */

    public boolean isCacheAccessRights() {
        return cacheAccessRights;
    }

    /**
     * Lists the binding factory classes this class is bound under, separated by '|' characters.
     */
    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    /**
     * Creates the empty instance during unmarshalling; its field initializers supply the values
     * for anything not read afterwards.
     */
    public static DimensionType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        return new DimensionType();
    }

    public final DimensionType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        // The object stays on the context's stack while its attributes are read. Push and pop must
        // balance so that the enclosing object is current again after return.
        ctx.pushTrackedObject(this);
        this.name = ctx.attributeText(null, "name", null);
        this.caption = ctx.attributeText(null, "caption", null);
        // Goes through setType, so an invalid type attribute throws here; an absent one yields
        // TYPE_ENTITY.
        this.setType(ctx.attributeText(null, "type", TYPE_ENTITY));
        this.cron = ctx.attributeText(null, "cron", null);
        // Goes through setStorage, so "transient" becomes null and an unknown storage value
        // throws.
        this.setStorage(ctx.attributeText(null, "storage", STORAGE_PERSISTENT));
        this.defaultTextAttribute = ctx.attributeText(null, "default-text-attribute", null);
        this.bookmarkAttribute = ctx.attributeText(null, "bookmark-attribute", null);
        this.visible = ctx.attributeBoolean(null, "visible", true);
        this.description = ctx.attributeText(null, "description", null);
        this.levelNames = ctx.attributeText(null, "level-names", null);
        // A missing max-size gives 1000000, the same value the marshaller leaves out.
        this.maxSize = ctx.attributeInt(null, "max-size", 1000000);
        this.loadChildren = ctx.attributeBoolean(null, "load-children", true);
        this.cacheAccessRights = ctx.attributeBoolean(null, "cache-access-rights", true);
        ctx.popObject();
        return this;
    }

    public final DimensionType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(this);
        // Unmarshaller 10 tests whether the next child is a grant element. If it is not, grants
        // becomes null, which getGrants later hides. If it is, the existing list, or a new one
        // when null, is passed on to be filled.
        this.grants = !((IUnmarshallingContext) ctx).getUnmarshaller(10).isPresent(ctx) ? null
                : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_11(this.grants == null ? JiBX_MungeAdapter
                        .JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)
                        : this.grants, ctx);
        // Same pattern for keys using unmarshaller 11; here a missing key leaves keys null, and
        // getKeys returns that null unchanged.
        this.keys = !((IUnmarshallingContext) ctx).getUnmarshaller(11).isPresent(ctx) ? null
                : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_12(this.keys == null ? JiBX_MungeAdapter
                        .JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)
                        : this.keys, ctx);
        // When the element ends with no further children, content becomes null; otherwise the
        // remaining child elements are read into the existing or a new list.
        this.content = ctx.isEnd() ? null : JiBX_MungeAdapter
                .JiBX_X___iolapXML_config_xml_unmarshal_1_0(this.content == null ? JiBX_MungeAdapter
                        .JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx) : this.content, ctx);
        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Delegates to the unmarshaller registered at index 9, the same index JiBX_getIndex
        // reports and marshal uses; the three must stay equal.
        ctx.getUnmarshaller(9).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        MarshallingContext context = ctx;
        // Each optional text attribute is written only when it is non-null, so a null reads back
        // as the null default.
        if (this.name != null) {
            context = context.attribute(0, "name", this.name);
        }

        if (this.caption != null) {
            context = context.attribute(0, "caption", this.caption);
        }

        // Defaults are suppressed: type "entity" is not written, and reading the element back
        // yields the same default.
        if (this.type != null) {
            String typeValue = this.type;
            if (!Utility.isEqual(typeValue, TYPE_ENTITY)) {
                context = context.attribute(0, "type", typeValue);
            }
        }

        if (this.cron != null) {
            context = context.attribute(0, "cron", this.cron);
        }

        // A null storage (set from "transient") and "persistent" both produce no attribute, and
        // both read back as persistent.
        if (this.storage != null) {
            String storageValue = this.storage;
            if (!Utility.isEqual(storageValue, STORAGE_PERSISTENT)) {
                context = context.attribute(0, "storage", storageValue);
            }
        }

        if (this.defaultTextAttribute != null) {
            context = context.attribute(0, "default-text-attribute", this.defaultTextAttribute);
        }

        if (this.bookmarkAttribute != null) {
            context = context.attribute(0, "bookmark-attribute", this.bookmarkAttribute);
        }

        boolean visibleValue = this.visible;
        // Booleans that default to true are written only when false; for example, visible=false
        // becomes visible="false".
        if (!visibleValue) {
            context = context.attribute(0, "visible", Utility.serializeBoolean(visibleValue));
        }

        if (this.description != null) {
            context = context.attribute(0, "description", this.description);
        }

        if (this.levelNames != null) {
            context = context.attribute(0, "level-names", this.levelNames);
        }

        int maxSizeValue = this.maxSize;
        // Written only when it differs from 1000000; for example, 500 becomes max-size="500".
        if (maxSizeValue != 1000000) {
            context = context.attribute(0, "max-size", Utility.serializeInt(maxSizeValue));
        }

        boolean loadChildrenValue = this.loadChildren;
        if (!loadChildrenValue) {
            context = context.attribute(0, "load-children", Utility.serializeBoolean(loadChildrenValue));
        }

        boolean cacheAccessRightsValue = this.cacheAccessRights;
        if (!cacheAccessRightsValue) {
            context = context.attribute(0, "cache-access-rights", Utility.serializeBoolean(cacheAccessRightsValue));
        }

        ctx.popObject();
    }

    public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        // Null lists are skipped, so no element is written for them. The order grants, keys,
        // content matches the order in which they are read.
        if (this.grants != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_13(this.grants, ctx);
        }

        if (this.keys != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_14(this.keys, ctx);
        }

        if (this.content != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_0(this.content, ctx);
        }

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Looks up marshaller 9 by index and class name; the index must match JiBX_getIndex.
        ctx.getMarshaller(9, "de.dorlevex.xml.data.config.DimensionType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 9;
    }
}
