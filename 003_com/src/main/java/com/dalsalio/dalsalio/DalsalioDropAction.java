/*
 * Shows the Open or the Save popup below its button, chosen by matching the event's action command
 * against two texts from a small table built when the class loads. Each call builds a new menu
 * from DalsalioOpenPops or DalsalioSavePops with comp.lAction and stores it on comp.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
	* <B>DROP DOWN Action</B> <P>
	* Shows the Open or the Save drop down menu
	* below its button. <P>
*/

public class DalsalioDropAction implements ActionListener {

    /**
     * Shared component holding the two buttons, the action passed to the menus and the stored
     * menus.
     */
    private DalsalioComp comp;

    private static final String[] strings;
    static {
        // encoded texts, decoded below
        String[] encoded = new String[] {
            "", ""
        };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // Same scheme as the other tables: each character is XORed with one of five keys
            // chosen by its index modulo 5.
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 29;
                        break;
                    case 1:
                        key = 52;
                        break;
                    case 2:
                        key = 78;
                        break;
                    case 3:
                        key = 31;
                        break;
                    default:
                        key = 46;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[n] = new String(chars).intern();
        }
    }

    public DalsalioDropAction(DalsalioComp comp) {

        this.comp = comp;

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        int da = ReBu.flag;

        String whut = e.getActionCommand();


        if ((whut.equals(strings[1]))) {

            DalsalioOpenPops dalsalioPopMenu = new DalsalioOpenPops();
            // The menu is rebuilt on every click and replaces the one stored on comp, so the
            // visibility test below looks at the new menu.
            comp.opendropDownMenu = dalsalioPopMenu.createPopupMenu(comp,
            comp.lAction);

            if (!comp.opendropDownMenu.isVisible()) {
                // Using the button height as the y offset places the menu just under the button's
                // lower edge.
                comp.opendropDownMenu.show(comp.openButton, 0,
                comp.openButton.getHeight());
                if (da != 0)
                    comp.opendropDownMenu.setVisible(false);
            } else
                comp.opendropDownMenu.setVisible(false);
            // With ReBu.flag zero, the Save check is skipped after an Open command.
            if (da == 0)
                return;
        }
	/***
	*Same as above for the save menu
	****/

        if ((whut.equals(strings[0]))) {

            DalsalioSavePops dalsalioPopMenu = new DalsalioSavePops();
            comp.savedropDownMenu = dalsalioPopMenu.createPopupMenu(comp, comp.lAction);

            if (!comp.savedropDownMenu.isVisible()) {
                comp.savedropDownMenu.show(comp.saveButton, 0,
                comp.saveButton.getHeight());
                // With ReBu.flag zero, the method returns once the menu is shown; otherwise the
                // menu is hidden again right after being shown.
                if (da == 0)
                    return;
            }
            comp.savedropDownMenu.setVisible(false);
        }

    }
}
