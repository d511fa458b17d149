/*
 * Holds documentation link constants; the query manual lies beneath the base location.
 */
package de.dorlevex.xml.property.query;

public class DocumentationUrls {

	public static final String BASIC_URL = "http://www.vendor.example/doc/";

	public static final String QUERY_URL = "http://www.vendor.example/doc/query_manual_3_1_en.docx";

}
