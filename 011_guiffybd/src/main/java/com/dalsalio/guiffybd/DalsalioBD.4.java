package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseWheelListener;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Split pane that shows the two compared texts either side by side, stacked, or merged into one
 * toggle pane. The three *_Action methods switch between these layouts, and the menu item of the
 * active layout is disabled.
 */
public class DalsalioBD extends JSplitPane implements MouseWheelListener {
		
	Component pcom;
	GTextArea jiftext;
	GTextArea jiftex1;
	GTextArea jiftex2;

	/**
	 * Set to -1 whenever the matching text is rebuilt.
	 */
	int jtextPos = -1;
	int jtex1Pos = -1;
	int jtex2Pos = -1;
	JTogpScroll togp = null;
	JGuifScroll lefp = null;
	JGuifScroll rigp = null;
	int divider_Size;
	
	public JComboBox<String> mrgList;
	public javax.swing.JScrollBar guifScroll_Bar = null;
    public JGuifMeter guiftog_Scm = null;
    public JGuifMeter guif1st_Scm = null;
    public JGuifMeter guif2nd_Scm = null;

    public javax.swing.JScrollBar togpScroll_Bar = null;
    JScrollBar sphoScroll_Bar = null;
    JScrollBar inhoScroll_Bar = null;
    
	public Font dalsalioMatchfont;
	public Color dalsalioMatchBackg;
	public Color dalsalioMatchColor;
	public Color dalsalioInserBackg;
	public Color dalsalioInserColor;
	public Color dalsalioDeletBackg;
	public Color dalsalioDeletColor;
	public Color dalsalioChangBackg;

	Style matchStylt;
	Style inserStylt;
	Style deletStylt;	
	
	public boolean split_View = true;

	public boolean split_Vert = true;


	/* toggle view */
	java.util.Vector tog_Diffs = new java.util.Vector(10, 100);
	int tog_Diffs_Index = -1;
	java.util.Vector tod_Diffs = new java.util.Vector(10, 100);
	int tog_lines = 0;	

	/* initial column */
	public java.util.Vector fir_Diffs = new java.util.Vector(10, 100);
	int fir_Diffs_Index = -1;
	int fir_lines = 0;

	/* second column */
	java.util.Vector sec_Diffs = new java.util.Vector(10, 100);
	int sec_Diffs_Index = -1;
	int sec_lines = 0;	

	/* toggle and split view contents ready */
	boolean tog_Ready = true;
	boolean spl_Ready = true;
	
	
	Cursor busy_Cursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
	
	JMenuItem viewVert = gmenuit(ReBu.grbGet("mi_Vvert.text"), ReBu.grbGetc("mi_Vvert.key"));
	JMenuItem viewHori = gmenuit(ReBu.grbGet("mi_Vhori.text"), ReBu.grbGetc("mi_Vhori.key"));
	JMenuItem viewToge = gmenuit(ReBu.grbGet("mi_Vtoge.text"), ReBu.grbGetc("mi_Vtoge.key"));

