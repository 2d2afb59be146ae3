/*
 * A text area whose default document is a plain-text GSyntaxDocument, so the syntax-highlighting
 * document model drives the text.
 */
package com.dalsalio.guiffybd;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;

	class GTextArea extends JTextArea
	{
		private String	SYNTAX_STYLE_NONE = "text/plain";

//========================================================
		public GTextArea()
		{
		}

//========================================================
		protected Document createDefaultModel()
		{
			// Copies the insets with left set to zero into the margin, so text starts at the left
			// edge.
			Insets m = getInsets();
			m.left = 0;
			setMargin(m);
			RSyntaxDocument doc = new GSyntaxDocument(SYNTAX_STYLE_NONE);
			return doc;
		}
	}
