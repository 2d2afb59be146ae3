/*
 * Highlights a spot at offset l in jiftex2 with the given font metrics and colour, remembers that
 * offset, tracks it as a document Position in jifDoc2, and repaints the component.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

class SpotHighlightTask implements Runnable {
    final 
     DalsalioEditActs acts;
    final 
     int l;
    final 
     FontMetrics fm;
    final 
     Color _c;
    SpotHighlightTask(DalsalioEditActs _acts,int _l,FontMetrics _fm,Color c){
        acts=_acts;
         
            l=_l;
            fm=_fm;
            _c=c;
        }
    public void run() {
         DalsalioEditActs.getComp(acts).SpotLite(DalsalioEditActs.getComp(acts).jiftex2, l,
             fm, _c);
        DalsalioEditActs.getComp(acts).jtex2Pos=l;
        try {
        // A Position moves with later edits to jifDoc2, unlike the plain int kept in jtex2Pos.
        DalsalioEditActs.getComp(acts).sec_Position=DalsalioEditActs.getComp(acts).jifDoc2.createPosition(l);
        } catch (Exception e) {
        // an invalid offset leaves the previous position in place
        }
        DalsalioEditActs.getComp(acts).RePaint_Immed();
    }
}
