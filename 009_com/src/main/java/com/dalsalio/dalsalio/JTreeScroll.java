package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/*
 *  JTreeScroll
 *
 *   -> This class is to override JScrollPane to make it use only the Dalsalio scroll bar regards
 *		if it is a horizontal or vertical scroll bar
 */
public class JTreeScroll extends JScrollPane
{
   public JTreeScroll( Component view, int vsbPolicy, int hsbPolicy )
   {
      super( view, vsbPolicy, hsbPolicy );
   }
   
   /**
    * JScrollPane's constructor calls these two factory methods, so every JTreeScroll uses the
    * shared static bars held by Dalsalio rather than creating its own.
    */
   public final JScrollBar createHorizontalScrollBar()
   {
      return Dalsalio.SphoScroll_Bar;
   }
   
   public final JScrollBar createVerticalScrollBar()
   {
      return Dalsalio.FtveScroll_Bar;
   }
   
   /**
    * Only the field is assigned here; the bar is not added to or removed from the pane.
    */
   public final void setHorizontalScrollBar( JScrollBar sph_hbar )
   {
      this.horizontalScrollBar = sph_hbar;
   }
   
   public final void setVerticalScrollBar( JScrollBar ftv_vbar )
   {
      this.verticalScrollBar = ftv_vbar;
   }   
}
