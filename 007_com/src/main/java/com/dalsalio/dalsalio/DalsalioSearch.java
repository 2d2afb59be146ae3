package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

public class DalsalioSearch {

   private int lastMatchPos = -1;
   private String lastSearchText = "";
   private int lastSearchMode = 0;
   private boolean lastMatchCase = false;
   private int lastViewIndex = -1;
   private DalsalioComp comp;

   public DalsalioSearch(DalsalioComp comp) {
      this.comp = comp;
   }

   public void Find_Search_Dn(JTextField textField, boolean matchCase) {
      String matchText = textField.getText(); // text to find
      String text = textField.getText(); // search text as entered
      String textHolder = null; // holds portion of the text to check
      int viewIndex = 0; // which text area? 0=main 1=left 2=right
      boolean matchFound = false; // match was found

      int count = 0; // number of wraps to the start of the text
      int textSize = 0; // size (length) of text to search
      if (comp.split_View) { // split view
         if (comp.rightPaneActive) {
            viewIndex = 2;
            textSize = comp.rightDocument.getLength();
            comp.searchPos = comp.rightTextArea.getCaretPosition();
         } else {
            viewIndex = 1;
            textSize = comp.leftDocument.getLength();
            comp.searchPos = comp.leftTextArea.getCaretPosition();
         }
      } else { // single view mode
         textSize = comp.mainDocument.getLength();
         comp.searchPos = comp.mainTextArea.getCaretPosition();
      }

      // reset match position if search term and mode have changed
      if (lastSearchMode != 1 || !text.equals(lastSearchText)
            || lastMatchCase != matchCase || lastViewIndex != viewIndex) {
         lastMatchPos = -1;
      }

      if (!matchCase) {
         matchText = matchText.toUpperCase();
      }

      String msg = null;

      // store status bar size for the immediate repaint
      int bWidth = comp.statusBar.getWidth();
      int bHeight = comp.statusBar.getHeight();

      if (!comp.split_View) { // One window with offset view pane
         int right = comp.lineNumberWidth * 2; // right head + line/pagenum
         int pos = comp.searchPos;
         do // find match for the search string starting at caretpos
         {
            if (pos > textSize) {
               break;
            }
            if (pos > textSize - matchText.length()) {
               // wrap to the start of the text (pos++ below makes it 0)
               pos = -1;
               count++;
               if (count > 1) {
                  break;
               }
            } else {
               // try to read the next characters from the start position
               try {
                  textHolder = comp.mainDocument.getText(pos, matchText.length());
               } catch (Exception e) {
               }

               if (!matchCase) {
                  textHolder = textHolder.toUpperCase();
               }
               // compare the next characters with the search string
               if (textHolder.startsWith(matchText)) {
                  comp.searchPos = pos + matchText.length();
                  matchFound = true;
                  break;
               }
            }
            pos++;
         } while (true);

         if (matchFound) {
            if (pos != lastMatchPos) {
               msg = ReBu.grbGet(lookupKeys[2]);
               if (lastMatchPos == -1)
                  lastMatchPos = pos;
            } else {
               msg = ReBu.grbGet(lookupKeys[0]);
            }
            // display result message in status bar
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text, 
                  Integer.valueOf(pos)}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
            // remove horizontal offset
            comp.horizontalScrollBar.setValue(0);
            // select found text
            comp.mainTextArea.setSelectionStart(pos);
            comp.mainTextArea.setSelectionEnd(pos + matchText.length());
         } else {
            // display not found message
            msg = ReBu.grbGet(lookupKeys[1]);
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
         }
      } else { // split view
         int right = comp.lineNumberWidth; // right head + line/pagenum
         int pos = comp.searchPos;
         do {
            if (pos > textSize) {
               break;
            }
            if (pos > textSize - matchText.length()) {
               // wrap to the start of the text (pos++ below makes it 0)
               pos = -1;
               count++;
               if (count > 1) {
                  break;
               }
            } else {
               // try to read the next characters from the start position
               try {
                  if (comp.rightPaneActive) {
                     textHolder = comp.rightDocument.getText(pos, matchText.length());
                  } else {
                     textHolder = comp.leftDocument.getText(pos, matchText.length());
                  }
               } catch (Exception e) {
               }

               if (!matchCase) {
                  textHolder = textHolder.toUpperCase();
               }
               // compare the next characters with the search string
               if (textHolder.startsWith(matchText)) {
                  comp.searchPos = pos + matchText.length();
                  matchFound = true;
                  break;
               }
            }
            pos++; // repeat in the next position
         } while (true);

         if (matchFound) {
            if (pos != lastMatchPos) {
               msg = ReBu.grbGet(lookupKeys[2]);
               if (lastMatchPos == -1)
                  lastMatchPos = pos;
            } else {
               msg = ReBu.grbGet(lookupKeys[0]);
            }
            // display result message in status bar
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text,
                  Integer.valueOf(pos)}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
            // remove horizontal offset
            comp.horizontalScrollBar.setValue(0);
            // select found text
            // A: select in the right pane
            if (comp.rightPaneActive) {
               comp.rightTextArea.setSelectionStart(pos);
               comp.rightTextArea.setSelectionEnd(pos + matchText.length());
            } // B: select in the left pane
            else {
               comp.leftTextArea.setSelectionStart(pos);
               comp.leftTextArea.setSelectionEnd(pos + matchText.length());
            }
         } else {
            // display not found message
            msg = ReBu.grbGet(lookupKeys[1]);
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
         }
      }

      lastSearchText = text;
      lastSearchMode = 1;
      lastMatchCase = matchCase;
      lastViewIndex = viewIndex;
   }

   public void Find_Search_Up(JTextField textField, boolean matchCase) {
      String matchText = textField.getText(); // text to find
      String text = textField.getText(); // search text as entered
      String textHolder = null; // holds portion of the text to check
      int viewIndex = 0; // which text area? 0=main 1=left 2=right
      boolean matchFound = false; // match was found

      int count = 0; // number of wraps to the end of the text
      int textSize = 0; // size (length) of text to search
      if (comp.split_View) { // split view
         if (comp.rightPaneActive) {
            viewIndex = 2;
            textSize = comp.rightDocument.getLength();
            comp.searchPos = comp.rightTextArea.getCaretPosition() - matchText.length() - 1;
         } else {
            viewIndex = 1;
            textSize = comp.leftDocument.getLength();
            comp.searchPos = comp.leftTextArea.getCaretPosition() - matchText.length() - 1;
         }
      } else { // single view mode
         textSize = comp.mainDocument.getLength();
         comp.searchPos = comp.mainTextArea.getCaretPosition() - matchText.length() - 1;
      }

      // reset match position if search term and mode have changed
      if (lastSearchMode != 2 || !text.equals(lastSearchText)
            || lastMatchCase != matchCase || lastViewIndex != viewIndex) {
         lastMatchPos = -1;
      }

      if (!matchCase) {
         matchText = matchText.toUpperCase();
      }

      String msg = null;

      // store status bar size for the immediate repaint
      int bWidth = comp.statusBar.getWidth();
      int bHeight = comp.statusBar.getHeight();

      if (!comp.split_View) { // One window with offset view pane
         int right = comp.lineNumberWidth * 2; // right head + line/pagenum
         if (comp.searchPos < 0) {
            comp.searchPos = textSize - matchText.length();
         }
         int pos = comp.searchPos;
         do // find match for the search string starting at caretpos
         {
            if (pos < 0) {
               break;
            }
            // try to read the next characters from the start position
            try {
               textHolder = comp.mainDocument.getText(pos, matchText.length());
            } catch (Exception e) {
            }

            if (!matchCase) {
               textHolder = textHolder.toUpperCase();
            }
            // compare the next characters with the search string
            if (textHolder.startsWith(matchText)) {
               comp.searchPos = pos - 1;
               matchFound = true;
               break;
            }
            if (pos == 0) {
               // wrap to the end of the text (--pos below makes it textSize - matchText.length())
               pos = textSize - matchText.length() + 1;
               count++;
               if (count > 1) {
                  break;
               }
            }
            --pos;
         } while (true);

         if (matchFound) {
            if (pos != lastMatchPos) {
               msg = ReBu.grbGet(lookupKeys[2]);
               if (lastMatchPos == -1)
                  lastMatchPos = pos;
            } else {
               msg = ReBu.grbGet(lookupKeys[0]);
            }
            // display result message in status bar
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text,
                  Integer.valueOf(pos)}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
            // remove horizontal offset
            comp.horizontalScrollBar.setValue(0);
            // select found text
            comp.mainTextArea.setSelectionStart(pos);
            comp.mainTextArea.setSelectionEnd(pos + matchText.length());
         } else {
            // display not found message
            msg = ReBu.grbGet(lookupKeys[1]);
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
         }

      } else { // split view
         int right = comp.lineNumberWidth; // right head + line/pagenum
         if (comp.searchPos < 0) {
            comp.searchPos = textSize - matchText.length();
         }
         int pos = comp.searchPos;
         do {
            if (pos < 0) {
               break;
            }

            // try to read the next characters from the start position
            try {
               if (comp.rightPaneActive) {
                  textHolder = comp.rightDocument.getText(pos, matchText.length());
               } else {
                  textHolder = comp.leftDocument.getText(pos, matchText.length());
               }
            } catch (Exception e) {
            }

            if (!matchCase) {
               textHolder = textHolder.toUpperCase();
            }
            // compare the next characters with the search string
            if (textHolder.startsWith(matchText)) {
               comp.searchPos = pos - 1;
               matchFound = true;
               break;
            }
            if (pos == 0) {
               // wrap to the end of the text (--pos below makes it textSize - matchText.length())
               pos = textSize - matchText.length() + 1;
               count++;
               if (count > 1) {
                  break;
               }
            }
            --pos;
         } while (true);

         if (matchFound) {
            if (pos != lastMatchPos) {
               msg = ReBu.grbGet(lookupKeys[2]);
               if (lastMatchPos == -1)
                  lastMatchPos = pos;
            } else {
               msg = ReBu.grbGet(lookupKeys[0]);
            }
            // display result message in status bar
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text,
                  Integer.valueOf(pos)}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
            // remove horizontal offset
            comp.horizontalScrollBar.setValue(0);
            // select found text
            // A: select in the right pane
            if (comp.rightPaneActive) {
               comp.rightTextArea.setSelectionStart(pos);
               comp.rightTextArea.setSelectionEnd(pos + matchText.length());
            } // B: select in the left pane
            else {
               comp.leftTextArea.setSelectionStart(pos);
               comp.leftTextArea.setSelectionEnd(pos + matchText.length());
            }
         } else {
            // display not found message
            msg = ReBu.grbGet(lookupKeys[1]);
            comp.statusBar.setText(MessageFormat.format(msg, new Object[] {text}));
            comp.statusBar.paintImmediately(0, 0, bWidth, bHeight); // paint but no scroll
         }

      }

      lastSearchText = text;
      lastSearchMode = 2;
      lastMatchCase = matchCase;
      lastViewIndex = viewIndex;
   }

   public void Goto_LineNo(String line) {
      String textHolder = null; // holds portion of the text to check
      boolean matchFound = false; // line was found
      String lc = line; // line number text to find

      int textSize = 0; // size (length) of text to search
      if (comp.split_View) {
         textSize = comp.leftDocument.getLength();
      } else {
         textSize = comp.mainDocument.getLength();
      }

      if (!comp.split_View) { // One window with offset view pane
         int right = comp.lineNumberWidth; // max distance of the line number from the line start
         int mark = 0;
         int count2 = 0;
         do {
            if (count2 >= textSize || count2 > textSize - lc.length()) {
               break;
            }
            // try to read the next character(s) from the start position
            try {
               textHolder = comp.mainDocument.getText(count2, lc.length());
            } catch (Exception e) {
            }
            // remember the start of the line, else compare with the line string
            if (textHolder.startsWith("\n")) {
               mark = count2;
            } else if (((count2 - mark) <= right) && (textHolder.startsWith(lc))) {
               matchFound = true;
               break;
            }
            count2++;
         } while (true);

         if (matchFound) {
            // remove horizontal offset
            comp.horizontalScrollBar.setValue(0);

            int lineFound = 0;
            int pagefrom = 3;
            int lineHeight = comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();

            try {
               lineFound = comp.mainTextArea.getLineOfOffset(count2);
            } catch (BadLocationException e) {
            }
            lineFound++; // have to add one because lines start from zero
            if (lineFound <= pagefrom) {
               return;
            }
            int scrollTo = (lineFound - pagefrom) * lineHeight;

            comp.scrollMarginLines = pagefrom;

            SwingUtilities.invokeLater(new SearchScrollTask(this, scrollTo));
         }
      } else { // split view
         int right = comp.lineNumberWidth; // max distance of the line number from the line start
         int mark = 0;
         int count2 = 0;
         do {
            if (count2 >= textSize || count2 > textSize - lc.length()) {
               break;
            }

            try {
               textHolder = comp.leftDocument.getText(count2, lc.length());
            } catch (Exception e) {
            }
            // remember the start of the line, else compare with the line string
            if (textHolder.startsWith("\n")) {
               mark = count2;
            } else if (((count2 - mark) <= right) && (textHolder.startsWith(lc))) {
               matchFound = true;
               break;
            }
            count2++;
         } while (true);

         if (matchFound) {
            // remove horizontal offset
            comp.horizontalScrollBar.setValue(0);

            int lineFound = 0;
            int pagefrom = 3;
            int lineHeight = comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();

            try {
               lineFound = comp.leftTextArea.getLineOfOffset(count2);
            } catch (BadLocationException e) {
            }
            lineFound++; // have to add one because lines start from zero
            if (lineFound <= pagefrom) {
               return;
            }
            int scrollTo = (lineFound - pagefrom) * lineHeight;

            comp.scrollMarginLines = pagefrom;

            SwingUtilities.invokeLater(new SplitLineScrollTask(this, scrollTo));
         }
      }
   }

   // message keys for ReBu.grbGet: 0 = match found again, 1 = not found, 2 = next match found
   private static final String[] lookupKeys = new String[] { 
      decodeKey(""),
      decodeKey(""),
      decodeKey("")
   };

   // encoded keys are XORed with a repeating five-value key
   private static String decodeKey(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 113;
               break;
            case 1:
               key = 81;
               break;
            case 2:
               key = 51;
               break;
            case 3:
               key = 54;
               break;
            default:
               key = 88;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   // Access the DalsalioComp reference from the scroll task classes
   static DalsalioComp getComp(DalsalioSearch search) {
      return search.comp;
   }

}
