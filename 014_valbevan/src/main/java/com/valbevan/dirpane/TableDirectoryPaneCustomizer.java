/*
 * Gives builder tools an AWT form for choosing which columns a TableDirectoryPane shows and what
 * header each one has. setObject stores the target and builds the absolutely positioned form, so
 * it must run before any button works. CheckboxListener keeps each name field enabled only while
 * its checkbox is ticked. The Standard and Clear buttons reset the form. The Customize Pane button
 * gathers the ticked columns in a fixed order (file, length, type, modified, read only). It pairs
 * each column with a value Class and a header name, hands both arrays to the target and then
 * notifies property change listeners.
 */
package com.valbevan.dirpane;

import com.valbevan.dirpane.resources.LocalizedStringTable;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

///////////
// Class //
///////////

public class TableDirectoryPaneCustomizer extends Panel implements Customizer {


	//////////////
	// Fields.  //
	//////////////

	// The target.

	private TableDirectoryPane target;

	// Checkboxes.

	private Checkbox cb_name;
	private Checkbox cb_length;
	private Checkbox cb_type;
	private Checkbox cb_modified;
	private Checkbox cb_readonly;

	// Textfields.

	private TextField tf_name;
	private TextField tf_length;
	private TextField tf_type;
	private TextField tf_modified;
	private TextField tf_readonly;

	// Standard columnnames.

	private String file_columnname = LocalizedStringTable.getString("DefaultTableDirectoryModel.file_columnname") ;
	private String length_columnname = LocalizedStringTable.getString("DefaultTableDirectoryModel.length_columnname") ;
	private String type_columnname = LocalizedStringTable.getString("DefaultTableDirectoryModel.type_columnname") ;
	private String modified_columnname = LocalizedStringTable.getString("DefaultTableDirectoryModel.modified_columnname") ;
	private String readonly_columnname = LocalizedStringTable.getString("DefaultTableDirectoryModel.readonly_columnname") ;

	///////////////////
	// Constructors. //
	///////////////////

	public TableDirectoryPaneCustomizer() {

		// With no layout manager, every component is placed by the setBounds calls in setObject.
		setLayout(null);

	}


	//////////////////////
	// Customizer stuff //
	//////////////////////

	public void setObject(Object obj) {

		// Any object other than a TableDirectoryPane fails here with ClassCastException before any
		// component is added.
		target = (TableDirectoryPane) obj;

		// Labels.

		Label l1 = new Label("Select the columns you want in this DirectoryPane.",Label.LEFT);
		Label l2 = new Label("Optionally, specify a name for each selected column,",Label.LEFT);
		Label l3 = new Label("that name will appear in the header of the column.",Label.LEFT);

		add(l1); add(l2); add(l3);
		l1.setFont(new Font("Dialog",Font.PLAIN,11));
		l2.setFont(new Font("Dialog",Font.PLAIN,11));
		l3.setFont(new Font("Dialog",Font.PLAIN,11));
		l1.setBounds(10,  5,280,15);
		l2.setBounds(10, 22,280,15);
		l3.setBounds(10, 39,280,15);

		Label l4 = new Label("Column type :",Label.LEFT);
		Label l5 = new Label("Column name :",Label.LEFT);

		add(l4); add(l5);
		l4.setFont(new Font("Dialog",Font.BOLD,11));
		l5.setFont(new Font("Dialog",Font.BOLD,11));
		l4.setBounds( 10, 62, 90, 20);
		l5.setBounds(100, 62, 90, 20);

		// Checkboxes.

		cb_name = new Checkbox("File name",true);
		// The file-name column cannot be turned off: its checkbox is ticked and disabled, and
		// OKListener adds the File column without checking it.
		cb_name.setEnabled(false);
		tf_name = new TextField(file_columnname);

		add(cb_name);
		add(tf_name);
		cb_name.setBounds(10,85,90,20);
		tf_name.setBounds(100,85,90,20);

		cb_length = new Checkbox("File length",true);
		cb_length.addItemListener(new CheckboxListener());
		tf_length = new TextField(length_columnname);

		add(cb_length);
		add(tf_length);
		cb_length.setBounds(10,110,90,20);
		tf_length.setBounds(100,110,90,20);

		cb_type = new Checkbox("File type",true);
		cb_type.addItemListener(new CheckboxListener());
		tf_type = new TextField(type_columnname);

		add(cb_type);
		add(tf_type);
		cb_type.setBounds(10,135,90,20);
		tf_type.setBounds(100,135,90,20);

		cb_modified = new Checkbox("Last modified",true);
		cb_modified.addItemListener(new CheckboxListener());
		tf_modified = new TextField(modified_columnname);

		add(cb_modified);
		add(tf_modified);
		cb_modified.setBounds(10,160,90,20);
		tf_modified.setBounds(100,160,90,20);

		cb_readonly = new Checkbox("Read only",false);
		cb_readonly.addItemListener(new CheckboxListener());
		tf_readonly = new TextField(readonly_columnname);
		// Read only starts unticked, so its field starts disabled to match the rule
		// CheckboxListener enforces.
		tf_readonly.setEnabled(false);

		add(cb_readonly);
		add(tf_readonly);
		cb_readonly.setBounds(10,185,90,20);
		tf_readonly.setBounds(100,185,90,20);

		// Buttons.

		Button standard = new Button("Standard columns");
		standard.addActionListener(new StandardListener());

		add(standard);
		standard.setBounds(205,110,100,30);

		Button clear = new Button("Clear columns");
		clear.addActionListener(new ClearListener());

		add(clear);
		clear.setBounds(205,150,100,30);

		Button ok = new Button("Customize Pane");
		ok.addActionListener(new OKListener());

		add(ok);
		ok.setBounds(75,215,160,30);

	}

