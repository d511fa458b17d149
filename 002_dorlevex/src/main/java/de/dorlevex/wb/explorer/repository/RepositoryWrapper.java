package de.dorlevex.wb.explorer.repository;

import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.RepositoryService;

/**
 * Wrapper für das Repository.
 */

public class RepositoryWrapper extends FolderWrapper
  {
  /*
   * Repository Service
   */
  
  private RepositoryService _repositoryService;
  
  /*
   * Konstruktor
   */
  
  public RepositoryWrapper(RepositoryService repositoryService)
    {
    super("");
    _repositoryService = repositoryService;
    }
  
  /**
   * Liefert den RepositoryService
   * @return RepositoryService
   */
  
  public RepositoryService getRepositoryService()
    {
    return _repositoryService;
    }
  
  /**
   * toString
   * @return String
   */
  
  public String toString()
    {
    return I18N.get("repository");
    }
  }
