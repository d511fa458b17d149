/*
 * Runs a one-page wizard (NamePanel) to create a new query. The wizard writes nothing to the
 * repository. The constructor puts the target folder into the wizard context before starting. On
 * finish, the name, title and model that NamePanel put into the context are turned into a query
 * with one table block. The caller then reads the query and its repository path through the two
 * getters.
 */
package de.dorlevex.wb.wizards.query;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizard;
import de.dorlevex.gui.util.wizard.Wizard;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.design.BlockFormatHelper;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;

/**
 * Legt eine neue Abfrage an: Dateiname, Titel und Modell. Gespeichert wird sie erst im Editor.
 */
public class NewQueryWizard extends BasicWizard {

  private static final long serialVersionUID = 22L;

  /**
   * These context keys are shared with NamePanel, which writes NAME, TITLE and MODEL and reads
   * FOLDER.
   */
  public static final String ATTRIBUTE_FOLDER = "FOLDER";
  public static final String ATTRIBUTE_NAME = "NAME";
  public static final String ATTRIBUTE_TITLE = "TITLE";
  public static final String ATTRIBUTE_MODEL = "MODEL";

  private MultiplequeryType _query;

  private String _fileName;

  public NewQueryWizard(JFrame owner, String folderName, boolean modal) {
    super(owner, I18N.get("querywizard.title"), new NamePanel());
    setModal(modal);
    setSize(new Dimension(575, 220));
    // Must be set before start(), because NamePanel reads the folder when it validates.
    getContext().setAttribute(ATTRIBUTE_FOLDER, folderName);
    start();
  }

  @Override
  public void wizardFinished(Wizard wizard) {
    super.wizardFinished(wizard);
    try {
      String name = (String) getContext().getAttribute(ATTRIBUTE_NAME);
      String title = (String) getContext().getAttribute(ATTRIBUTE_TITLE);

      MultiplequeryType query = new MultiplequeryType();
      // The model name gets a leading slash, e.g. "Sales" becomes "/Sales".
      query.setModel("/" + getContext().getAttribute(ATTRIBUTE_MODEL));
      query.setName(name);
      // A non-empty title is wrapped in single quotes, e.g. Revenue becomes 'Revenue'. An empty
      // title leaves the title unset.
      if (title.length() > 0) {
        query.setTitle("'" + title + "'");
      }
      query.setAuthor(IOlapGUI.getInstance().getUserName());
      // Stored as day.month.year, for example 05.03.2024.
      query.setDate(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));

      // the editor shows the top block; it starts as a table with one query
      BlockType block = new BlockType();
      BlockFormatHelper.setTableFormat(block);
      block.getContent().add(new QueryType());
      query.getContent().add(block);

      // Uses the same folder/name.query path that NamePanel checked for existence.
      _fileName = getContext().getAttribute(ATTRIBUTE_FOLDER) + "/" + name + ".query";
      // Assigned last, so if any earlier step throws, _query stays null.
      _query = query;
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("querywizard.error.create"), e);
    }
  }

  /**
   * @return the new query, null if the wizard was cancelled
   */
  public MultiplequeryType getMultipleQuery() {
    // Also null when building the query failed in wizardFinished.
    return _query;
  }

  /**
   * @return the repository path of the new query
   */
  public String getFilename() {
    return _fileName;
  }
}
