package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPanelListener
               implements ActionListener
{
    final ColorPanel panel;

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


    public void actionPerformed (final ActionEvent e)
    {
        final String cmd = e.getActionCommand();

        if (cmd.equals (actionCommands [1]) 
              || cmd.equals (actionCommands [0]))
        {
           if (cmd.equals (actionCommands [1]))
              ColorPanel.setOkHit (panel, true);

            if (cmd.equals (actionCommands [0]))
               ColorPanel.setApplyHit (panel, true);

            ColorPanel.storeMatchColor (panel, ColorPanel.getMatchSampleField (panel).getForeground());
            ColorPanel.storeMatchBackgroundColor (panel, ColorPanel.getMatchSampleField (panel).getBackground());

            ColorPanel.storeInsertColor (panel, ColorPanel.getInsertSampleField (panel).getForeground());
            ColorPanel.storeInsertBackgroundColor (panel, ColorPanel.getInsertSampleField (panel).getBackground());

            ColorPanel.storeDeleteColor (panel, ColorPanel.getDeleteSampleField (panel).getForeground());
            ColorPanel.storeDeleteBackgroundColor (panel, ColorPanel.getDeleteSampleField (panel).getBackground());

            ColorPanel.storeChangeBackgroundColor (panel, ColorPanel.getDeleteBgSampleField (panel).getBackground());

            ColorPanel.storeSelectColor (panel, ColorPanel.getSelectSampleField (panel).getForeground());
            ColorPanel.storeSelectBackgroundColor (panel, ColorPanel.getSelectSampleField (panel).getBackground());

            ColorPanel.storeLinumColor (panel, ColorPanel.getLinumTopField (panel).getForeground());
            ColorPanel.storeLinumBackgroundColor (panel, ColorPanel.getLinumTopField (panel).getBackground());

            ColorPanel.storeFillrColor (panel, ColorPanel.getFillrSampleField (panel).getForeground());
            ColorPanel.storeFillrBackgroundColor (panel, ColorPanel.getFillrSampleField (panel).getBackground());
        }

        if (cmd.equals (actionCommands [0]))
           {
            ColorPanel.getDalsalioComp (panel).dalsalioMatchColor = ColorPanel.getMatchColor (panel);
            ColorPanel.getDalsalioComp (panel).dalsalioMatchBackg = ColorPanel.getMatchBackgroundColor (panel);

            ColorPanel.getDalsalioComp (panel).dalsalioInserColor = ColorPanel.getInsertColor (panel);
            ColorPanel.getDalsalioComp (panel).dalsalioInserBackg = ColorPanel.getInsertBackgroundColor (panel);
  
            ColorPanel.getDalsalioComp (panel).dalsalioDeletColor = ColorPanel.getDeleteColor (panel);
            ColorPanel.getDalsalioComp (panel).dalsalioDeletBackg = ColorPanel.getDeleteBackgroundColor (panel);
  
            ColorPanel.getDalsalioComp (panel).dalsalioChangBackg = ColorPanel.getChangeBackgroundColor (panel);
  
            ColorPanel.getDalsalioComp (panel).dalsalioSelecColor = ColorPanel.getSelectColor (panel);
            ColorPanel.getDalsalioComp (panel).dalsalioSelecBackg = ColorPanel.getSelectBackgroundColor (panel);
  
            ColorPanel.getDalsalioComp (panel).dalsalioLinumColor = ColorPanel.getLinumColor (panel);
            ColorPanel.getDalsalioComp (panel).dalsalioLinumBackg = ColorPanel.getLinumBackgroundColor (panel);
 
            ColorPanel.getDalsalioComp (panel).dalsalioFillrColor = ColorPanel.getFillrColor (panel);
            ColorPanel.getDalsalioComp (panel).dalsalioFillrBackg = ColorPanel.getFillrBackgroundColor (panel);
        }

        if (cmd.equals (actionCommands [1]) 
              || cmd.equals (actionCommands [2]))
             ColorPanel.getStyleDialog (panel).takedown(); 
    }


    ColorPanelListener (final ColorPanel colorPanel,
                        final ColorPanelAccessTag tag)
    {
        this (colorPanel);
    }


    /* Strings are stored XOR-encoded with a cycle of five keys. */
    private static String decode (final String text)
    {
        char []chars = text.toCharArray();
        int i = 0;
        do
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