	/**
	 * Shows the two texts side by side. HORIZONTAL_SPLIT puts the components left and right.
	 */
	public void Vert_Action(){
		RePaint_Immed();
		pcom.setCursor(busy_Cursor);
		// Both split panes share one horizontal bar, so they scroll sideways together. The toggle
		// pane gets the other bar while it is hidden.
		this.lefp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.rigp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.togp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.setDividerSize(divider_Size);
		this.setDividerLocation(0.5);
		this.setLeftComponent(this.lefp);
		this.setRightComponent(this.rigp);

        // Rebuilds the split text only once after it goes stale. The position fields are cleared
        // so nothing from the old text is kept.
        if (spl_Ready == false){
        	jiftex1.setBackground(dalsalioMatchBackg);
        	jiftex2.setBackground(dalsalioMatchBackg);
        	setSplTxt(false);
        	jtex1Pos = -1;
        	jtex2Pos = -1;
        	jiftex1.setEditable(false);
        	jiftex2.setEditable(false);
	       	Set_spl_Attrs();
	       	spl_Ready = true;
			
    		guif1st_Scm.setnumoflines(fir_lines);
    		guif2nd_Scm.setnumoflines(sec_lines);

    		guif1st_Scm.setDifBlocks(fir_Diffs);    		
    		guif2nd_Scm.setDifBlocks(sec_Diffs);

    		// The change blocks are crossed: each meter marks the other column's diffs as changes.
    		guif1st_Scm.setChgBlocks(sec_Diffs);    		
    		guif2nd_Scm.setChgBlocks(fir_Diffs);
        }

        jiftex1.setFont(dalsalioMatchfont);
        jiftex2.setFont(dalsalioMatchfont);
        this.guifScroll_Bar.setVisible(true);
        this.togpScroll_Bar.setVisible(false);
        Set_TogFont_Styles();


		// These colors are applied after Set_TogFont_Styles, so they are the last colors written
		// to the three styles.
		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);	
		StyleConstants.setForeground(inserStylt, dalsalioInserColor);	
		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);	
        FontMetrics fontMetrics = this.getFontMetrics(dalsalioMatchfont);	

		// If the insert or delete background matches the normal background, a background-colored
		// mark would vanish on the meter. In that case the meters use the text colors instead.
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)||dalsalioDeletBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setForeground(dalsalioInserColor);	
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);	
			
				guif1st_Scm.setForeground(dalsalioDeletColor);	
				guif2nd_Scm.setForeground(dalsalioInserColor);	
			}
		else {
			guiftog_Scm.setForeground(dalsalioInserBackg);	
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);

				guif1st_Scm.setForeground(dalsalioDeletBackg);	
				guif2nd_Scm.setForeground(dalsalioInserBackg);
		}
		
		// A change color equal to the normal background is passed as null, not drawn.
		if(dalsalioChangBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setChangeColor(null);

			
			guif1st_Scm.setChangeColor(null);	
			guif2nd_Scm.setChangeColor(null);			
		}
		else{
			guiftog_Scm.setChangeColor(dalsalioChangBackg);

			guif1st_Scm.setChangeColor(dalsalioChangBackg);	
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);			
		}		
		
		guiftog_Scm.setBackground(dalsalioMatchBackg);	
		guif1st_Scm.setBackground(dalsalioMatchBackg);	
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
				
		guiftog_Scm.setVisible(false);
		guif1st_Scm.setVisible(true);
		guif2nd_Scm.setVisible(true);
		int curdifi = 0;
		if(split_View){
			if(spl_Ready){
				curdifi = this.guifScroll_Bar.getValue();
			}
		}
		else{
			if(tog_Ready){
				curdifi = this.togpScroll_Bar.getValue();
			}
		}
		
		split_View = true;
		split_Vert = true;
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		viewVert.setEnabled(false);
		viewHori.setEnabled(true);
		viewToge.setEnabled(true);
		// Vertical scrolling moves one text line; horizontal scrolling moves one 'X' width.
		guifScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
		sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));

		final DalsalioBD lategf = this;
		final int savedPos = curdifi;

	    // Deferred until the new layout has been done. The proportional divider location and the
	    // viewport extent are only meaningful once the pane has its size.
	    SwingUtilities.invokeLater(new Runnable() {
			@SuppressWarnings("static-access")
		    @Override
			public void run() {
		    	lategf.setDividerLocation(0.5);
		    	int unInc = guifScroll_Bar.getUnitIncrement();
		    	// Rounds the page step down to whole lines. For example, an extent of 410 with a
		    	// 16-pixel line gives 25*16 = 400. A unit increment of 0 would throw
		    	// ArithmeticException here.
		    	int blInc = (guifScroll_Bar.getModel().getExtent()/unInc)*unInc;
		    	guifScroll_Bar.setBlockIncrement(blInc);
		        sphoScroll_Bar.setBlockIncrement (sphoScroll_Bar.getModel().getExtent());

                // Queued again so the current diff is reselected only after the sizes set above
                // are in place.
                SwingUtilities.invokeLater(new Runnable() {
            	@Override
            	public void run() {
            		if (mrgList.getItemCount() > 0 ){
                		if (mrgList.getSelectedIndex () > 0){
                    		// Combo entries sit two places above the diff indexes, so selection 3
                    		// sets index 1. Selection 0 is skipped, and selection 1 gives -1.
                    		tog_Diffs_Index = mrgList.getSelectedIndex()-2;    		
                    		fir_Diffs_Index = mrgList.getSelectedIndex()-2;
                    		sec_Diffs_Index = mrgList.getSelectedIndex()-2;
        		    		Ndif_Action("true");			
                		}
            		}		        	
                }
                });		    	
		    }
		});                    
	}
	
	/**
	 * Same steps as Vert_Action, but VERTICAL_SPLIT stacks the two texts one above the other.
	 */
	public void Hori_Action(){
		RePaint_Immed();
		pcom.setCursor(busy_Cursor);
		this.lefp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.rigp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.togp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.setDividerSize(divider_Size);
		this.setDividerLocation(0.5);
		this.setLeftComponent(this.lefp);
		this.setRightComponent(this.rigp);

		// The text is rebuilt only when stale, as in Vert_Action.
		if (spl_Ready == false){
			setSplTxt(false);
        	jtex1Pos = -1;
        	jtex2Pos = -1;
        	jiftex1.setEditable(false);
        	jiftex2.setEditable(false);
        	jiftex1.setBackground(dalsalioMatchBackg);
        	jiftex2.setBackground(dalsalioMatchBackg);
	       	Set_spl_Attrs();
	       	spl_Ready = true;
			
    		guif1st_Scm.setnumoflines(fir_lines);
    		guif2nd_Scm.setnumoflines(sec_lines);

    		guif1st_Scm.setDifBlocks(fir_Diffs);    		
    		guif2nd_Scm.setDifBlocks(sec_Diffs);

    		guif1st_Scm.setChgBlocks(sec_Diffs);    		
    		guif2nd_Scm.setChgBlocks(fir_Diffs);
        }

        jiftex1.setFont(dalsalioMatchfont);
        jiftex2.setFont(dalsalioMatchfont);
        this.guifScroll_Bar.setVisible(true);
        this.togpScroll_Bar.setVisible(false);
		Set_TogFont_Styles();

		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);	

		StyleConstants.setForeground(inserStylt, dalsalioInserColor);	

		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);	
        FontMetrics fontMetrics = this.getFontMetrics(dalsalioMatchfont);	

		// Uses the same meter color rule as Vert_Action: text colors are used when a background
		// would not show.
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)||dalsalioDeletBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			
				guif1st_Scm.setForeground(dalsalioDeletColor);	
				guif2nd_Scm.setForeground(dalsalioInserColor);
		}
		else {
			guiftog_Scm.setForeground(dalsalioInserBackg);	
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			
				guif1st_Scm.setForeground(dalsalioDeletBackg);	
				guif2nd_Scm.setForeground(dalsalioInserBackg);
		}
		
		if(dalsalioChangBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setChangeColor(null);

			
			guif1st_Scm.setChangeColor(null);	
			guif2nd_Scm.setChangeColor(null);			
		}
		else{
			guiftog_Scm.setChangeColor(dalsalioChangBackg);

			guif1st_Scm.setChangeColor(dalsalioChangBackg);	
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);			
		}
		guiftog_Scm.setBackground(dalsalioMatchBackg);	

		guif1st_Scm.setBackground(dalsalioMatchBackg);	

		guif2nd_Scm.setBackground(dalsalioMatchBackg);

			
		guiftog_Scm.setVisible(false);
		guif1st_Scm.setVisible(true);
		guif2nd_Scm.setVisible(true);
		
		int curdifi = 0;
		int savedMode = 1;
		if(split_View){
			if(spl_Ready){
				curdifi = this.guifScroll_Bar.getValue();
				savedMode = 1;
			}
		}
		else{
			if(tog_Ready){
				curdifi = this.togpScroll_Bar.getValue();
				savedMode = 2;
			}
		}
		
		split_View = true;
		// split_Vert records which split orientation was chosen last.
		split_Vert = false;
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		viewVert.setEnabled(true);
		viewHori.setEnabled(false);
		viewToge.setEnabled(true);
		guifScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
		sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));

		final DalsalioBD lategf = this;
		final int savedPos = curdifi;

	    SwingUtilities.invokeLater(new Runnable() {
			@SuppressWarnings("static-access")
		    @Override
			public void run() {
				lategf.setDividerLocation(0.5);
		    	int unInc = guifScroll_Bar.getUnitIncrement();
		    	// Whole lines only, as in Vert_Action.
		    	int blInc = (guifScroll_Bar.getModel().getExtent()/unInc)*unInc;
		    	guifScroll_Bar.setBlockIncrement(blInc);
		        sphoScroll_Bar.setBlockIncrement (sphoScroll_Bar.getModel().getExtent());
			
            SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {	
		        		if (mrgList.getItemCount() > 0 ){
		            		if (mrgList.getSelectedIndex () > 0){
		                		tog_Diffs_Index = mrgList.getSelectedIndex()-2;    		
		                		fir_Diffs_Index = mrgList.getSelectedIndex()-2;
		                		sec_Diffs_Index = mrgList.getSelectedIndex()-2;	
			    		    	Ndif_Action("true");
		            		}
		        		}
        		    }
			});   
            }
		} );  
	}
	
	/**
	 * Shows one merged pane with no divider. Divider size 0 and location 0.0 give the whole width
	 * to togp.
	 */
	public void Toge_Action(){
		RePaint_Immed();
		pcom.setCursor(busy_Cursor);
		// The shared horizontal bar moves to the toggle pane. The split panes get the spare bar.
		this.lefp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.rigp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.togp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.setDividerSize(0);
		this.setDividerLocation(0.0);
		this.setLeftComponent(this.togp);
		// With the right side empty, only the toggle pane is visible.
		this.setRightComponent(null);
		// The merged text is rebuilt only when stale. Its meter gets inserts, deletes and, as
		// changes, the second column's diffs.
		if (tog_Ready == false){
        	jiftext.setBackground(dalsalioMatchBackg);
			setTogTxt(false);
        	jtextPos = -1;
	       	Set_tog_Attrs();
	       	tog_Ready = true;
			
    		guiftog_Scm.setnumoflines(tog_lines);
    		guiftog_Scm.setDifBlocks(tog_Diffs);
    		guiftog_Scm.setDelBlocks(tod_Diffs);
    		guiftog_Scm.setChgBlocks(sec_Diffs);
		}

        jiftext.setFont(dalsalioMatchfont);
		jiftext.getCaret().setVisible(true);		

		// Recolors all three meters, so the split meters are also correct when shown again later.
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)||dalsalioDeletBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			
				guif1st_Scm.setForeground(dalsalioDeletColor);	
				guif2nd_Scm.setForeground(dalsalioInserColor);
		}
		else {
			guiftog_Scm.setForeground(dalsalioInserBackg);	
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			
				guif1st_Scm.setForeground(dalsalioDeletBackg);	
				guif2nd_Scm.setForeground(dalsalioInserBackg);
		}

		if(dalsalioChangBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setChangeColor(null);

			
			guif1st_Scm.setChangeColor(null);	
			guif2nd_Scm.setChangeColor(null);			
		}
		else{
			guiftog_Scm.setChangeColor(dalsalioChangBackg);

			guif1st_Scm.setChangeColor(dalsalioChangBackg);	
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);			
		}
		
		guiftog_Scm.setBackground(dalsalioMatchBackg);	

			
		guiftog_Scm.setVisible(true);
		guif1st_Scm.setVisible(false);
		guif2nd_Scm.setVisible(false);
		Set_TogFont_Styles();

		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);	

		StyleConstants.setForeground(inserStylt, dalsalioInserColor);	

		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);	
		
		FontMetrics fontMetrics = this.getFontMetrics(dalsalioMatchfont);	
		int curdifi = 0;
		if(split_View){
			if(spl_Ready){
				curdifi = this.guifScroll_Bar.getValue();
			}
		}
		else{
			if(tog_Ready){
				curdifi = this.togpScroll_Bar.getValue();
			}
		}
		
		// split_View is left unchanged in the split methods' sense: it is false here, and
		// split_Vert keeps the last split orientation.
		split_View = false;
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		guifScroll_Bar.setVisible(false);
		togpScroll_Bar.setVisible(true);		
		viewVert.setEnabled(true);
		viewHori.setEnabled(true);
		viewToge.setEnabled(false);		
		togpScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
		sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));


		final DalsalioBD lategf = this;
		final int savedPos = curdifi;

	    SwingUtilities.invokeLater(new Runnable() {
	    @SuppressWarnings("static-access")
	    @Override
		public void run() {
	    	lategf.setDividerLocation(0.0);
	    	int unInc = togpScroll_Bar.getUnitIncrement();
	    	// Here the page step is based on the toggle pane's bar, again in whole lines.
	    	int blInc = (togpScroll_Bar.getModel().getExtent()/unInc)*unInc;
	    	togpScroll_Bar.setBlockIncrement(blInc);
	        sphoScroll_Bar.setBlockIncrement (sphoScroll_Bar.getModel().getExtent());

                SwingUtilities.invokeLater(new Runnable() {
            	@Override
            	public void run() {	
            		if (mrgList.getItemCount() > 0 ){
                		if (mrgList.getSelectedIndex () > 0){
                    		tog_Diffs_Index = mrgList.getSelectedIndex()-2;    		
                    		fir_Diffs_Index = mrgList.getSelectedIndex()-2;
                    		sec_Diffs_Index = mrgList.getSelectedIndex()-2;	                		
        		    		Ndif_Action("true");
                		}
            		}		        	
                }
                });	
	    }});
	}
}
