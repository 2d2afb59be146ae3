/*
 * Text area whose default document model is an RSyntaxDocument built from the stored syntax style.
 */
package com.dalsalio.dalsalio;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;

class SyntaxTextArea extends JTextArea {

	private static final String defaultSyntaxStyle = "".intern();

	/**
	 * Style name handed to each document this area creates.
	 */
	private String syntaxStyle = defaultSyntaxStyle;

	public SyntaxTextArea() {
		super();
	}

	/**
	 * Called by Swing when the area needs its default document model.
	 */
	@Override
	protected Document createDefaultModel() {
		return new RSyntaxDocument(syntaxStyle);
	}

}
