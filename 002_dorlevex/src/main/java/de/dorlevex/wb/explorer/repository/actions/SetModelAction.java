/*
 * Changes which model a stored multi-query file refers to. The file is loaded and unmarshalled,
 * and the query service's models are listed with a leading '/'. A list dialog shows them along
 * with the query's current model. Choosing one writes the changed query back to the same
 * repository path; the dialog's callback does the store, not this method.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.ListDialog;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.ModelInfo;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class SetModelAction implements ActionListener {
	private String _fileName;

	public SetModelAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			byte[] data = IOlapGUI.getInstance().getRepositoryService().loadResource(_fileName);
			// The variable is final because the anonymous listener below modifies and stores this
			// same object.
			final MultiplequeryType query = XMLHelper.unmarshal(data, MultiplequeryType.class);
			ModelInfo[] modellist = IOlapGUI.getInstance().getQueryService().listModels();
			List<String> list = new ArrayList<String>();
			for (int n = 0; n < modellist.length; n++) {
				// A model named Sales appears as "/Sales", which is also the form later written
				// into the query.
				list.add("/" + modellist[n].getName());
			}
			ListDialog dialog = new ListDialog(IOlapGUI.getInstance().getContentFrame(), I18N.get("repository.menu.setmodel"), list.toArray(new String[0]), query.getModel(), new ListDialog.ListListener() {

				/*
				 * Stores the query with the selected model.
				 */
				public void ok(Object element) {
					try {
						String model = (String)element;
						query.setModel(model);
						byte[] data = XMLHelper.marshalToByteArray(query);
						IOlapGUI.getInstance().getRepositoryService().storeResource(_fileName, data);
						IOlapGUI.getInstance().showStatus(I18N.get("repository.message.modelchanged", _fileName, model));
					} catch (Throwable t) {
						IOlapGUI.getInstance().showError(I18N.get("repository.error.changemodel"), t);
					}
				}

				// Cancelling leaves the stored file unchanged.
				public void cancel() {
				}
				
			});
			dialog.setVisible(true);
		} catch (Throwable t) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.changemodel"), t);
		}
	}
}
