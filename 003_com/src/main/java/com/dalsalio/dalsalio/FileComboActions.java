package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/** Handles the actions of a file combo panel: copies the selection of one
 * file combo box into another and checks the chosen files before a compare.
 * @see FileComboPanel 
 */
class FileComboActions implements ActionListener {
    final FileComboPanel fcp;
private FileComboActions(FileComboPanel _fcp) {
 fcp=_fcp;
 }

private static final String[] act_Strings={
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
decode(""),
};

// the stored strings are XOR scrambled with a five value key
private static String decode(String s) {
    char[] cs=s.toCharArray();
    for (int ii=0;ii<cs.length;ii++) {
        int key;
        switch (ii%5) {
            case 0: key=64; break;
            case 1: key=57; break;
            case 2: key=94; break;
            case 3: key=59; break;
            default: key=103; break;
        }
        cs[ii]=(char)(cs[ii]^key);
    }
    return new String(cs);
}

    public void actionPerformed(ActionEvent e) {
    int state=ReBu.flag;
    String acmd=e.getActionCommand();
    File f=null;
    if (acmd.equals(act_Strings[8]))
        fcp.addFile();
    else
    if (acmd.equals(act_Strings[5]))
        fcp.addFolder();
    else
    if (acmd.equals(act_Strings[25]))
        fcp.fileFromCflr();
    else
// copy the selection of one combo box into another
    if (acmd.equals(act_Strings[24])) {
        String s;
        if ((s=(String) fcp.lftCombo.getSelectedItem())!=null) {
            if (fcp.rtCombo.getItemCount()==0)
                fcp.rtCombo.addItem(s);
            fcp.rtCombo.setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[0])) {
        String s;
        if ((s=(String) fcp.rtCombo.getSelectedItem())!=null) {
            if (fcp.lftCombo.getItemCount()==0)
                fcp.lftCombo.addItem(s);
            fcp.lftCombo.setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[20])) {
        String s;
        if ((s=(String) fcp.lftCombo.getSelectedItem())!=null) {
            if (fcp.brctCombo.getItemCount()==0)
                fcp.brctCombo.addItem(s);
            fcp.brctCombo.setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[1])) {
        String s;
        if ((s=(String) fcp.rtCombo.getSelectedItem())!=null) {
            if (fcp.brctCombo.getItemCount()==0) 
                fcp.brctCombo.addItem(s);
            fcp.brctCombo.setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[14])) {
        String s;
        if ((s=(String) fcp.brctCombo.getSelectedItem())!=null) {
            if (fcp.lftCombo.getItemCount()==0) 
                fcp.lftCombo.addItem(s);
            fcp.lftCombo.setSelectedItem(s);
        }
    } else
    if (acmd.equals(act_Strings[16])) {
        String s;
        if ((s=(String) fcp.brctCombo.getSelectedItem())!=null) {
            if (fcp.rtCombo.getItemCount()==0) 
                fcp.rtCombo.addItem(s);
            fcp.rtCombo.setSelectedItem(s);
        }
    } else {
   if (acmd.equals(act_Strings[18]) ||
       acmd.equals(act_Strings[22]) ||
      (acmd.equals(act_Strings[19]))
    ) {
      fcp.fileName = (String)fcp.lftCombo.getSelectedItem();
           if (fcp.fileName==null || fcp.fileName.length() == 0) {
               fcp.fileName=null;
               fcp.compo.statusLine.setText(
             ReBu.grbGet(act_Strings[23]));
               return;
           }
        fcp.rightFileName = 
            (String)fcp.rtCombo.getSelectedItem();
        if (fcp.rightFileName == null || 
            fcp.rightFileName.length() == 0) {
            fcp.rightFileName = null;
            fcp.compo.statusLine.setText(
          ReBu.grbGet(act_Strings[2]));
            return;
        }
        if (fcp.bBORC) {
            fcp.brcFileName = 
                (String)fcp.brctCombo.getSelectedItem();
            if (fcp.brcFileName == null) {
                fcp.brcFileName=null;
                fcp.compo.statusLine.setText(
              ReBu.grbGet(act_Strings[6])); 
                return;
            } else {
            if (fcp.brcFileName.length() == 0) {
                fcp.brcFileName = null;
                fcp.compo.statusLine.setText(
              ReBu.grbGet(act_Strings[6])); 
                return;
            }}}
        
        f = new File(fcp.fileName);
        if (!f.exists()) {
            Object[] errMsg = { fcp.fileName };
            String ap=ReBu.grbGet(act_Strings[12]);
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
          return;
        } else {
        if (!f.canRead()) {
            Object[] errMsg = { fcp.fileName };
            String ap=ReBu.grbGet(act_Strings[10]);
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
            return;
        } else 
        if (! f.isFile()) {
            Object[] errMsg = { fcp.fileName };
            String ap=ReBu.grbGet(act_Strings[10]);
            if (fcp.compo.scmName.startsWith(act_Strings[9])) {
              if (acmd.equals(act_Strings[18]) && 
                  fcp.fileName.endsWith(act_Strings[7])) {
                // folders are only accepted while ReBu.state is 0
                if (state != 0) {
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
                }
              } else {
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
              }
            } else
            {
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
            return;
            }
        }}
        f = new File(fcp.rightFileName);
        if (!f.exists()) {
            Object[] errMsg = { fcp.rightFileName };
            String ap=ReBu.grbGet(act_Strings[21]);
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
          return;
        } else {
        if (!f.canRead()) {
            Object[] errMsg = { fcp.rightFileName };
            String ap=ReBu.grbGet(act_Strings[15]);
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
            return;
        } else 
        if (! f.isFile()) {
            Object[] errMsg = { fcp.rightFileName };
            String ap=ReBu.grbGet(act_Strings[15]);
            if (fcp.compo.scmName.startsWith(act_Strings[9])) {
            if (acmd.equals(act_Strings[18]) &&
                fcp.rightFileName.endsWith(act_Strings[7])) {
                // folders are only accepted while ReBu.state is 0
                if (state != 0) {
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
                }
            } else {
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
            }} else { 
            JOptionPane.showMessageDialog(fcp.dialogOwner,
                MessageFormat.format(ap, errMsg),
                ReBu.grbGet(act_Strings[13]),
                JOptionPane.ERROR_MESSAGE);
                   return;
             }
        }} 
        
        if (fcp.bBORC) {
            f = new File(fcp.brcFileName);
            if (!f.exists()) {
                Object[] errMsg = { fcp.brcFileName };
                String ap=ReBu.grbGet(act_Strings[4]);
                JOptionPane.showMessageDialog(fcp.dialogOwner,
                    MessageFormat.format(ap, errMsg),
                    ReBu.grbGet(act_Strings[13]),
                    JOptionPane.ERROR_MESSAGE);
                return;
            } else {
            if (!f.canRead()) {
                Object[] errMsg = { fcp.brcFileName };
                String ap=ReBu.grbGet(act_Strings[3]);
                JOptionPane.showMessageDialog(fcp.dialogOwner,
                    MessageFormat.format(ap, errMsg),
                    ReBu.grbGet(act_Strings[13]),
                    JOptionPane.ERROR_MESSAGE);
                return;
            } else 
            if (! f.isFile()) {
                Object[] errMsg = { fcp.brcFileName };
                String ap=ReBu.grbGet(act_Strings[3]);
                JOptionPane.showMessageDialog(fcp.dialogOwner,
                    MessageFormat.format(ap, errMsg),
                    ReBu.grbGet(act_Strings[13]),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }}
        }
       if (acmd.equals(act_Strings[18]))
              fcp.doCompWith = true;
       if (acmd.equals(act_Strings[22]))
              fcp.doCompMWith = true;
       if (acmd.equals(act_Strings[19]))
              fcp.doCompBWith = true;
	}

    if (acmd.equals(act_Strings[11])) {
        if (fcp.pdw == null) {
      fcp.pdw = fcp.compo.helpBroker;
      fcp.pdw.enableHelpOnButton(fcp.helpButton, act_Strings[17] , null);
      fcp.helpButton.doClick();
        }
   } else {
     fcp.par.takedown();
   }
    }
    
}
static {
for(int ii=0;ii<act_Strings.length;ii++) {
    act_Strings[ii]=act_Strings[ii].intern();
}
}
}
