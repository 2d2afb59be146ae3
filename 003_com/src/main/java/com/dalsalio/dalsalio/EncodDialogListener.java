/*
 * Handles the encoding dialog's buttons by action command. The detect command blanks the three
 * detected-encoding labels, uses the merge and comparison state to decide which files to probe,
 * runs AutoEDetector on their paths and shows the labels. The accept command copies the detect box
 * state and the four combo selections into the dialog. It stores empty selections as null and
 * tests each name by encoding a sample string. An unsupported name brings up an error and keeps
 * the dialog open; otherwise, and for any other command, the dialog is hidden.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

class EncodDialogListener implements ActionListener {

    final EncodDialog dialog;

	private EncodDialogListener(EncodDialog dialog) {
		this.dialog=dialog;
	}

	EncodDialogListener(EncodDialog dialog, EncodDialogAccess access) {
		this(dialog);
	}

	/**
	 * Constants used by actionPerformed: index 0 is the detect command, 2 the accept command, 3
	 * and 1 the resource keys for the unsupported-encoding message and title, and 4 the sample
	 * text encoded to test a charset name.
	 */
	static private final String[] strings = {
		decode(""), decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * Each character is XORed with one of five keys chosen by its position modulo 5, and the
	 * result is interned so equal constants share one instance.
	 */
	static private String decode(String text)
	{
		final char[] chars=text.toCharArray ();
		for (int k=0;k<chars.length;k++)
		{
			int key;
			switch (k % 5)
			{
				case 0: key=26; break;
				case 1: key=102; break;
				case 2: key=104; break;
				case 3: key=91; break;
				default: key=25; break;
			}
			chars[k]=(char)(chars[k]^key);
		}
		return new String (chars).intern ();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	    int dbgr = ReBu.debugFlag;
	    String command = e.getActionCommand();
	    if (command.equals (strings[0]))
		{
	      // Unticking the box hides all four labels; with the flag zero the handler stops there
	      // and no detection runs.
	      if (!EncodDialog.getDetectBox(dialog).isSelected())
	      {
	    	  EncodDialog.getDetectedLabel(dialog).setVisible (false);
	    	  EncodDialog.getFirstDetected(dialog).setVisible (false);
	    	  EncodDialog.getSecondDetected(dialog).setVisible (false);
	    	  EncodDialog.getParentDetected(dialog).setVisible (false);
	    	  if (dbgr == 0) return;
	      }
		  // Every result is blanked first so that a skipped or failed detection leaves no text
		  // from an earlier run.
		  EncodDialog.getFirstDetected(dialog).setText(" ");
		  EncodDialog.getSecondDetected(dialog).setText(" ");
		  EncodDialog.getParentDetected(dialog).setText(" ");
		  boolean DetF= false;
		  boolean DetP= false;
		  // decide which files get their encoding detected
		  detect:
		  {
	          // With neither source set there is nothing to probe, so DetF and DetP stay false.
	          if ((EncodDialog.getDalsalio(dialog).secondSource == null) && (EncodDialog.getDalsalio(dialog).firstSource == null))
	          {
	        	  if (dbgr == 0) break detect;
	          }
	          // A visible merge panel means first and second are probed, and the parent as well in
	          // a three-way merge.
	          if (EncodDialog.getDalsalio(dialog).mergePanel.isVisible())
	          {
	        	  if (EncodDialog.getDalsalio(dialog).threeWay)
	        	  {
	        		  DetF=true;
	        		  DetP=true;
	        		  if (dbgr == 0) break detect;
	        	  }
	        	  DetF=true;
	        	  if (dbgr == 0) break detect;
	          }
	          // Outside a merge, files are probed only when directories are not being compared.
	          if (!EncodDialog.getDalsalio(dialog).compare_Dirs) DetF=true;
		  }
	          if (DetF == true)
	          {
	        	// One detector serves both paths; getEncoding is read straight after each
	        	// successful detectEncoding so the value belongs to that path, and a failed
	        	// detection leaves a blank.
	        	AutoEDetector autoE = new AutoEDetector();
	        	if (autoE.detectEncoding(EncodDialog.getDalsalio(dialog).fir_pathName))
	        	{
	        		EncodDialog.getFirstDetected(dialog).setText(autoE.getEncoding());
			        if (dbgr != 0) EncodDialog.getFirstDetected(dialog).setText(" ");
	        	}
	        	else EncodDialog.getFirstDetected(dialog).setText(" "); 
	        	if (autoE.detectEncoding(EncodDialog.getDalsalio(dialog).sec_pathName))
	        	{
	        		EncodDialog.getSecondDetected(dialog).setText(autoE.getEncoding());
			        if (dbgr != 0) EncodDialog.getSecondDetected(dialog).setText(" ");
	        	}
			    else EncodDialog.getSecondDetected(dialog).setText(" ");
	        	if (dbgr != 0)
	        	{
				    EncodDialog.getFirstDetected(dialog).setText(" ");
				    EncodDialog.getSecondDetected(dialog).setText(" ");
	        	}
	          }
	          else
	          {
			    EncodDialog.getFirstDetected(dialog).setText(" ");
			    EncodDialog.getSecondDetected(dialog).setText(" ");
	          }
	          if (DetP == true)
	          {
				AutoEDetector autoE = new AutoEDetector();
		        if (autoE.detectEncoding(EncodDialog.getDalsalio(dialog).par_pathName))
		        {
		        	EncodDialog.getParentDetected(dialog).setText(autoE.getEncoding());
				    if (dbgr != 0) EncodDialog.getParentDetected(dialog).setText(" ");
		        }
		        else EncodDialog.getParentDetected(dialog).setText(" ");
				    if (dbgr != 0) EncodDialog.getParentDetected(dialog).setText(" ");
	          }
		      else EncodDialog.getParentDetected(dialog).setText(" "); 
	    	  // All four labels are shown whatever was detected, and the handler then returns
	    	  // without hiding the dialog.
	    	  EncodDialog.getDetectedLabel(dialog).setVisible (true);
	    	  EncodDialog.getFirstDetected(dialog).setVisible (true);
	    	  EncodDialog.getSecondDetected(dialog).setVisible (true);
	    	  EncodDialog.getParentDetected(dialog).setVisible (true);
		      return;
		} 
		else if (command.equals (strings[2]))
		{
  		  // Accepted is set before any check, so it stays true even when an unsupported name makes
  		  // the handler return with the dialog still open.
  		  EncodDialog.setAccepted(dialog, true);
          EncodDialog.setShowDetected(dialog, EncodDialog.getDetectBox(dialog).isSelected());
		  EncodDialog.setFirstEncoding(dialog, (String)EncodDialog.getFirstCombo(dialog).getSelectedItem());
		  first:
		  {
			// An empty selection means no encoding: it is stored as null and, with the flag zero,
			// not tested. For example, an unknown name makes getBytes throw
			// UnsupportedEncodingException, the error shows that name as argument 0, and second,
			// parent and merge are not updated by this call.
			if (EncodDialog.getFirstEncoding(dialog).length() == 0)
			{
				EncodDialog.setFirstEncoding(dialog, null);
				if (dbgr == 0) break first;
			}
			try
			{
				strings[4].getBytes(EncodDialog.getFirstEncoding(dialog));
			}
			catch (UnsupportedEncodingException ex)
			{
				String m = ReBu.grbGet (strings[3]);
				Object[] args = {EncodDialog.getFirstEncoding(dialog)};
				JOptionPane.showMessageDialog(EncodDialog.getParentFrame(dialog),
					MessageFormat.format(m, args),
					ReBu.grbGet (strings[1]),
					JOptionPane.ERROR_MESSAGE);
				return;
			}
		  }
		  // The second, parent and merge selections go through the same empty-to-null and
		  // validation steps in that order, and the handler stops at the first unsupported name.
		  EncodDialog.setSecondEncoding(dialog, (String)EncodDialog.getSecondCombo(dialog).getSelectedItem());
		  second:
		  {
			if (EncodDialog.getSecondEncoding(dialog).length() == 0)
			{
				EncodDialog.setSecondEncoding(dialog, null);
				if (dbgr == 0) break second;
			}
			try
			{
				strings[4].getBytes(EncodDialog.getSecondEncoding(dialog));
			}
			catch (UnsupportedEncodingException ex)
			{
				String m = ReBu.grbGet (strings[3]);
				Object[] args = {EncodDialog.getSecondEncoding(dialog)};
				JOptionPane.showMessageDialog(EncodDialog.getParentFrame(dialog),
					MessageFormat.format(m, args),
					ReBu.grbGet (strings[1]),
					JOptionPane.ERROR_MESSAGE);
				return;
			}
		  }
		  EncodDialog.setParentEncoding(dialog, (String)EncodDialog.getParentCombo(dialog).getSelectedItem());
		  parent:
		  {
			if (EncodDialog.getParentEncoding(dialog).length() == 0)
			{
				EncodDialog.setParentEncoding(dialog, null);
				if (dbgr == 0) break parent;
			}
			try
			{
				strings[4].getBytes(EncodDialog.getParentEncoding(dialog));
			}
			catch (UnsupportedEncodingException ex)
			{
				String m = ReBu.grbGet (strings[3]);
				Object[] args = {EncodDialog.getParentEncoding(dialog)};
				JOptionPane.showMessageDialog(EncodDialog.getParentFrame(dialog),
					MessageFormat.format(m, args),
					ReBu.grbGet (strings[1]),
					JOptionPane.ERROR_MESSAGE);
				return;
			}
		  }
		        // Merge is handled last: with the flag zero an empty merge selection hides the
		        // dialog and returns here, while a supported name falls through to the final hide.
		        EncodDialog.setMergeEncoding(dialog, (String)EncodDialog.getMergeCombo(dialog).getSelectedItem());
        		if (EncodDialog.getMergeEncoding(dialog).length() == 0)
        		{
        			EncodDialog.setMergeEncoding(dialog, null);
        			if (dbgr == 0)
        			{
        				dialog.setVisible(false);
        				return;
        			}
        		}
        		try
        		{
        			strings[4].getBytes(EncodDialog.getMergeEncoding(dialog));
        		}
        		catch (UnsupportedEncodingException ex)
        		{
        			String m = ReBu.grbGet (strings[3]);
        			Object[] args = {EncodDialog.getMergeEncoding(dialog)};
        			JOptionPane.showMessageDialog(EncodDialog.getParentFrame(dialog),
        				MessageFormat.format(m, args),
        				ReBu.grbGet (strings[1]),
        				JOptionPane.ERROR_MESSAGE);
        			return;
        		}
			  }
    	// any other command just closes the dialog
        dialog.setVisible(false);
	  }
}
