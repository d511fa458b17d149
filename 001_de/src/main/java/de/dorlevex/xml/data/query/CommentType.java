/*
 * Holds the text and display settings of a comment element and converts it to and from XML through
 * the JiBX runtime. Reading takes two passes, both driven by the comment access class: the
 * attribute method fills the style fields from the start tag, then the content method stores the
 * element text in value. Writing follows the same order, attributes first and text second. The
 * index 9 used by marshal, unmarshal and JiBX_getIndex must stay the same in all three places.
 * getBeanManager makes the instance available on the GWT client side.
 */
package de.dorlevex.xml.data.query;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Comment to provide placeholder, title or descriptive text inside a view
 */
public class CommentType implements Serializable, BlockTypeContent, ReflectedBean, IUnmarshallable, IMarshallable	
{
	/**
	 * Formula to compute and format the text.
	 */
	private String formula;
	/**
	 * Fixed comment text. Be aware, that you have to escape xml sensible characters like &lt;, &gt; &amp; or
	 * use the CDATA block.
	 */
	private String value;
	/**
	 * HTML text indent attribute
	 */
	private String textIndent;
	/**
	 * HTML font attribute
	 */
	private String font;
	/**
	 * HTML font-size attribute
	 */
	private String fontSize;
	/**
	 * HTML font-weight attribute
	 */
	private String fontWeight;
	/**
	 * HTML color attribute
	 */
	private String color;
	/**
	 * Newsticker 
	 */
	private String newsticker;
	/**
	 * Copy computed value to the result, default is <I>true</I>
	 */
	private String copytoresult = "true";
	/**
	 * Include comment value in export, default is <I>true</I>
	 */
	private String export = "true";
	/**
	 * HTML background attribute
	 */
	private String background;
	/**
	 * HTML padding attribute
	 */
	private String padding;
	/**
	 * Page break
	 */
	private String pagebreak;
	/**
	 * showing or hiding object
	 */
	private String visible;
	/**
	 * The JiBX runtime reads this static field to find the binding factory class named between the
	 * bars. DescriptionType carries the same string, so both classes resolve to one factory.
	 */
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormula() {
		return this.formula;
	}

	public void setCopytoresult(String value) {
		this.copytoresult = value;
	}

	public String getCopytoresult() {
		return this.copytoresult;
	}

	public void setExport(String export) {
		this.export = export;
	}

