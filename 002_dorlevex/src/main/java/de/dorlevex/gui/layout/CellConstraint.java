/*
 * Holds the column and row span and the horizontal and vertical alignment of one table cell, and
 * parses them from text such as "align=CENTER, colSpan=3". Every constructor passes through
 * modify, which checks the alignments. The text form starts from the defaults and then applies
 * key=value pairs in order through processArg. processArg matches names and values ignoring case
 * through the nested classes' equals. toString writes the same key=value form.
 */
package de.dorlevex.gui.layout;

public class CellConstraint 
	{
	/**
	 * Fixed set of key names; the private constructor makes the four constants the only instances,
	 * so the code compares them with ==.
	 */
	public static class CellTag
		{
		public static final CellTag ROWSPAN = new CellTag("rowSpan");
		public static final CellTag COLSPAN = new CellTag("colSpan");
		public static final CellTag ALIGN = new CellTag("align");
		public static final CellTag VALIGN = new CellTag("vAlign");
		private String tag;
		private CellTag(String tag)
			{
			this.tag = tag;
			}
		/**
		 * Compares the tag text with String.valueOf(obj) ignoring case, so it matches another tag
		 * or a plain string alike, e.g. CellTag.ALIGN.equals("ALIGN") is true; a null argument
		 * becomes "null" and never matches.
		 */
		public boolean equals(Object obj)
			{
			return this.tag.equalsIgnoreCase(String.valueOf(obj));
			}
		public String toString()
			{
			return tag;
			}
		}
	
	/**
	 * One shared set of alignment words for both axes; modify and processArg decide which words
	 * each axis accepts.
	 */
	public static class TagValue
		{
		public static final TagValue LEFT = new TagValue("left"); 
		public static final TagValue CENTER = new TagValue("center"); 
		public static final TagValue RIGHT = new TagValue("right"); 
		public static final TagValue TOP = new TagValue("top"); 
		public static final TagValue MIDDLE = new TagValue("middle"); 
		public static final TagValue BOTTOM = new TagValue("bottom"); 
		public static final TagValue FILL = new TagValue("fill"); 
		private String value;
		private TagValue(String val)
			{
			this.value = val;
			}
		public boolean equals(Object obj)
			{
			return this.value.equalsIgnoreCase(String.valueOf(obj));
			}
		public String toString()
			{
			return value;
			}
		}

	private static final String BAD_ARG_MESSAGE = "Invalid constraint argument: ";
	private TagValue align;
	private TagValue vAlign;
	/**
	 * Spans are stored as given and never range-checked; TableLayout reads a span of 0 as reaching
	 * to the last column or row.
	 */
	private int colSpan;
	private int rowSpan;
	public CellConstraint()
		{
		this(1);
		}
	/**
	 * Defaults are applied first (1 by 1, FILL, MIDDLE), so any key the text leaves out keeps its
	 * default: "colSpan=3" gives colSpan=3, rowSpan=1, align=fill, vAlign=middle.
	 */
	public CellConstraint(String encoding)
		{
		this();
		parseEncoding(encoding, this);
		}
	public CellConstraint(int colSpan)
		{
		this(colSpan, 1);
		}
	public CellConstraint(int colSpan, int rowSpan)
		{
		this(colSpan, rowSpan, TagValue.FILL, TagValue.MIDDLE);
		}
	public CellConstraint(int colSpan, int rowSpan, TagValue hAlign, TagValue vAlign)
		{
		modify(colSpan, rowSpan, hAlign, vAlign);
		}
	public CellConstraint modify(String encoding)
		{
		return parseEncoding(encoding, this);
		}
	public CellConstraint modify(int colSpan)
		{
		return modify(colSpan, this.rowSpan);
		}
	public CellConstraint modify(int colSpan, int rowSpan)
		{
		return modify(colSpan, rowSpan, this.align, this.vAlign);
		}
	/**
	 * Spans are written before the alignments are checked, so a rejected alignment throws
	 * IllegalArgumentException with the new spans already stored. The checks use ==, so only the
	 * constants pass, and a null alignment fails with "null" in the message.
	 */
	public CellConstraint modify(int colSpan, int rowSpan, TagValue hAlign, TagValue vAlign)
		{
		this.colSpan = colSpan;
		this.rowSpan = rowSpan;
		if (hAlign == TagValue.LEFT || hAlign == TagValue.RIGHT || hAlign == TagValue.CENTER || hAlign == TagValue.FILL)
			{
			this.align = hAlign;
			}
		else
			{
			throw new IllegalArgumentException(BAD_ARG_MESSAGE+CellTag.ALIGN+"="+hAlign);
			}
		if (vAlign == TagValue.TOP || vAlign == TagValue.BOTTOM || vAlign == TagValue.MIDDLE || vAlign == TagValue.FILL)
			{
			this.vAlign = vAlign;
			}
		else
			{
			throw new IllegalArgumentException(BAD_ARG_MESSAGE+CellTag.VALIGN+"="+vAlign);
			}
		return this;
		}
	/**
	 * Pairs are split at commas and trimmed, then applied in order. A later duplicate wins:
	 * "rowSpan=2,rowSpan=3" ends with 3. Pairs before a bad one stay applied when it throws. A
	 * null or blank string yields no pairs and changes nothing.
	 */
	private CellConstraint parseEncoding(String encoding, CellConstraint constraint)
		{
		String[] args = StringUtil.splitAtDelimiter(encoding, ',');
		for (int i = 0; i < args.length; i++)
			{
			processArg(args[i], constraint);
			}
		return constraint;
		}			
	private void processArg(String arg, CellConstraint constraint)
		{
		// Needs exactly two trimmed parts: "foo" gives one and "a=b=c" gives three, both invalid;
		// "colSpan=" gives two, and its empty value then fails Integer.parseInt.
		String[] elements = StringUtil.splitAtDelimiter(arg, '=');
		boolean valid = elements.length == 2;
		if (valid)
			{
			CellTag tag = getTag(elements[0]);
			valid = tag != null;
			if (valid)
				{
				// Null for an unknown word, which then fails the alignment checks; for a span key
				// this result is unused and elements[1] is parsed as a number instead.
				TagValue value = getTagValue(elements[1]);
				if (tag == CellTag.ALIGN)
					{
					if (value == TagValue.LEFT || value == TagValue.RIGHT || value == TagValue.CENTER || value == TagValue.FILL)
						{
						constraint.align = value;
						}
					else
						{
						valid = false;
						}
					}
				else if (tag == CellTag.VALIGN)
					{
					if (value == TagValue.TOP || value == TagValue.BOTTOM || value == TagValue.MIDDLE || value == TagValue.FILL)
						{
						constraint.vAlign = value;
						}
					else
						{
						valid = false;
						}
					}
				else
					{
					try
						{
						int span = Integer.parseInt(elements[1]);
						if (tag == CellTag.COLSPAN)
							{
							constraint.colSpan = span;
							}
						else
							{
							// Only ROWSPAN reaches here, since getTag returns four tags and the
							// other three are handled above.
							constraint.rowSpan = span;
							}
						}
					catch (NumberFormatException nfe)
						{
						valid = false;
						}
					}
				}
			}
		// Each failure path only clears valid, so a single exception reports the whole offending
		// pair.
		if (!valid)
			{
			throw new IllegalArgumentException(BAD_ARG_MESSAGE+arg);
			}
		}
	/**
	 * Returns null when the text matches no key name.
	 */
	private CellTag getTag(String str)
		{
		CellTag tag = null;
		if (CellTag.VALIGN.equals(str))
			{
			tag = CellTag.VALIGN;
			}
		else if (CellTag.ALIGN.equals(str))
			{
			tag = CellTag.ALIGN;
			}
		else if(CellTag.ROWSPAN.equals(str))
			{
			tag = CellTag.ROWSPAN;
			}
		else if (CellTag.COLSPAN.equals(str))
			{
			tag = CellTag.COLSPAN;
			}
		return tag;
		}
	/**
	 * Returns null for an unknown word; whether the word suits the axis is checked by the caller.
	 */
	private TagValue getTagValue(String param)
		{
		TagValue value = null;
		if (TagValue.TOP.equals(param))
			{
			value = TagValue.TOP;
			}
		else if (TagValue.BOTTOM.equals(param))
			{
			value = TagValue.BOTTOM;
			}
		else if (TagValue.MIDDLE.equals(param))
			{
			value = TagValue.MIDDLE;
			}
		else if (TagValue.LEFT.equals(param))
			{
			value = TagValue.LEFT;
			}
		else if (TagValue.LEFT.equals(param))
			{
			value = TagValue.LEFT;
			}
		else if (TagValue.CENTER.equals(param))
			{
			value = TagValue.CENTER;
			}
		else if (TagValue.RIGHT.equals(param))
			{
			value = TagValue.RIGHT;
			}
		else if (TagValue.FILL.equals(param))
			{
			value = TagValue.FILL;
			}
		return value;
		}
	public int getColSpan()
		{
		return this.colSpan;
		}
	public TagValue getAlign()
		{
		return this.align;
		}
	public int getRowSpan()
		{
		return this.rowSpan;
		}
	public TagValue getVAlign()
		{
		return this.vAlign;
		}
	/**
	 * Produces e.g. "colSpan=1, rowSpan=1, align=fill, vAlign=middle", which the String
	 * constructor accepts again.
	 */
	public String toString()
		{
		StringBuffer buf = new StringBuffer();
		buf.append(CellTag.COLSPAN).append('=').append(this.colSpan);
		buf.append(", ").append(CellTag.ROWSPAN).append('=').append(this.rowSpan);
		buf.append(", ").append(CellTag.ALIGN).append('=').append(this.align);
		buf.append(", ").append(CellTag.VALIGN).append('=').append(this.vAlign);
		return buf.toString();
		}
	public static void main(String[] args)
		{
		System.out.println("01: "+new CellConstraint());
		System.out.println("02: "+new CellConstraint(1));
		System.out.println("03: "+new CellConstraint(1, 3));
		System.out.println("04: "+new CellConstraint(1, 3, TagValue.FILL, TagValue.BOTTOM));
		System.out.println("05: "+new CellConstraint("align=CENTER, colSpan = 3, vAlign=TOP, rowSpan=2"));
		System.out.println("06: "+new CellConstraint("align=CENTER, vAlign =TOP, colSpan=2, rowSpan=2").modify(1));
		System.out.println("07: "+new CellConstraint("align=CENTER, rowSpan= 2, vAlign=TOP, colSpan=2").modify(1,3));
		System.out.println("08: "+new CellConstraint("vAlign=toP, align=CenTER, colSpan=2, rowSpan=2").modify(1,3, TagValue.LEFT, TagValue.BOTTOM));
		System.out.println("09: "+new CellConstraint("vAlign=toP, vAlign=Middle, vAlign=BOTTOm, vALign=FilL"));
		System.out.println("10: "+new CellConstraint().modify("rowSpan=2,rowSpan=3"));
		// Flushes standard output so the printed results are written out before the error messages
		// go to standard error.
		System.out.flush();
		try { new CellConstraint("foo"); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint("foo=bar"); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint("align=TOP"); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint("vAlign=RIGHT"); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint("colSpan="); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint("rowSpan=TOP"); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint(1, 3, TagValue.TOP, TagValue.LEFT); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		try { new CellConstraint(1, 3, TagValue.LEFT, TagValue.LEFT); } catch (IllegalArgumentException e) { System.err.println(e.getMessage()); }
		}
	}
