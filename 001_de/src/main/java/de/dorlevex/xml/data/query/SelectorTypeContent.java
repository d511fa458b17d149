/*
 * Member-less marker that lets SelectorType's content list hold SelectType and SelectgroupType
 * alike.
 */
package de.dorlevex.xml.data.query;

public interface SelectorTypeContent extends MultipleQueryContent
{

}
