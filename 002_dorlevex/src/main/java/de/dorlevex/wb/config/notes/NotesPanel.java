/*
 * Edits the configuration's notes element as free text in a scrolling text area. The constructor
 * looks up an existing NotesType in the configuration content and shows its value. saveChanges
 * writes the text back: it adds a new element when none exists and removes the element when the
 * text is blank. The notes field stays in step with the content list, so saveChanges can be called
 * repeatedly.
 */
package de.dorlevex.wb.config.notes;

import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.NotesType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.ScrollPane;
import java.text.ParseException;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class NotesPanel extends JPanel implements CellEditorListener
{
	private static final long serialVersionUID = 22;

	private ConfigEditorPanel editor;
	private JTextArea textArea;
	private NotesType notes;

	public NotesPanel(ConfigEditorPanel editor) throws ParseException
	{
		super(new BorderLayout());
		this.editor = editor;
		notes = XMLHelper
			.getElement(editor.getConfiguration().getContent(), NotesType.class);

		textArea = new JTextArea();
		if (notes != null) textArea.setText(notes.getValue());

		ScrollPane scrollPane = new ScrollPane();
		scrollPane.add(textArea);

		add(scrollPane, BorderLayout.CENTER);
	}

	public void editingCanceled(ChangeEvent e)
	{
	}

	public void editingStopped(ChangeEvent e)
	{
	}

	public void saveChanges()
	{
		String text = textArea.getText();
		// Text made only of whitespace counts as empty, so "   " removes the notes element instead
		// of storing blanks.
		if ((text != null) && (text.trim().length() != 0))
		{
			if (notes == null)
			{
				notes = new NotesType();
				editor.getConfiguration().getContent().add(notes);
			}
			notes.setValue(text);
		}
		else
		{
			if (notes != null)
			{
				editor.getConfiguration().getContent().remove(notes);
				notes = null;
			}
		}
	}
}
