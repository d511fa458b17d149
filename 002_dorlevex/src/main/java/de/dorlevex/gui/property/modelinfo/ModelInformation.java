/*
 * Read access to the model of the edited configuration for the property editors; the methods that
 * list dimensions, facts, levels and attributes may throw XMLValidationException, the others
 * declare no exception.
 */
package de.dorlevex.gui.property.modelinfo;

import de.dorlevex.xml.data.validate.XMLValidationException;

/**
 * What the property editors ask of the model of the edited configuration.
 */
public interface ModelInformation {

	String getModelName();

	boolean isLoaded();

	boolean hasError();

	String[] listDatabases();

	String[] listDimensions() throws XMLValidationException;

	String[] listFacts() throws XMLValidationException;

	String[] listLevels(String dimension) throws XMLValidationException;

	String[] listAttributes(String dimensionName) throws XMLValidationException;

	String[] listUniqueAttributes(String dimension) throws XMLValidationException;

	String[] listPreviousDimensions(String dimensionName) throws XMLValidationException;
}
