/*
 * Responds to the buttons of a color-choice panel. On actionCommands[0] or [1] it records which
 * one was hit and copies the foreground and background of each sample component into the panel's
 * stored colors. On [0] it then pushes those stored colors into the component returned by
 * dalsalioCompOf, and on [1] or [2] it hides the panel's dialog. So [0] applies the colors and
 * keeps the dialog open, [1] stores them and closes without pushing, and [2] only closes.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPanelListener
               implements ActionListener
{
    final ColorPanel panel;

    /**
     * Command strings compared by index: 0 stores and applies, 1 stores and closes, 2 only closes.
     * The order of the entries must stay in step with actionPerformed.
     */
    private static final String []actionCommands =
      { 
        decode ("")   // 0 //
      , decode ("")   // 1 //
      , decode ("")   // 2 //
      };

    private ColorPanelListener (final ColorPanel colorPanel)
    {
        this.panel = colorPanel;
    }


    /**
     * The three tests are separate ifs rather than an else-if chain, so [0] runs both the copy
     * block and the push block. The copy must come first because the push reads the values it has
     * just stored. A command that matches none of the entries does nothing.
     */
    public void actionPerformed (final ActionEvent e)
    {
        final String cmd = e.getActionCommand();

        if (cmd.equals (actionCommands [1]) 
              || cmd.equals (actionCommands [0]))
        {
           if (cmd.equals (actionCommands [1]))
              ColorPanel.setOkHitOf (panel, true);

            if (cmd.equals (actionCommands [0]))
               ColorPanel.setApplyHitOf (panel, true);

            ColorPanel.setMatchColorOf (panel, ColorPanel.matchSampleOf (panel).getForeground());
            ColorPanel.setMatchBackgroundColorOf (panel, ColorPanel.matchSampleOf (panel).getBackground());

            ColorPanel.setInsertColorOf (panel, ColorPanel.insertSampleOf (panel).getForeground());
            ColorPanel.setInsertBackgroundColorOf (panel, ColorPanel.insertSampleOf (panel).getBackground());

            ColorPanel.setDeleteColorOf (panel, ColorPanel.deleteSampleOf (panel).getForeground());
            ColorPanel.setDeleteBackgroundColorOf (panel, ColorPanel.deleteSampleOf (panel).getBackground());

            // The change background has no foreground of its own; it is taken from the background
            // of the deleteBackgroundSample component.
            ColorPanel.setChangeBackgroundColorOf (panel, ColorPanel.deleteBackgroundSampleOf (panel).getBackground());

            ColorPanel.setSelectColorOf (panel, ColorPanel.selectSampleOf (panel).getForeground());
            ColorPanel.setSelectBackgroundColorOf (panel, ColorPanel.selectSampleOf (panel).getBackground());

            ColorPanel.setLinumColorOf (panel, ColorPanel.linumSampleOf (panel).getForeground());
            ColorPanel.setLinumBackgroundColorOf (panel, ColorPanel.linumSampleOf (panel).getBackground());

            ColorPanel.setFillrColorOf (panel, ColorPanel.fillrSampleOf (panel).getForeground());
            ColorPanel.setFillrBackgroundColorOf (panel, ColorPanel.fillrSampleOf (panel).getBackground());
        }

        if (cmd.equals (actionCommands [0]))
           {
            ColorPanel.dalsalioCompOf (panel).dalsalioMatchColor = ColorPanel.matchColorOf (panel);
            ColorPanel.dalsalioCompOf (panel).dalsalioMatchBackg = ColorPanel.matchBackgroundColorOf (panel);

            ColorPanel.dalsalioCompOf (panel).dalsalioInserColor = ColorPanel.insertColorOf (panel);
            ColorPanel.dalsalioCompOf (panel).dalsalioInserBackg = ColorPanel.insertBackgroundColorOf (panel);
  
            ColorPanel.dalsalioCompOf (panel).dalsalioDeletColor = ColorPanel.deleteColorOf (panel);
            ColorPanel.dalsalioCompOf (panel).dalsalioDeletBackg = ColorPanel.deleteBackgroundColorOf (panel);
  
            ColorPanel.dalsalioCompOf (panel).dalsalioChangBackg = ColorPanel.changeBackgroundColorOf (panel);
  
            ColorPanel.dalsalioCompOf (panel).dalsalioSelecColor = ColorPanel.selectColorOf (panel);
            ColorPanel.dalsalioCompOf (panel).dalsalioSelecBackg = ColorPanel.selectBackgroundColorOf (panel);
  
            ColorPanel.dalsalioCompOf (panel).dalsalioLinumColor = ColorPanel.linumColorOf (panel);
            ColorPanel.dalsalioCompOf (panel).dalsalioLinumBackg = ColorPanel.linumBackgroundColorOf (panel);
 
            ColorPanel.dalsalioCompOf (panel).dalsalioFillrColor = ColorPanel.fillrColorOf (panel);
            ColorPanel.dalsalioCompOf (panel).dalsalioFillrBackg = ColorPanel.fillrBackgroundColorOf (panel);
        }

        if (cmd.equals (actionCommands [1]) 
              || cmd.equals (actionCommands [2]))
             ColorPanel.dialogOf (panel).setVisible(false); 
    }


    /**
     * Package-visible constructor. The tag is not stored, and the panel is set through the private
     * constructor.
     */
    ColorPanelListener (final ColorPanel colorPanel,
                        final Object tag)
    {
        this (colorPanel);
    }


    /* Strings are stored XOR-encoded with a cycle of five keys. */
    private static String decode (final String text)
    {
        char []chars = text.toCharArray();
        int i = 0;
        // The length check keeps the do-while from touching an empty array. For a 7-character
        // input, positions 0 to 4 take the five keys in turn and positions 5 and 6 start the cycle
        // again.
        if (chars.length > 0) do
        {
            int key;
            switch (i % 5)
            {
              case 0:  key = 55; break;
              case 1:  key = 75; break;
              case 2:  key = 4;  break;
              case 3:  key = 50; break;
              default: key = 55; break;
            }
            chars [i] = (char) (chars [i] ^ key);
            i++;
        }
        while (i < chars.length);

        return new String (chars).intern();
    }
}
