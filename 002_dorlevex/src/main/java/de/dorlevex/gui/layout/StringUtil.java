/*
 * Splits a string into fields at a single delimiter character; one variant also honours an escape
 * character. Each splitAtDelimiter form calls split, trims every field and turns a lone empty
 * field into an empty array.
 */
package de.dorlevex.gui.layout;

public final class StringUtil
	{
	public static final String ESCAPE = "\\";
	public static final char ESCAPE_CHAR = '\\';
	public static final String[] EMPTY_STRING_ARRAY = new String[0];
	private StringUtil()
		{
		}
	/**
	 * Checks if a string is zero length.
	 * @param s the string to check
	 * @return true if string is <code>null</code> or an empty string.
	 */
	public static boolean isEmpty(String s)
		{
		return ((s == null) || (s.length() == 0));
		}
	/**
	 * For example, " a , b " gives ["a","b"], while null, empty or blank input gives an empty
	 * array.
	 */
	public static String[] splitAtDelimiter(String inString, char delim)
		{
		String[] fields = split(inString, delim);
		for ( int i = 0; i < fields.length; i++ )
			{
			fields[i] = fields[i].trim();
			}
		if (fields.length == 1 && fields[0].length() == 0)
			{
			fields = new String[0];
			}
		return fields;
		}
	public static String[] splitAtDelimiter(String inString, char delim, char escape)
		{
		String[] fields = split(inString, delim, escape);
		for ( int i = 0; i < fields.length; i++ )
			{
			fields[i] = fields[i].trim();
			}
		if (fields.length == 1 && fields[0].length() == 0)
			{
			fields = new String[0];
			}
		return fields;
		}
	/**
	 * Sizes the array from a first count of delimiters, so n delimiters always give n+1 fields and
	 * empty fields are kept: ",a," gives ["","a",""]. Only the whole string is trimmed, not each
	 * field.
	 */
	public static String[] split(String inString, char delim)
		{
		if (inString == null)
			{
			return new String[0];
			}
		inString = inString.trim();
		int fieldCount = 1;
		int newIndex = -1;
		while ((newIndex = inString.indexOf(delim, newIndex + 1)) >= 0)
			{
			fieldCount++;
			}
		String[] values = new String[fieldCount];
		int oldIndex;
		fieldCount = 0;
		for ( oldIndex = 0; (newIndex = inString.indexOf(delim, oldIndex)) >= 0; oldIndex = newIndex + 1 )
			{
			if ( newIndex > oldIndex)
				{
				values[fieldCount++] = inString.substring(oldIndex, newIndex);
				}
			else
				{
				values[fieldCount++] = "";
				}
			}
		if (inString.length() > oldIndex)
			{
			values[fieldCount] = inString.substring(oldIndex);
			}
		else
			{
			values[fieldCount] = "";
			}
		return values;
		}
	/**
	 * An escape character is dropped and the next character is copied as is, even a delimiter or
	 * another escape, so "a\,b,c" gives ["a,b","c"]; a trailing escape is dropped. Unlike split
	 * above, "" returns an empty array here.
	 */
	public static String[] split(String inString, char delim, char escape)
		{
		if (isEmpty(inString))
			{
			return new String[0];
			}
		inString = inString.trim();
		int fieldCount = 1;
		// The counting pass skips the character after each escape just as the copy pass does, so
		// both passes agree on the field count.
		for (int idx = 0; idx < inString.length(); idx++)
			{
			if (inString.charAt(idx) == escape)
				{
				idx++;
				continue;
				}
			if (inString.charAt(idx) == delim)
				{
				fieldCount++;
				}
			}
		String[] values = new String[fieldCount];
		StringBuffer tmpstr = new StringBuffer();
		fieldCount = 0;
		for (int idx = 0; idx < inString.length(); idx++)
			{
			if (inString.charAt(idx) == escape)
				{
				idx++;
				if (idx < inString.length())
					{
					tmpstr.append(inString.charAt(idx));
					}
				continue;
				}
			if (inString.charAt(idx) == delim)
				{
				values[fieldCount++] = tmpstr.toString();
				tmpstr.setLength(0);
				continue;
				}
			tmpstr.append(inString.charAt(idx));
			}
		values[fieldCount] = tmpstr.toString();
		return values;
		}
	}
