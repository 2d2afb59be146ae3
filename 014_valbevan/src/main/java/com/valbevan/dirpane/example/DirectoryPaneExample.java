/*
 * Opens a window with a table pane and a tree pane side by side on the same folder, each with a
 * toolbar above and a file-name field below.
 */
package com.valbevan.dirpane.example;

import com.valbevan.dirpane.DirectoryPane;
import com.valbevan.dirpane.TableDirectoryPane;
import com.valbevan.dirpane.TreeDirectoryPane;
import com.valbevan.dirpane.comp.GoUpButton;
import com.valbevan.dirpane.comp.ListViewButton;
import com.valbevan.dirpane.comp.NewFolderButton;
import com.valbevan.dirpane.comp.PatternSearchField;
import com.valbevan.dirpane.comp.TableFilenameField;
import com.valbevan.dirpane.comp.TreeFilenameField;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Shows the folder named on the command line in a table pane and a tree pane,
 * each with its buttons, pattern field and file-name field.
 */
public class DirectoryPaneExample {

  public static void main(final String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Without an argument the working directory is used; the absolute path gives the frame a
        // full title.
        File dir = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
        TableDirectoryPane table = new TableDirectoryPane(dir);
        TreeDirectoryPane tree = new TreeDirectoryPane(dir);
        JToolBar tableBar = bar(table);
        // The list-view button is inserted at index 2, after the go-up and new-folder buttons and
        // before the pattern field that bar adds.
        tableBar.add(new ListViewButton(table), 2);
        JFrame frame = new JFrame(dir.getPath());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
            panel(table, tableBar, new TableFilenameField(table)),
            panel(tree, bar(tree), new TreeFilenameField(tree))));
        frame.setSize(900, 500);
        frame.setVisible(true);
      }
    });
  }

  /**
   * Builds the go-up, new-folder and pattern-field toolbar shared by both panes.
   */
  static JToolBar bar(DirectoryPane pane) {
    JToolBar bar = new JToolBar();
    bar.add(new GoUpButton(pane));
    bar.add(new NewFolderButton(pane));
    bar.add(new PatternSearchField(pane));
    return bar;
  }

  static JPanel panel(DirectoryPane pane, JToolBar bar, JTextField nameField) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(bar, BorderLayout.NORTH);
    panel.add(pane, BorderLayout.CENTER);
    panel.add(nameField, BorderLayout.SOUTH);
    return panel;
  }

}
