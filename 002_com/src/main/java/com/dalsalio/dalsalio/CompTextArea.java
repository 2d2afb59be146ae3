/*
 * Text area tied to a comp object; its look is always installed from DalsalioTextAreaUI using the
 * class-wide current instance.
 */
package com.dalsalio.dalsalio;

class CompTextArea extends SyntaxTextArea
{
	final DalsalioComp comp;
	CompTextArea(DalsalioComp comp) {
    	super();
    	this.comp = comp;
    }
    @Override
    public void updateUI()
    {
        setUI(DalsalioTextAreaUI.createUI(this, 0, DalsalioComp.currentInstance));
    }		        
}
