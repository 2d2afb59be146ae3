package com.dalsalio.dalsalio;
import java.awt.Component;
import java.awt.Frame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

// This file holds the fields of DalsalioComp, the code that builds the aligned comparison buffers
// and the code that opens the show settings dialog. It uses these members declared elsewhere
// in the class:
//   public final void Compare_Action(boolean)
//   public final void Dir_CompSel_Action()
//   public final void RePaint_Immed()
//   public final void startHiding(boolean)
public class DalsalioComp extends JSplitPane {
  public Frame afr = null;
  public Jiffy jiffer = null;
  public Diffy differ = null;
  public JSplitPane mrgsp = null;
  public ShowDialog showDialog = null;
  public String  Compare_Act_Next = null;
  public char[] ddata;
  public char[] ddat1;
  public char[] ddat2;
  public int jSize;
  public int dSiz;
  public int d1in;
  public int d2in;
  public int lino_Width;
  public int dKey;
  public int lastnew;
  public int longlin;
  public boolean compare_Dirs = false;
  public char EOLC = '\n';
  public boolean merge3Way = false;

  // Splits the combined listing in jifbuf into the left (ddat1) and right (ddat2) columns,
  // padding with '|' lines so that changed blocks line up on both sides.
  public final void buildAlignedBuffers(boolean padBoth){
    int blCount = 0;
    int ixl1 = 0;
    int ixl2 = 0;
    int blanks = 0;
    // The spare 10000 chars take the blank filler rows appended near the end without regrowing
    // ddata.
    this.ddata = new char[this.jSize + 10000];
    if (padBoth) {
      blanks = 18;
    }
    // Each listing line starts with a left and a right line-number field of width dKey, then a
    // marker char at offset 2*dKey.
    if (this.show_Lino && !this.compare_Dirs) {
      this.dKey = 1;
      while ((this.dKey < this.jSize) && (this.jifbuf.charAt(this.dKey) == ' ')) {
        this.dKey++;
      }

      // A first line marked '>' has a blank left field, so the space run ends on the right number.
      // For example, width 3 and right number 1 put the run's end at 5 and '>' at 6, so dKey =
      // (5+1)/2 = 3.
      if ((this.jSize > 2) && (this.jifbuf.charAt(this.dKey + 1) == '>')) {
        this.dKey = (this.dKey + 1) / 2;
      } else {
        // Otherwise the scan stops at the first space after the left number's digits, which is the
        // end of the left field.
        while ((this.dKey < this.jSize) && (this.jifbuf.charAt(this.dKey) != ' ')) {
          this.dKey++;
        }
      }
    } else {
      this.dKey = 0;
    }
    this.lino_Width = this.dKey;
    if (this.jSize > 0) {
      this.jifbuf.getChars(0, this.jSize, this.ddata, 0);
    }
    int usize = this.jSize;
    // Only '\n' is treated as a line end below, so '\r' endings are converted first.
    if (this.EOLC == '\r') {
      for (int ix = 0; ix < this.jSize; ix++) {
        if (this.ddata[ix] == '\r') {
          this.ddata[ix] = '\n';
        }
      }
    }
    this.dSiz = usize;
    boolean doCol1 = true;
    boolean doCol2 = true;
    boolean atEOL = true;
    this.lastnew = 0;
    this.longlin = 0;

    // The headroom holds the '|' filler lines, the blank rows and the final row of longlin spaces.
    this.ddat1 = new char[this.dSiz + 40000];
    this.ddat2 = new char[this.dSiz + 40000];
    this.d1in = 0;
    this.d2in = 0;
    for (int ix = 0; ix < this.dSiz; ix++) {
      if (ix > 0) {
        atEOL = false;
        if (this.ddata[ix - 1] == '\n') {
          atEOL = true;
          // One decrement per line after the first. With padBoth a 5-line listing ending in '\n'
          // leaves 18-4 = 14 blank rows to add.
          blanks--;
          // longlin counts the whole previous line, including the number fields and the '\n'.
          if (this.longlin < (ix - this.lastnew)) {
            this.longlin = ix - this.lastnew;
          }

          this.lastnew = ix;
        }
      }
      if (atEOL) {
        doCol1 = true;
        doCol2 = true;
        // A '<' line goes only to the left column and a '>' line only to the right. Each is
        // counted in its run. Other markers go to both columns.
        if (this.ddata[ix + this.dKey + this.dKey] != ' ') {
          if (this.ddata[ix + this.dKey + this.dKey] == '<') {
            doCol2 = false;
            ixl1++;
          }

          if (this.ddata[ix + this.dKey + this.dKey] == '>') {
            doCol1 = false;
            ixl2++;
          }

        } else {
          // An unchanged line ends a change run. The shorter side is padded with '|' lines so both
          // columns reach the same row. For example, 3 '<' lines against 1 '>' line give the right
          // column 2 fillers.
          int xsv1 = ixl1;
          int xsv2 = ixl2;
          if (ixl1 != 0 || ixl2 != 0) {
            while (ixl2 > ixl1) {
              this.ddat1[this.d1in] = '|';
              this.d1in++;
              this.ddat1[this.d1in] = '\n';
              this.d1in++;
              ixl2--;
            }

            while (ixl1 > ixl2) {
              this.ddat2[this.d2in] = '|';
              this.d2in++;
              this.ddat2[this.d2in] = '\n';
              this.d2in++;
              ixl1--;
            }

            // padBoth also adds min(left, right) extra filler rows to both columns.
            if (padBoth) {
              if (xsv2 >= xsv1) {
                while (xsv1 > 0) {
                  this.ddat1[this.d1in] = '|';
                  this.d1in++;
                  this.ddat1[this.d1in] = '\n';
                  this.d1in++;
                  this.ddat2[this.d2in] = '|';
                  this.d2in++;
                  this.ddat2[this.d2in] = '\n';
                  this.d2in++;
                  xsv1--;
                }
              } else {
                while (xsv2 > 0) {
                  this.ddat1[this.d1in] = '|';
                  this.d1in++;
                  this.ddat1[this.d1in] = '\n';
                  this.d1in++;
                  this.ddat2[this.d2in] = '|';
                  this.d2in++;
                  this.ddat2[this.d2in] = '\n';
                  this.d2in++;
                  xsv2--;
                }
              }
            }
          }

          ixl1 = blCount = 0;
          ixl2 = blCount;
        }

        if (this.show_Lino) {
          if (doCol1) {
            for(int ix1 = 0; ix1 < this.dKey; ix1++) {
              this.ddat1[this.d1in] = this.ddata[ix + ix1];
              this.d1in++;
            }
          }

          if (doCol2) {
            for(int ix1 = 0; ix1 < this.dKey; ix1++) {
              this.ddat2[this.d2in] = this.ddata[ix + this.dKey + ix1];
              this.d2in++;
            }
          }

          // This skips both number fields so the marker char at ix is copied below with the text.
          ix = ix + this.dKey + this.dKey;
        }
      }

      if (doCol1) {
        this.ddat1[this.d1in] = this.ddata[ix];
        this.d1in++;
      }

      if (doCol2) {
        this.ddat2[this.d2in] = this.ddata[ix];
        this.d2in++;
      }
    }
    // This flushes a change run that reaches the end of the listing, the same way as inside the
    // loop.
    int xsv1 = ixl1;
    int xsv2 = ixl2;
    if (ixl1 != 0 || ixl2 != 0) {
      while (ixl2 > ixl1) {
        this.ddat1[this.d1in] = '|';
        this.d1in++;
        this.ddat1[this.d1in] = '\n';
        this.d1in++;
        ixl2--;
      }

      while (ixl1 > ixl2) {
        this.ddat2[this.d2in] = '|';
        this.d2in++;
        this.ddat2[this.d2in] = '\n';
        this.d2in++;
        ixl1--;
      }

      if (padBoth) {
        if (xsv2 >= xsv1) {
          while (xsv1 > 0) {
            this.ddat1[this.d1in] = '|';
            this.d1in++;
            this.ddat1[this.d1in] = '\n';
            this.d1in++;
            this.ddat2[this.d2in] = '|';
            this.d2in++;
            this.ddat2[this.d2in] = '\n';
            this.d2in++;
            xsv1--;
          }
        } else {
          while (xsv2 > 0) {
            this.ddat1[this.d1in] = '|';
            this.d1in++;
            this.ddat1[this.d1in] = '\n';
            this.d1in++;
            this.ddat2[this.d2in] = '|';
            this.d2in++;
            this.ddat2[this.d2in] = '\n';
            this.d2in++;
            xsv2--;
          }
        }
      }
    }

    String tps = "                         ";
    String eol = "|\n";
    String st1 = null;
    if (!this.show_Lino) {
      st1 = eol;
    } else {
      // tps has 25 spaces, so this needs dKey of at most 12.
      st1 = new StringBuffer(String.valueOf(tps.substring(0, this.dKey * 2))).append(eol).toString();
    }
    while (blanks > 0) {
      this.ddat1[this.d1in] = '|';
      this.d1in++;
      this.ddat2[this.d2in] = '|';
      this.d2in++;
      this.ddat1[this.d1in] = '\n';
      this.d1in++;
      this.ddat2[this.d2in] = '\n';
      this.d2in++;

      // jifbuf and ddata get blank number fields while the columns get "|\n", so all three stay
      // line-aligned.
      this.jifbuf.append(st1);
      this.jSize += st1.length();

      for(int ix = 0; ix < st1.length(); ix++) {
        this.ddata[this.dSiz] = st1.charAt(ix);
        this.dSiz++;
      }

      blanks--;
    }

    for(int ix = 0; ix < this.longlin; ix++) {
      this.ddat1[this.d1in] = ' ';
      this.d1in++;
      this.ddat2[this.d2in] = ' ';
      this.d2in++;
    }

    this.ddat1[this.d1in] = '\n';
    this.d1in++;
    this.ddat2[this.d2in] = '\n';
    this.d2in++;
    return;
  }

