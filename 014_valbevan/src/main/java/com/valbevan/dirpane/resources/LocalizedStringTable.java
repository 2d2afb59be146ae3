/*
 * Provides UI strings looked up by dotted key through getString. The static initialiser fills one
 * shared Hashtable either from the directorypane resource bundle for the default locale or, when
 * no such bundle exists, from the built-in English defaults. The two sources are not merged, so
 * with a bundle present only its keys resolve. Lookups of unknown keys return null.
 */
package com.valbevan.dirpane.resources;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedStringTable {

	/**
	 * Flat list of alternating key and value entries, so its length must stay even: loadDefaults
	 * reads two entries per step.
	 */
	private static String defaults[] = {

		"DirectoryPane.defaultNewFolderName", 		"NewFolder",

		"DirectoryPane.newFolderAction", 			"New Folder",
		"DirectoryPane.goUpAction", 				"Go Up",
		"DirectoryPane.goHomeAction", 				"Go Home",
		"DirectoryPane.renameFileAction", 			"Rename File",
		"DirectoryPane.refreshAction", 				"Refresh",
		"DirectoryPane.doubleClickAction",			"Click",
		"DirectoryPane.acceptAllDescription", 		"All Files (*.*)",
		
		"TableDirectoryPane.detailsViewAction", 	"Details",
		"TableDirectoryPane.listViewAction", 		"List",
		
		"DefaultFileView.genericFileDescription", 	"file",
		"DefaultFileView.genericFolderDescription", "Folder",
		"DefaultFileView.floppyDriveDescription",	"Floppy Drive",
		"DefaultFileView.hardDriveDescription",		"Disk Drive",
		"DefaultFileView.computerDescription",		"My computer",
		
		"DefaultTableDirectoryModel.file_columnname", 		"Name",
		"DefaultTableDirectoryModel.length_columnname", 	"Size",
		"DefaultTableDirectoryModel.type_columnname", 		"Type",
		"DefaultTableDirectoryModel.modified_columnname", 	"Modified",
		"DefaultTableDirectoryModel.readonly_columnname", 	"readOnly",
		
		"TableDirectoryPaneUI.Mbytes", 				"MB",
		"TableDirectoryPaneUI.Kbytes", 				"KB",
		
		"WindowsRoot.hostName",						"My Computer",

		"FileChooserDialog.openDialogTitle",		"Open File",
		"FileChooserDialog.saveDialogTitle",		"Save File",
		"FileChooserDialog.proceedOpenButtonText",	"Open",
		"FileChooserDialog.proceedSaveButtonText",	"Save",
		"FileChooserDialog.cancelButtonText",		"Cancel",
		"FileChooserDialog.lookinLabelText",		"Look in :",
		"FileChooserDialog.filenameLabelText",		"File name :",
		"FileChooserDialog.filterLabelText",		"File filter :",
		"FileChooserDialog.goUpTip",				"Go one directory up.",
		"FileChooserDialog.goHomeTip",				"Go to the user's home directory.",
		"FileChooserDialog.newFolderTip",			"Create a new directory.",
		"FileChooserDialog.listViewTip",			"Show only names of files and directories.",
		"FileChooserDialog.detailsViewTip",			"Show all details of files and directories."

	};




	static private Hashtable table = new Hashtable();
	static private ResourceBundle bundle;




	static {

		try {
			// getBundle throws MissingResourceException when no bundle of this base name is found,
			// which sends control to the defaults path below.
			bundle = ResourceBundle.getBundle("com.valbevan.dirpane.resources.directorypane");
			loadResourceBundle();
		}
		catch (MissingResourceException e) {
			loadDefaults();
		}

	}




	/**
	 * Walks the pairs two at a time: at i = 0 it maps "DirectoryPane.defaultNewFolderName" to
	 * "NewFolder" and moves on to i = 2.
	 */
	static private void loadDefaults() {
		int i = 0;
		while(i < defaults.length) {
			String key = defaults[i++];
			String value = defaults[i++];
			table.put(key, value);
		}
	}




	static private void loadResourceBundle()  throws MissingResourceException {

		String key;
		Object value;
		Enumeration iter;
		
		// ResourceBundle.getKeys also yields keys from parent bundles, so a locale-specific bundle
		// brings in its base bundle's entries too.
		for (iter = bundle.getKeys(); iter.hasMoreElements(); ) {
			key = (String)iter.nextElement();
			value = bundle.getObject(key);
			table.put(key, value);
		}

	}



	/**
	 * Values are cast to String, so a non-String bundle entry throws ClassCastException here; a
	 * null key makes Hashtable throw NullPointerException.
	 */
	static public String getString(Object key) {
		return (String)table.get(key);
	}

}
