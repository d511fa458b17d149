/*
 * Marker interface with no members, implemented by MultiplequeryType so it can be typed as
 * multiple query content.
 */
package de.dorlevex.xml.data.query;

public interface MultipleQueryContent {
}
