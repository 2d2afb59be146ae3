/*
 * Hooks the desktop About, Quit and Preferences events to no-argument methods that are called by
 * reflection on a target; a null target passes a null handler, which restores the default.
 */
package com.dalsalio.guiffyid;

import java.awt.Desktop;
import java.lang.reflect.Method;

// Hands the application menu's About, Quit and Preferences to the given methods (java.awt.Desktop).
public class OSXAdapter {

    public static void setAboutHandler(Object target, Method handler) {
        Desktop.getDesktop().setAboutHandler(target == null ? null : e -> invoke(target, handler));
    }

    public static void setQuitHandler(Object target, Method handler) {
        Desktop.getDesktop().setQuitHandler(target == null ? null : (e, response) -> {
            invoke(target, handler);
            // Quit is cancelled after every handler call, so ending the program is left to the
            // handler.
            response.cancelQuit();
        });
    }

    public static void setPreferencesHandler(Object target, Method handler) {
        Desktop.getDesktop().setPreferencesHandler(target == null ? null : e -> invoke(target, handler));
    }

    private static void invoke(Object target, Method handler) {
        try {
            // Allows a private method; any failure is printed, not thrown.
            handler.setAccessible(true);
            handler.invoke(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