	public Dimension getPreferredSize() {

		// Fits the fixed bounds used in setObject: the side buttons end at x 305 and the Customize
		// Pane button ends at y 245.
		return new Dimension(310,255);

	}

	public Dimension getMinimumSize() {

		// The minimum equals the preferred size because absolute positions cannot shrink with the
		// panel.
		return getPreferredSize();

	}

	public void addPropertyChangeListener(PropertyChangeListener l) {

		support.addPropertyChangeListener(l);

	}

	public void removePropertyChangeListener(PropertyChangeListener l) {

		support.removePropertyChangeListener(l);

	}

	/**
	 * The customizer is the event source; this field is initialized at construction, before
	 * setObject or any listener uses it.
	 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	//////////////////
	// Checkboxes.  //
	//////////////////

	/**
	 * Enables or disables the name field belonging to a
	 * column checkbox when that checkbox changes state.
	 */

	class CheckboxListener implements ItemListener {

		/**
		 * Only the length, type, modified and read-only checkboxes register this listener, so the
		 * file-name field is never disabled here.
		 */
		public void itemStateChanged(ItemEvent evt) {

			Checkbox cb = (Checkbox)evt.getSource();

			if ( cb == cb_length ) {

				if ( cb.getState() ) {
					tf_length.setEnabled(true);
				} else {
					tf_length.setEnabled(false);
				}

			} else if ( cb == cb_type ) {

				if ( cb.getState() ) {
					tf_type.setEnabled(true);
				} else {
					tf_type.setEnabled(false);
				}

			} else if ( cb == cb_modified ) {

				if ( cb.getState() ) {
					tf_modified.setEnabled(true);
				} else {
					tf_modified.setEnabled(false);
				}

			} else if ( cb == cb_readonly ) {

				if ( cb.getState() ) {
					tf_readonly.setEnabled(true);
				} else {
					tf_readonly.setEnabled(false);
				}

			}

		}

	}

	/////////////////////////////////
	// Standard and Clearcolumns.  //
	/////////////////////////////////

	class StandardListener implements ActionListener {

		/**
		 * Restores the default state: length, type and modified ticked, read only off, and every
		 * field, including the file name, set back to its localized default.
		 */
		public void actionPerformed(ActionEvent evt) {

			// Checkboxes

			cb_length.setState(true);
			cb_type.setState(true);
			cb_modified.setState(true);
			cb_readonly.setState(false);

			// Textfields

			tf_length.setEnabled(true);
			tf_type.setEnabled(true);
			tf_modified.setEnabled(true);
			tf_readonly.setEnabled(false);

			tf_name.setText(file_columnname);
			tf_length.setText(length_columnname);
			tf_type.setText(type_columnname);
			tf_modified.setText(modified_columnname);
			tf_readonly.setText(readonly_columnname);

		}

	}

