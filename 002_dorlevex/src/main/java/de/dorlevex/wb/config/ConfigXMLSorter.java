/*
 * Reorders a configuration's top-level content in place into fixed groups: includes, databases,
 * dimensions, fact maps, formulas, caches, workbench infos, then notes. Elements keep their
 * relative order within each group.
 */
package de.dorlevex.wb.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.FilecacheType;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.data.config.IncludeType;
import de.dorlevex.xml.data.config.NotesType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.WbinfoType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigXMLSorter
{
  public static void sort(ConfigurationType config)
  {
    List<IncludeType> includes = new ArrayList<IncludeType>();
    List<DatabaseType> datasources = new ArrayList<DatabaseType>();
    List<DimensionType> dimensions = new ArrayList<DimensionType>();
    List<SqlfactmapType> factMaps = new ArrayList<SqlfactmapType>();
    List<FormulaType> formulas = new ArrayList<FormulaType>();
    List<FilecacheType> caches = new ArrayList<FilecacheType>();
    List<WbinfoType> infos = new ArrayList<WbinfoType>();
    List<NotesType> notes = new ArrayList<NotesType>();
    // One pass buckets each element by runtime type. An element matching none of the eight types
    // goes into no list, so the clear below leaves it out of the content.
    for(Iterator<?> i=config.getContent().iterator();i.hasNext();) {
      Object element = i.next();
      // The checks run in this order, so an object that is an instance of several listed types
      // lands only in the first matching group.
      if(element instanceof IncludeType) {
        includes.add((IncludeType)element);
      } else if(element instanceof DatabaseType) {
        datasources.add((DatabaseType)element);
      } else if(element instanceof DimensionType) {
        dimensions.add((DimensionType)element);
      } else if(element instanceof SqlfactmapType) {
        factMaps.add((SqlfactmapType)element);
      } else if(element instanceof FormulaType) {
        formulas.add((FormulaType)element);
      } else if(element instanceof FilecacheType) {
        caches.add((FilecacheType)element);
      } else if(element instanceof WbinfoType) {
        infos.add((WbinfoType)element);
      }else if(element instanceof NotesType) {
        notes.add((NotesType)element);
      }
    }

    // Clearing and refilling the same list changes the configuration object itself, so anything
    // that marshals it afterwards sees the grouped order; content [dimension D, include I,
    // database B] becomes [I, B, D].
    config.getContent().clear();
    config.getContent().addAll(includes);
    config.getContent().addAll(datasources);
    config.getContent().addAll(dimensions);
    config.getContent().addAll(factMaps);
    config.getContent().addAll(formulas);
    config.getContent().addAll(caches);
    config.getContent().addAll(infos);
    config.getContent().addAll(notes);
    
  }
}
