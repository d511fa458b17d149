/*
 * Describes one time attribute for a time-key loader and maps it to XML attributes through JiBX
 * under index 16. It carries a name, a pattern, a type, links to a dimension attribute and a
 * relink attribute, a uniqueness mode, a description and several boolean switches. Reading fetches
 * each attribute with a default and assigns the field directly, except unique, which goes through
 * setUnique and so is checked during the read. Writing emits an attribute only when its value
 * differs from what a read would supply, so an absent attribute and one holding its default value
 * are interchangeable in the XML. validate needs only name and pattern; every other field may stay
 * null or at its default.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TimeattributeType extends ValidateableXmlClass implements TimekeyloaderTypeContent, IUnmarshallable,IMarshallable {
	private String name;
	/**
	 * A new object has a null type, but a read with no type attribute sets it to "string". Neither
	 * case writes a type attribute.
	 */
	private String type;
	private String dimensionAttribute;
	private String relinkAttribute;
	private String pattern;
	/**
	 * Holds "auto", "true" or "false"; setUnique never leaves it null.
	 */
	private String unique="auto";
	/**
	 * The XML attribute for this flag is spelled ignore-missing-target, in the singular.
	 */
	private boolean ignoreMissingTargets=false;
	/**
	 * These four fields are public as well as having accessors. Their initial values equal the
	 * read defaults, so a new object and one read from an element without these attributes agree.
	 */
	public String description;
	public boolean visible=true;
	public boolean adjustYearsToWeeks=true;
	public boolean adjustMonthsToWeeks=true;
	
	public boolean isIgnoreMissingTargets() {
		return ignoreMissingTargets;
	}

	public void setIgnoreMissingTargets(boolean ignoreMissingTargets) {
		this.ignoreMissingTargets = ignoreMissingTargets;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setDimensionAttribute(String dimensionAttribute) {
		this.dimensionAttribute = dimensionAttribute;
	}

	public String getDimensionAttribute() {
		return dimensionAttribute;
	}

	public void setRelinkAttribute(String relinkAttribute) {
		this.relinkAttribute = relinkAttribute;
	}

	public String getRelinkAttribute() {
		return relinkAttribute;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}


	/**
	 * Null maps to "auto". Matching is case-sensitive, so "TRUE" or "yes" throws a
	 * RuntimeException.
	 */
	public void setUnique(String unique) {
		if (unique == null) this.unique = "auto";
		else if (unique.equals("auto") || unique.equals("true") || unique.equals("false")) {
			this.unique=unique;
		}
		else throw new RuntimeException("Invalid Timeattribute-unique");
	}

	public String getUnique() {
		return unique;
	}

	public void validate() throws XMLValidationException {
		// Type, unique and the link attributes are not checked here.
		if (name==null) throw new XMLValidationException("No name defined for time-attribute");
		if (pattern==null) throw new XMLValidationException("No pattern defined for time-attribute");
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setAdjustMonthsToWeeks(boolean adjustMonthsToWeeks) {
		this.adjustMonthsToWeeks = adjustMonthsToWeeks;
	}

	public boolean isAdjustMonthsToWeeks() {
		return adjustMonthsToWeeks;
	}

	public void setAdjustYearsToWeeks(boolean adjustYearsToWeeks) {
		this.adjustYearsToWeeks = adjustYearsToWeeks;
	}

	public boolean isAdjustYearsToWeeks() {
		return adjustYearsToWeeks;
	}


	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	public int JiBX_getIndex() {
		return 16;

	}

	public static TimeattributeType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new TimeattributeType();
	}

	public final TimeattributeType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		name =

		ctx.attributeText(null, "name", null);

		pattern =

		ctx.attributeText(null, "pattern", null);

		type =

		ctx.attributeText(null, "type", "string");

		dimensionAttribute =

		ctx.attributeText(null, "dimension-attribute", null);

		// Passing the value through setUnique means an attribute such as unique="yes" aborts the
		// read with a RuntimeException rather than a JiBXException.
		setUnique(

		ctx.attributeText(null, "unique", "auto"));

		relinkAttribute =

		ctx.attributeText(null, "relink-attribute", null);

		ignoreMissingTargets =

		ctx.attributeBoolean(null, "ignore-missing-target", false);

		description =

		ctx.attributeText(null, "description", null);
		
		// visible and both adjust flags default to true when absent, matching their field
		// initializers.
		visible =
		    
		ctx.attributeBoolean(null, "visible", true);

        adjustYearsToWeeks =
            
        ctx.attributeBoolean(null, "adjust-years-to-weeks", true);

        adjustMonthsToWeeks =
            
         ctx.attributeBoolean(null, "adjust-months-to-weeks", true);


		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(16).unmarshal(this, ctx);
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (name != null) {
			context = context.attribute(0, "name", name);
		}
		if (pattern != null) {
			context = context.attribute(0, "pattern", pattern);
		}
		// attributes with their default value are not written
		if (type != null) {
			String type_value = type;
			if (!Utility.isEqual(type_value, "string")) {
				context = context.attribute(0, "type", type_value);
			}
		}
		if (dimensionAttribute != null) {
			context = context.attribute(0, "dimension-attribute", dimensionAttribute);
		}
		if (unique != null) {
			String unique_value = unique;
			if (!Utility.isEqual(unique_value, "auto")) {
				context = context.attribute(0, "unique", unique_value);
			}
		}
		if (relinkAttribute != null) {
			context = context.attribute(0, "relink-attribute", relinkAttribute);
		}
		// Booleans are written only when they differ from their read default: ignoreMissingTargets
		// only when true, and visible and the two adjust flags only when false. For example,
		// setting visible to false and leaving everything else at its default adds just
		// visible="false".
		boolean ignoreMissingTargets_value = ignoreMissingTargets;
		if (ignoreMissingTargets_value) {
			context = context.attribute(0, "ignore-missing-target", Utility.serializeBoolean(ignoreMissingTargets_value));
		}
		if (description != null) {
			context = context.attribute(0, "description", description);
		}
		boolean visible_value = visible;
		if (!visible_value) {
			context = context.attribute(0, "visible", Utility.serializeBoolean(visible_value));
		}
        // When false, these two flags are written after description and visible, so adding an
        // attribute between them changes the attribute order in the output.
        boolean adjustYearsToWeeks_value = adjustYearsToWeeks;
        if (!adjustYearsToWeeks_value) {
            context = context.attribute(0, "adjust-years-to-weeks", Utility.serializeBoolean(adjustYearsToWeeks_value));
        }
        boolean adjustMonthsToWeeks_value = adjustMonthsToWeeks;
        if (!adjustMonthsToWeeks_value) {
            context.attribute(0, "adjust-months-to-weeks", Utility.serializeBoolean(adjustMonthsToWeeks_value));
        }

		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(16, "de.dorlevex.xml.data.config.TimeattributeType").marshal(this, ctx);
	}
}
