package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * Listener of the ShowPanel (show options tab of the TabdOptsDialog). The check boxes and radio
 * buttons enable the options that depend on them, as showShow sets them up. Of the panel's buttons
 * (apply, OK, cancel, in the order it adds them, as StylePanel's) apply and OK store the choices in
 * the panel, where DalsalioSideActs reads them once the dialog is closed; OK and cancel close it.
 */
class ShowPanelListener implements ActionListener {

	private final ShowPanel panel;

	ShowPanelListener(ShowPanel panel, Object tag) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		boolean showAll = ShowPanel.accessEnableCheck(panel).isSelected();
		boolean text = ShowPanel.accessTextRadio(panel).isSelected();
		ShowPanel.accessOnlyRadio(panel).setEnabled(!showAll);
		ShowPanel.accessTextRadio(panel).setEnabled(!showAll);
		ShowPanel.accessOnlyLabel(panel).setEnabled(!showAll);
		ShowPanel.accessContCombo(panel).setEnabled(!showAll);
		ShowPanel.accessContLabel(panel).setEnabled(!showAll);
		ShowPanel.accessOverCheck(panel).setEnabled(!showAll && text);
		ShowPanel.accessOverAtCombo(panel).setEnabled(!showAll && text);
		ShowPanel.accessOverAtLabel(panel).setEnabled(!showAll && text);
		boolean identDiff = ShowPanel.accessIdentDiffCheck(panel).isSelected();
		ShowPanel.accessIndentPctCombo(panel).setEnabled(identDiff);
		ShowPanel.accessIdentStrRadio(panel).setEnabled(identDiff);
		ShowPanel.accessIdentStrLabel(panel).setEnabled(identDiff);
		ShowPanel.accessIdentChrRadio(panel).setEnabled(identDiff);
		ShowPanel.accessAmbiguousSimCheck(panel).setEnabled(identDiff);
		if (identDiff && !ShowPanel.accessIdentStrRadio(panel).isSelected()
				&& !ShowPanel.accessIdentChrRadio(panel).isSelected())
			ShowPanel.accessIdentChrRadio(panel).setSelected(true);
		if (!(source instanceof JButton)) return;
		// The buttons in the order the panel adds them (as StylePanel's): apply, OK, cancel.
		int index = Arrays.asList(((Component) source).getParent().getComponents()).indexOf(source);
		if (index <= 1) {
			ShowPanel.accessSetTabs(panel, itemOf(ShowPanel.accessTabsCombo(panel), panel.getTabs()));
			ShowPanel.accessSetCont(panel, itemOf(ShowPanel.accessContCombo(panel), panel.getCont()));
			ShowPanel.accessSetOnly(panel, !showAll && ShowPanel.accessOnlyRadio(panel).isSelected());
			ShowPanel.accessSetText(panel, !showAll && text);
			ShowPanel.accessSetOver(panel, ShowPanel.accessOverCheck(panel).isSelected());
			ShowPanel.accessSetOverAt(panel, itemOf(ShowPanel.accessOverAtCombo(panel), panel.getOverAt()));
			ShowPanel.accessSetIdentDiff(panel, identDiff);
			ShowPanel.accessSetIndentPct(panel, itemOf(ShowPanel.accessIndentPctCombo(panel), panel.getIpct()));
			ShowPanel.accessSetIdentStr(panel, identDiff && ShowPanel.accessIdentStrRadio(panel).isSelected());
			ShowPanel.accessSetIdentChr(panel, identDiff && ShowPanel.accessIdentChrRadio(panel).isSelected());
			ShowPanel.accessSetAmbiguousSim(panel, identDiff && ShowPanel.accessAmbiguousSimCheck(panel).isSelected());
			ShowPanel.accessSetLino(panel, ShowPanel.accessLinoCheck(panel).isSelected());
			ShowPanel.accessSetSyntax(panel, ShowPanel.accessSyntaxCheck(panel).isSelected());
		}
		if (index >= 1) ShowPanel.accessDialog(panel).takedown();
	}

	/**
	 * The number a combo box shows (its items are the numbers as text, as showShow looks them up);
	 * the value kept so far when the item holds no number.
	 */
	private static int itemOf(JComboBox combo, int kept) {
		try {
			return Integer.parseInt(String.valueOf(combo.getSelectedItem()).trim());
		} catch (NumberFormatException e) {
			return kept;
		}
	}
}