	public String getExport() {
		return this.export;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getTextIndent() {
		return textIndent;
	}

	public void setTextIndent(String textIndent) {
		this.textIndent = textIndent;
	}

	public String getPadding() {
		return padding;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(String fontWeight) {
		this.fontWeight = fontWeight;
	}

	public String getPagebreak() {
		return pagebreak;
	}

	public void setPagebreak(String pagebreak) {
		this.pagebreak = pagebreak;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public void setNewsticker(String newsticker) {
		this.newsticker = newsticker;
	}

	public String getNewsticker() {
		return newsticker;
	}
	
	/**
	 * Each call goes through GWT deferred binding for CommentType.class and attaches this instance
	 * to the manager it gets back, so the manager reads and writes this object's fields.
	 */
	public BeanManager<?> getBeanManager() {
		BeanManager<CommentType> beanManager = GWT.create(CommentType.class);
		beanManager.setBean(this);
		return beanManager;
	}

	/**
	 * The unmarshaller calls this only when it was not handed an existing object, so every field
	 * starts at its declared initial value.
	 */
	public static CommentType JiBX_X___iolapXML_query_xml_newinstance_1_0( UnmarshallingContext ctx) throws JiBXException
    {
		return new CommentType();
    }
	
	/**
	 * Runs while the parser is still on the comment start tag, before the access class moves past
	 * it. Every attribute is assigned, so any field the XML leaves out is reset here.
	 */
	public final CommentType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0( UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(this);
		// Passing null as the default means an absent attribute leaves the field null, and the
		// marshal side then writes nothing for it.
		formula = ctx.attributeText( null, "formula", null);
		textIndent = ctx.attributeText( null, "text-indent", null);
		font = ctx.attributeText( null, "font", null);
		fontSize = ctx.attributeText( null, "font-size", null);
		fontWeight = ctx.attributeText( null, "font-weight", null);
		color = ctx.attributeText( null, "color", null);
		newsticker = ctx.attributeText( null, "newsticker", null);
		padding = ctx.attributeText( null, "padding", null);
		visible = ctx.attributeText( null, "visible", null);
		// Both flags default to "true". With no copytoresult attribute the field reads "true",
		// while copytoresult="false" reads "false".
		copytoresult = ctx.attributeText( null, "copytoresult", "true");
		export = ctx.attributeText( null, "export", "true");
		background = ctx.attributeText( null, "background", null);
		pagebreak = ctx.attributeText( null, "pagebreak", null);
		ctx.popObject();
		return this;
	}

    /**
     * Called after the start tag has been consumed. It reads the element's character content as a
     * single string.
     */
    public final CommentType JiBX_X___iolapXML_query_xml_unmarshal_1_0( UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject( this);
		value = ctx.parseContentText();
		ctx.popObject();
        return this;
    }
    
	/**
	 * Delegates to the unmarshaller registered at index 9, which parses the whole comment element
	 * into this instance.
	 */
	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller( 9).unmarshal( this, ictx);		
	}

	/**
	 * Must be called while the start tag is still open, between startTagAttributes and
	 * closeStartContent, because attributes cannot be added after that. Null fields produce no
	 * attribute.
	 */
	public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0( MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( this);
		MarshallingContext ictx = ctx;
		if( formula != null) {
			ictx = ictx.attribute( 0, "formula", formula);
		}
		if( textIndent != null) {
			ictx = ictx.attribute( 0, "text-indent", textIndent);
		}
		if( font != null) {
			ictx = ictx.attribute( 0, "font", font);
		}
		if( fontSize != null) {
			ictx = ictx.attribute( 0, "font-size", fontSize);
		}
		if( fontWeight != null) {
			ictx = ictx.attribute( 0, "font-weight", fontWeight);
		}
		if( color != null) {
			ictx = ictx.attribute( 0, "color", color);
		}
		if( newsticker != null) {
			ictx = ictx.attribute( 0, "newsticker", newsticker);
		}
		if( padding != null) {
			ictx = ictx.attribute( 0, "padding", padding);
		}
		if( visible != null) {
			ictx = ictx.attribute( 0, "visible", visible);
		}
		
		// An attribute is written only when the value differs from "true", so "true" stays
		// implicit. Reading it back gives "true" again. A value set to null is also omitted and
		// comes back as "true", not null.
		if(copytoresult != null) {
			String attributeValue = copytoresult;
			if (!Utility.isEqual(attributeValue, "true")) {
				ictx = ictx.attribute(0, "copytoresult", attributeValue);
			}
		}
		if(export != null) {
			String attributeValue = export;
			if (!Utility.isEqual(attributeValue, "true")) {
				ictx = ictx.attribute(0, "export", attributeValue);
			}
		}
		if( background != null) {
			ictx = ictx.attribute( 0, "background", background);
		}
		if( pagebreak != null) {
			ictx.attribute( 0, "pagebreak", pagebreak);
		}
		ctx.popObject();
	}
	
	/**
	 * Writes value as the element text once the start tag has been closed. A null value leaves the
	 * element empty.
	 */
	public final void JiBX_X___iolapXML_query_xml_marshal_1_0( MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( this);
		if( value != null) {
			ctx.content(value);
		}
		ctx.popObject();
	}

	/**
	 * The class name is passed together with index 9 so the context can find the marshaller for
	 * this type.
	 */
	public void marshal(IMarshallingContext ictx) throws JiBXException {
		ictx.getMarshaller(	
			9,
			"de.dorlevex.xml.data.query.CommentType"
		).marshal(this, ictx);
	}

	/**
	 * Must match the index used in marshal and unmarshal.
	 */
	public int JiBX_getIndex() {
		return 9;
	}

}
