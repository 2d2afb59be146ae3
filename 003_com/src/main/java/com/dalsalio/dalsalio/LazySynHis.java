/*
 * Applies a syntax-highlighting style, chosen from comp.fir_pathName, to the comparison documents.
 * Requests are counted in comp.rats: each run lowers the count, and while it stays positive the
 * run requeues itself on the event thread, so the work happens only when the count reaches zero.
 * The syntax types, filters and scheme are created on first use and then kept in comp. The main
 * documents each get the style with their own token start column after the line-number prefix, and
 * in view-only mode comp.jifDocm gets it. The repaint flag decides whether to repaint at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.fife.ui.rsyntaxtextarea.SyntaxScheme;

public class LazySynHis extends Thread
{
  private Frame fr;
  private DalsalioComp comp;
  private boolean repaint;
  private boolean viewOnly;
  private SyntaxFTDialog jd;

  public LazySynHis(Frame frame, DalsalioComp guiffycomp, boolean flag,
      boolean flag1)
  {
    jd = null;
    fr = frame;
    comp = guiffycomp;
    repaint = flag;
    viewOnly = flag1;
  }

  public void run()
  {
    int i = ReBu.flag;

    comp.rats--;
    if (comp.rats > 0)
    {
      SwingUtilities.invokeLater(this);
      if (i == 0) {
        return;
      }
    }
    if (comp.dalsalioSyntaxTypes == null)
    {
      // The dialog is built at most once per instance, and only its syntax data is stored in comp.
      if (jd == null) {
        jd = new SyntaxFTDialog(fr, true, comp);
      }
      comp.dalsalioSyntaxTypes = jd.getSynftdata();
    }
    if (comp.dalsalioSyntaxFilters == null) {
      comp.dalsalioSyntaxFilters = new SyntaxFilters(comp);
    }
    String s = comp.dalsalioSyntaxFilters.getSyntaxStyleForFile(comp.fir_pathName);

    if (comp.dalsalioSyntaxScheme == null) {
      comp.dalsalioSyntaxScheme = new SyntaxScheme(true);
    }
    comp.SyntaxStyle = s;

    label0:
    {
      if (!viewOnly)
      {
        if (comp.jifDoct != null)
        {
          // jifDoct tokens start after two line-number widths plus one; jifDoc1 and jifDoc2 tokens
          // start after one width plus one.
          comp.jifDoct.setTokenBOL(comp.lino_Width * 2 + 1);
          comp.jifDoct.setSyntaxStyle(s);
        }
        if (comp.jifDoc1 != null)
        {
          comp.jifDoc1.setTokenBOL(comp.lino_Width + 1);
          comp.jifDoc1.setSyntaxStyle(s);
        }
        // When ReBu.flag is zero, this block ends here whether or not jifDoc2 exists, so jifDocm
        // is styled only in view-only mode.
        if (comp.jifDoc2 == null) {
          break label0;
        }
        comp.jifDoc2.setTokenBOL(comp.lino_Width + 1);
        comp.jifDoc2.setSyntaxStyle(s);
        if (i == 0) {
          break label0;
        }
      }
      if (comp.jifDocm != null)
      {
        comp.jifDocm.setTokenBOL(1);
        comp.jifDocm.setSyntaxStyle(s);
      }
    }

    if (repaint)
      comp.RePaint_Immed();
  }
}