	class ClearListener implements ActionListener {

		/**
		 * Unticks every optional column but leaves the file-name column. Its emptied field means a
		 * later commit falls back to the default header.
		 */
		public void actionPerformed(ActionEvent evt) {

			// Checkboxes

			cb_length.setState(false);
			cb_type.setState(false);
			cb_modified.setState(false);
			cb_readonly.setState(false);

			// Textfields

			tf_length.setEnabled(false);
			tf_type.setEnabled(false);
			tf_modified.setEnabled(false);
			tf_readonly.setEnabled(false);

			// A blank name is not kept: at commit, OKListener replaces an empty field with the
			// localized default.
			tf_name.setText("");
			tf_length.setText("");
			tf_type.setText("");
			tf_modified.setText("");
			tf_readonly.setText("");

		}

	}

	///////////////////////////////////////////////
	// Ok, send the types and names of the       //
	// chosen columns to the target.             //
	///////////////////////////////////////////////

	class OKListener implements ActionListener {

		// Classes used.

		static Class fileClass;
		static Class longClass;
		static Class fileTypeClass;
		static Class dateClass;
		static Class booleanClass;

		/**
		 * Example: with only length and modified ticked, length named "Size" and modified left
		 * blank, the types become [File, Long, Date]. The names become [file field or its default,
		 * "Size", modified default].
		 */
		public void actionPerformed(ActionEvent evt) {

			// Store the columns temporarily.

			Vector columnTypes = new Vector(5);
			Vector columnNames = new Vector(5);

			// Commit the file.

			columnTypes.addElement( fileClass == null ? ( fileClass = classForName("java.io.File")) :
			                                            fileClass);
			// Only an exactly empty string falls back to the default; text made only of spaces is
			// used as the header.
			if ( !tf_name.getText().equals("") ) {

				columnNames.addElement(tf_name.getText());

			} else {

				columnNames.addElement(file_columnname);

			}

			// The rest of the columns.

			if ( cb_length.getState() ) {

				columnTypes.addElement( longClass == null ? ( longClass = classForName("java.lang.Long")) :
				                                            longClass);
				if ( !tf_length.getText().equals("") ) {

					columnNames.addElement(tf_length.getText());

				} else {

					columnNames.addElement(length_columnname);

				}

			}

			if ( cb_type.getState() ) {

				columnTypes.addElement( fileTypeClass == null ? ( fileTypeClass = classForName("com.valbevan.dirpane.FileType")) :
				                                                fileTypeClass);
				if ( !tf_type.getText().equals("") ) {

					columnNames.addElement(tf_type.getText());

				} else {

					columnNames.addElement(type_columnname);

				}

			}

			if ( cb_modified.getState() ) {

				columnTypes.addElement( dateClass == null ? ( dateClass = classForName("java.util.Date")) :
				                                            dateClass);
				if ( !tf_modified.getText().equals("") ) {

					columnNames.addElement(tf_modified.getText());

				} else {

					columnNames.addElement(modified_columnname);

				}

			}

			if ( cb_readonly.getState() ) {

				columnTypes.addElement( booleanClass == null ? ( booleanClass = classForName("java.lang.Boolean")) :
				                                               booleanClass);
				if ( !tf_readonly.getText().equals("") ) {

					columnNames.addElement(tf_readonly.getText());

				} else {

					columnNames.addElement(readonly_columnname);

				}

			}

			// Commit everything.

			Class[] types = new Class[columnTypes.size()];
			String[] names = new String[columnNames.size()];

			columnTypes.copyInto(types);
			columnNames.copyInto(names);

			target.setColumnTypesAndNames(types,names);
			// PropertyChangeSupport drops an event only when the old and new values are equal and
			// non-null, so this null/null event with an empty name still reaches every listener.
			support.firePropertyChange("",null,null);

		}

		// Loads a class by name, turning a missing class into a NoClassDefFoundError.

		static Class classForName(String className) {
			try {

				return Class.forName(className);

			} catch (ClassNotFoundException ex) {

				// The checked ClassNotFoundException becomes an unchecked error that keeps only
				// the message.
				throw new NoClassDefFoundError( ex.getMessage() );

			}
		}

	}

}