  public int tabsat = 8;
  public boolean show_Only = false;
  public boolean show_Text = false;
  public int context = 8;
  public boolean show_Lino = true;
  public boolean show_Idif = true;
  public int show_Ipct = 50;
  public boolean show_Istr = true;
  public boolean show_Ichr = false;
  public StringBuffer jifbuf;
  public Component pcom = null;
  
  /**
   * This reads the show settings from the dialog and decides how much work the changes need.
   */
  public final void show_Action(){
    this.RePaint_Immed();
    int otab = this.tabsat;
    boolean oshow_Only = this.show_Only;
    boolean oshow_Lino = this.show_Lino;
    int ocontext = this.context;
    boolean oshow_Text = this.show_Text;
    boolean oIdif = this.show_Idif;
    int oIpct = this.show_Ipct;
    boolean oIstr = this.show_Istr;
    boolean oIchr = this.show_Ichr;
    // One dialog is reused. Every setting is pushed before each display, so it opens on the
    // current values.
    if (this.showDialog == null) {
      this.showDialog = new ShowDialog(this.afr, true);
    }
    this.showDialog.setTabsat(this.tabsat);
    this.showDialog.setShowOnly(this.show_Only);
    this.showDialog.setContext(this.context);
    this.showDialog.setShowText(this.show_Text);
    this.showDialog.setShowIdif(this.show_Idif);
    this.showDialog.setShowIpct(this.show_Ipct);
    this.showDialog.setShowIstr(this.show_Istr);
    this.showDialog.setShowIchr(this.show_Ichr);
    this.showDialog.setShowLino(this.show_Lino);
    this.showDialog.display();
    // The new values are kept even when the comparison is not redone.
    this.tabsat = this.showDialog.getTabsat();
    this.show_Only = this.showDialog.getShowOnly();
    this.context = this.showDialog.getContext();
    this.show_Text = this.showDialog.getShowText();
    this.show_Lino = this.showDialog.getShowLino();
    this.show_Idif = this.showDialog.getShowIdif();
    this.show_Ipct = this.showDialog.getShowIpct();
    this.show_Istr = this.showDialog.getShowIstr();
    this.show_Ichr = this.showDialog.getShowIchr();
    // These settings change the listing layout, so a new comparison is needed.
    if ((this.show_Only != oshow_Only) || (this.show_Lino != oshow_Lino) || (this.tabsat != otab) || (this.show_Text != oshow_Text) || (this.context != ocontext)) {
      if (this.differ == null && this.jiffer == null) {
        return;
      }
      // Any answer but Yes (0), closing included, keeps the new settings without recomputing.
      if (JOptionPane.showConfirmDialog(this.pcom,
                                        ReBu.grbGet("cd_ReDoComp.text"),
                                        ReBu.grbGet("cd_ReDoComp.title"),
                                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != 0) {
        return;
      }
      // An open merge pane takes precedence over a directory compare, and it forces compare_Dirs
      // off.
      if (this.mrgsp.isVisible()) {
        if (this.merge3Way) {
          this.Compare_Act_Next = "merge3Way";
          this.compare_Dirs = false;
          Compare_Action(true);
        } else {
          this.Compare_Act_Next = "merge_Action";
          this.compare_Dirs = false;
          Compare_Action(true);
        }
        return;
      }
      if (this.compare_Dirs) {
        Dir_CompSel_Action();
        return;
      }
      this.Compare_Act_Next = null;
      this.Compare_Action(false);

    } else {
      // This is checked first, so changing it together with the Idif, Istr or Ichr flags does not
      // repaint here.
      if (this.show_Ipct != oIpct) {
        startHiding(true);
        
        return;
      }
      if ((this.show_Idif == oIdif) && (this.show_Istr == oIstr) && (this.show_Ichr == oIchr)) {
        return;
      }
      this.RePaint_Immed();
      return;
    }
  }
}
