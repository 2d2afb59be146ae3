/*
 * Tokenizes each line from tokenBOL characters past its start, so the leading characters get no
 * tokens. It falls back to the base tokenizing when tokenBOL is zero or negative, or when the line
 * has no text after them.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;

import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;
import org.fife.ui.rsyntaxtextarea.Token;
import org.fife.ui.rsyntaxtextarea.TokenMaker;
import org.fife.ui.rsyntaxtextarea.TokenMakerFactory;
import org.fife.ui.rsyntaxtextarea.TokenTypes;

/**
 * Document of the hub's text panes. Their lines begin with tokenBOL characters of line numbers
 * and marks, so a line's syntax tokens start after them; the syntax style is chosen with
 * setSyntaxStyle.
 */
public class GSyntaxDocument extends RSyntaxDocument {

    /**
     * Zero leaves tokenizing to RSyntaxDocument; set with setTokenBOL before lines are painted.
     */
    private int        tokenBOL = 0;
    private TokenMaker bolMaker = null;
    private String     bolStyle = null;

    public GSyntaxDocument(String syntaxStyle) {
        super(syntaxStyle);
    }

    public void setTokenBOL(int bol) {
        tokenBOL = bol;
    }

    public Token getTokenListForLine(int line) {
        Element elem = getDefaultRootElement().getElement(line);
        int start = elem.getStartOffset() + tokenBOL;
        // End stops before the line's newline: a line at offsets 0..11 with tokenBOL 5 scans
        // offsets 5..10.
        int end = elem.getEndOffset() - 1;
        if (tokenBOL <= 0 || start >= end) {
            return super.getTokenListForLine(line);
        }
        Segment seg = new Segment();
        try {
            getText(start, end - start, seg);
        } catch (BadLocationException e) {
            return super.getTokenListForLine(line);
        }
        // The token maker is cached and replaced only when the syntax style changes.
        if (bolMaker == null || !getSyntaxStyle().equals(bolStyle)) {
            bolStyle = getSyntaxStyle();
            bolMaker = TokenMakerFactory.getDefaultInstance().getTokenMaker(bolStyle);
        }
        int prev = (line == 0) ? TokenTypes.NULL : getLastTokenTypeOnLine(line - 1);
        return bolMaker.getTokenList(seg, prev, start);
    }
}
