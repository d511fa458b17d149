/*
 * Marker type that lets grant and deny rules share one accessinfo content list.
 */
package de.dorlevex.xml.data.access;

public interface AccessRule {
}
