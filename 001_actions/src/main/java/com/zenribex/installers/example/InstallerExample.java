/*
 * Runs each listed custom action outside the installer against one shared variable map, then, if a
 * display exists, shows the add-ins panel in a frame. Command-line name=value arguments seed the
 * map, and each action's install and uninstall get proxies built on that same map, so a later
 * action sees the variables an earlier one set. After every action, and after the panel accepts
 * Next, the entries that differ from a snapshot taken just before are printed in name order.
 */
package com.zenribex.installers.example;

import com.zenribex.installers.actions.tt.TTAddinsInstallerPanel;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does the installer's part: sets installer variables from name=value arguments, runs each
 * action's install and uninstall, prints the variables each one set, then shows the panel and
 * prints what it wrote when Next is pressed.
 */
public class InstallerExample {
    // The installer names custom code by class name; two of the actions are in the default package.
    static final String[] ACTIONS = { "SPLicSvrConf", "SpCompareVersionString",
        "com.zenribex.installers.actions.scm.SpImportantInformation",
        "com.zenribex.installers.actions.tt.TTImportantInformation" };

    public static void main(String[] args) throws Exception {
        Map<String, Object> vars = new HashMap<String, Object>();
        for (String arg : args) {
            // The limit of 2 keeps any further '=' in the value: "A=b=c" sets A to "b=c", and an
            // argument with no '=' sets its name to "".
            String[] nv = arg.split("=", 2);
            vars.put(nv[0], nv.length > 1 ? nv[1] : "");
        }
        for (String name : ACTIONS) {
            // Each name must load as a class with a no-argument constructor that implements
            // CustomCodeAction; otherwise the exception ends main and skips the remaining actions.
            CustomCodeAction action = (CustomCodeAction) Class.forName(name).getDeclaredConstructor().newInstance();
            // The copy is taken before install, so the printout covers what install and uninstall
            // did together.
            Map<String, Object> before = new HashMap<String, Object>(vars);
            System.out.println("== " + name + ": " + action.getInstallStatusMessage());
            action.install(new InstallerProxy(vars));
            action.uninstall(new UninstallerProxy(vars));
            printChanges(name, before, vars);
        }
        // Building a JFrame with no display throws HeadlessException, so the panel step is skipped
        // there.
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println("No display: panel not shown");
            return;
        }
        // The Swing components are built on the event thread; main returns, and the open frame
        // keeps the program running.
        SwingUtilities.invokeLater(() -> showPanel(vars));
    }

    static void showPanel(Map<String, Object> vars) {
        TTAddinsInstallerPanel panel = new TTAddinsInstallerPanel();
        new CustomCodePanelProxy(vars).setupUI(panel);
        JFrame frame = new JFrame(panel.getTitle());
        JButton next = new JButton("Next");
        next.addActionListener(e -> {
            // The snapshot is taken on every click, so a Next that okToContinue rejects prints
            // nothing and leaves the frame open.
            Map<String, Object> before = new HashMap<String, Object>(vars);
            if (panel.okToContinue()) {
                printChanges("TTAddinsInstallerPanel", before, vars);
                frame.dispose();
            }
        });
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(panel, BorderLayout.CENTER);
        frame.add(next, BorderLayout.SOUTH);
        frame.setSize(420, 220);
        frame.setVisible(true);
        panel.panelIsDisplayed();
    }

    /**
     * Only the keys of after are walked, so removed variables are never reported; the TreeMap
     * gives name order, and a value set again to an equal value is not listed.
     */
    static void printChanges(String name, Map<String, Object> before, Map<String, Object> after) {
        System.out.println("-- variables set by " + name + ":");
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(after).entrySet()) {
            if (!Objects.equals(before.get(e.getKey()), e.getValue())) {
                System.out.println("  " + e.getKey() + "=" + e.getValue());
            }
        }
    }
}
