/*
 * Refreshes DalsalioComp's views: it rewraps bars, marks inline diffs for split file views, then
 * applies syntax or clears the style on each text area present. It then queues one follow-up task:
 * a line jump when rvm_Ab is set, otherwise a repaint task for the combined or split view.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class ViewStateRefresher implements Runnable  {
private static final String syntaxStyle = "".intern();
 final boolean refreshFlag;
 final DalsalioComp comp;
ViewStateRefresher(DalsalioComp c, boolean b){comp=c; refreshFlag=b;}
 public void run()  {
    comp.reWrapBars(0);
    if (!comp.compare_Dirs && comp.split_View && comp.show_Idif)
      comp.markInlineDiffs(false);
    comp.PaintOn = true;  // set before setting syntax
    if (!comp.compare_Dirs && comp.show_Synt)  {
      comp.applySyntax();
      // Two passes make each follow-up task re-queue itself once before acting.
      comp.refreshPasses = 2;
    }
    else  {
      comp.SyntaxStyle = syntaxStyle;
      if (comp.combinedTextArea != null)  {
        // The combined area's token start lies one column past two prefixes, so prefixWidth 5
        // gives 11. The single panes use prefixWidth+1.
        comp.combinedTextArea.setTokenBOL(2*comp.prefixWidth+1);
        comp.combinedTextArea.setSyntaxStyle(syntaxStyle);
      }
      if (comp.jiftex1 != null)  {
        comp.jiftex1.setTokenBOL(comp.prefixWidth+1);
        comp.jiftex1.setSyntaxStyle(syntaxStyle);
      }
      if (comp.jiftex2 != null)  {
        comp.jiftex2.setTokenBOL(comp.prefixWidth+1);
        comp.jiftex2.setSyntaxStyle(syntaxStyle);
      }
      if (comp.baseTextArea != null)  {
        comp.baseTextArea.setTokenBOL(  1 );
        comp.baseTextArea.setSyntaxStyle(syntaxStyle);
      }
    }

    if  (comp.rvm_Ab != 0) {
      String s = " " + comp.rvm_Ab;
                 // note the leading blank
      SwingUtilities.invokeLater(new LineJumpTask(this, s));
      return;
    }
    if (!comp.split_View)  {
      int k = comp.togpScroll_Bar.getUnitIncrement();
      // Rounds the block increment down to whole units: unit 16 and extent 100 give 100/16 = 6, so
      // k = 96.
      k *= comp.togpScroll_Bar.getModel().getExtent() /k;
      comp.togpScroll_Bar.setBlockIncrement(k);
      k = comp.horizScroll_Bar.getModel().getExtent();
      comp.horizScroll_Bar.setBlockIncrement(k);
      SwingUtilities.invokeLater(new ScmRepaintTask(this));
     	  return;
    }
    // else, split screen
    int k = comp.guifScroll_Bar.getUnitIncrement();
    k *= comp.guifScroll_Bar.getModel().getExtent() /k;
    comp.guifScroll_Bar.setBlockIncrement(k);
    k = comp.horizScroll_Bar.getModel().getExtent();
    comp.horizScroll_Bar.setBlockIncrement(k);
    
    SwingUtilities.invokeLater(new SplitResetTask(this));
    }
 }
