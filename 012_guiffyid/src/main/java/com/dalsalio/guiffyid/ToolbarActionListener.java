/*
 * Routes the window's menu items and tool bar buttons to DalsalioID actions by comparing the event
 * source by identity with the component fields; a source that matches none does nothing.
 */
package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// The menu items and tool bar buttons of the window, each to its action.
class ToolbarActionListener implements ActionListener {

    private final DalsalioID id;

    ToolbarActionListener(DalsalioID id) {
        this.id = id;
    }

    public void actionPerformed(ActionEvent e) {
        Object s = e.getSource();
        // Open and Save each have a menu item and a button that run the same action; Open is
        // always called with true.
        if (s == id.openMenuItem || s == id.openButton) {
            id.Open1_Action(true);
        } else if (s == id.saveMenuItem || s == id.saveButton) {
            id.file_Save_Action();
        } else if (s == id.compareMenuItem) {
            // Compare is reached only from its menu item in this chain.
            id.Compare_Action_From_Menu();
        } else if (s == id.zoomInButton) {
            id.zoomin_Action();
        } else if (s == id.zoomOutButton) {
            id.zoomout_Action();
        } else if (s == id.actualSizeButton) {
            id.actual_Action();
        } else if (s == id.bestFitButton) {
            // best_Action gets true from the button.
            id.best_Action(true);
        } else if (s == id.infoButton) {
            id.Info_Action();
        } else if (s == id.exitMenuItem || s == id.closeMenuItem) {
            // Exit and Close both go through exitApplication.
            id.exitApplication();
        } else if (s == id.contentsItem) {
            id.Content_Action();
        } else if (s == id.indexItem) {
            id.Index_Action();
        } else if (s == id.searchItem) {
            id.Search_Action();
        } else if (s == id.homePageItem || s == id.updatesItem) {
            // The home page and updates items open the same page.
            id.openHomePage();
        } else if (s == id.feedbackItem) {
            id.openFeedbackPage();
        } else if (s == id.aboutMenuItem) {
            id.About_Action();
        }
    }
}
