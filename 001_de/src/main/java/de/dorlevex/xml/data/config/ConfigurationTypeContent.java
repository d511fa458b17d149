/*
 * Member-less type marking the objects that ConfigurationType keeps in its content list.
 */
package de.dorlevex.xml.data.config;

public interface ConfigurationTypeContent 
{
}
