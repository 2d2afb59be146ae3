/*
 * Checks that setupUI builds a single checkbox from ENABLE_VS_CHECKBOX and ENABLE_VS_ADDIN, that
 * okToContinue writes the box's state back as "true" or "false", and that repeated setupUI calls
 * do not add components.
 */
package com.zenribex.installers.actions.tt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class TTAddinsInstallerPanelTest {
    @Test
    void checkboxReadsAndWritesVariables() {
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("ENABLE_VS_CHECKBOX", "TRUE");
        vars.put("ENABLE_VS_ADDIN", "true");
        TTAddinsInstallerPanel panel = new TTAddinsInstallerPanel();
        CustomCodePanelProxy proxy = new CustomCodePanelProxy(vars);
        proxy.setupUI(panel);
        // A second setupUI must leave one component, not two.
        proxy.setupUI(panel);
        assertEquals(1, panel.getComponentCount());
        // The checkbox is the first child of the panel's only child JPanel.
        JCheckBox box = (JCheckBox) ((JPanel) panel.getComponent(0)).getComponent(0);
        assertTrue(box.isSelected() && box.isEnabled());
        box.setSelected(false);
        assertTrue(panel.okToContinue());
        assertEquals("false", vars.get("ENABLE_VS_ADDIN"));
        // With ENABLE_VS_CHECKBOX set to "no", the next setupUI must show the box unchecked and
        // disabled; the box is fetched again after it.
        vars.put("ENABLE_VS_CHECKBOX", "no");
        proxy.setupUI(panel);
        box = (JCheckBox) ((JPanel) panel.getComponent(0)).getComponent(0);
        assertFalse(box.isSelected() || box.isEnabled());
    }
}
