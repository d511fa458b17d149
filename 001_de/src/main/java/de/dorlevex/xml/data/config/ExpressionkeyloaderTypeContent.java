/*
 * Marker type for entries allowed in an expression key loader's content list.
 */
package de.dorlevex.xml.data.config;

public interface ExpressionkeyloaderTypeContent {
	
}
