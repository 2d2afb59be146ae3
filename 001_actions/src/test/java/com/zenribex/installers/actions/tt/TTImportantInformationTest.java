/*
 * Checks when TTImportantInformation writes HTML to IMPORTANT_INFO and when it leaves it unset. It
 * covers the license server upgrade note, exit codes that count as success, and the notes that the
 * Visual Studio 2017 and Outlook add-in flags bring in.
 */
package com.zenribex.installers.actions.tt;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class TTImportantInformationTest {
    static String info(String... nameValues) throws Exception {
        Map<String, Object> vars = new HashMap<String, Object>();
        // Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2) vars.put(nameValues[i], nameValues[i + 1]);
        new TTImportantInformation().install(new InstallerProxy(vars));
        return (String) vars.get("IMPORTANT_INFO");
    }

    @Test
    void licenseServerUpgradeWhenServerChosen() throws Exception {
        // INSTALL_64BIT as "true" is expected to turn on the upgrade note.
        assertTrue(info("INSTALL_64BIT", "true", "CHOSEN_INSTALL_FEATURE_LIST", "LSServer",
            "PREV_LS_DIR", "/opt/ls32").contains("64-Bit License Server Upgrade"));
        // With only LSAdmin chosen there is no note, even with the 64-bit flag set.
        assertNull(info("INSTALL_64BIT", "1", "CHOSEN_INSTALL_FEATURE_LIST", "LSAdmin", "PREV_LS_DIR", "/opt/ls32"));
    }

    @Test
    void exitCodeAndFlagRules() throws Exception {
        // 1638 for the MSVC run, 3010 for .NET 3.5 and 1001 for VS15 all count as success; with
        // INSTALL_OUTLOOK_ADDIN as "TRUE" nothing is written.
        assertNull(info("MSVC_15_32_EXIT_CODE", "1638", "DOTNET35SETUP_EXITCODE", "3010",
            "VS15_EXISTS", "1", "VS15_EXIT_CODE", "1001", "INSTALL_OUTLOOK_ADDIN", "TRUE"));
        // Here 1638 from the .NET 4.5 setup does count as a failure, VS15 code 7 gives the Visual
        // Studio 2017 note, and the add-in flag "1" gives the missing .NET 4 note.
        String html = info("PROD_NAME", "TT", "DOTNET45SETUP_EXITCODE", "1638", "VS15_EXISTS", "true",
            "VS15_EXIT_CODE", "7", "INSTALL_OUTLOOK_ADDIN", "1");
        assertTrue(html.contains(".NET 4.0 Framework did not install") && html.contains("Visual Studio 2017"));
        assertTrue(html.contains(".NET Framework 4 not detected"));
    }
}
