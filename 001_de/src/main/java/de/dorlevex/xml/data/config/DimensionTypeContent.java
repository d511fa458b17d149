/*
 * Marker type for entries that may appear in a dimension's content list.
 */
package de.dorlevex.xml.data.config;

public interface DimensionTypeContent {
}
