/*
 * JTextArea whose document model is an RSyntaxDocument built from a syntax style name. A static
 * initializer computes that name once for the class, and each instance copies it into its own
 * field.
 */
package com.dalsalio.dalsalio;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;

class SyntaxTextArea extends JTextArea {
    
    private String syntaxStyle = SyntaxTextArea.defaultSyntaxStyle;
    /**
     * Assigned only by the static block below.
     */
    private static final String defaultSyntaxStyle;

    static
    {
      // decode the obfuscated syntax style in place
      char[] chars = "".toCharArray();
      int iterator = 0;
      // The length check keeps the do-while body from indexing chars[0] when the array has no
      // elements.
      if (chars.length > 0) do
      {
          int seed;
          // The key repeats every seven characters: character i uses the seed for i mod 7, XORed
          // with the constant 0x5d, so index 7 uses seed 0x18.
          switch(iterator%0x7)
          {
            case 0x0:
             seed = 0x18;
            break;
            case 0x1:
             seed = 0x5f;
            break;
            case 0x2:
             seed = 0x6b;
            break;
            case 0x3:
             seed = 0x76;
            break;
            case 0x4:
             seed = 0x28;
            break;
            case 0x5:
             seed = 0x16;
            break;
            default:
             seed = 0x55;
          }
          chars[iterator] = (char)(chars[iterator]^(0x5d^seed));
          iterator++;
      }
      while(iterator < chars.length);
      defaultSyntaxStyle = new String(chars).intern();
    }
    
    public SyntaxTextArea() {
        super();
    }
    @Override
    protected Document createDefaultModel()
    {
            // Takes the current insets, sets the left one to zero and applies the result as the
            // margin.
            Insets insets = getInsets();
          insets.left = 0;
            setMargin(insets);
            // A new RSyntaxDocument is built each time Swing asks for a default model, using
            // whatever syntaxStyle holds at that moment.
            return new RSyntaxDocument(syntaxStyle);
    }
}
