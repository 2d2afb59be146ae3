/*
 * Turns a double click on the meter into a scroll of the two text panes and the two trees to the
 * line under the pointer.
 */
package com.dalsalio.dalsalio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MeterMouseAdapter extends MouseAdapter{

	public final JGuifMeter meter;
        
	public MeterMouseAdapter (JGuifMeter meter){
                this.meter = meter;
	}

        public final void mouseClicked (MouseEvent me){
        
          // only a double click scrolls the panes
          if (me.getClickCount() != 2){
            return;
          }

          me.getX();
          int clicky = me.getY();

          int shiftclicky = clicky - JGuifMeter.getGutter(meter);
          if (shiftclicky < 0){
            shiftclicky = 0;
          }
          double pixstolines = 1.0/JGuifMeter.getScale(meter);
          double linee = shiftclicky * pixstolines;

          int linete = (int)linee;
          int inteline = linete * meter.getFontMetrics (JGuifMeter.getComp(meter).dalsalioMatchfont).getHeight ();
          JGuifMeter.getComp(meter).guifScroll_Bar.setValue (inteline);
          JGuifMeter.getComp(meter).togpScroll_Bar.setValue (inteline);

          // the trees scroll by their own row height
          int lineni = linete * JGuifMeter.getComp(meter).fTree_Height;
          JGuifMeter.getComp(meter).fsveScroll_Bar.setValue (lineni);
          JGuifMeter.getComp(meter).ftveScroll_Bar.setValue (lineni);
        }

        public final void mousePressed (MouseEvent me){
        }

        public final void mouseReleased (MouseEvent me){
  
        }
}
