package com.dalsalio.dalsalio;

import java.awt.Desktop;
import java.awt.Frame;
import java.net.URI;
import java.net.URL;

public class BrowserControl {
	
	private Frame frame;
	private DalsalioComp dalsalioComp;
  
	//Constructor
	public BrowserControl(Frame frame,DalsalioComp dalsalioComp){
		this.frame=frame;
		this.dalsalioComp=dalsalioComp;
	}
  
	// Opens the given URL in the default browser
	public int displayURL(final String urlDotComCompatibleQuotedURI) {
		URL url = null;
		URI uri = null;
		final String u = urlDotComCompatibleQuotedURI;
		try {
			url = new URL(u);
			uri = url.toURI();
			Desktop.getDesktop().browse(uri);
			return 0;
		} catch (Exception t) {
			System.err.println(strings[0]);
			System.err.println(strings[1]+t);
		}
		return -1;
	} //END displayURL

  private static final String[] strings;
  	static {
  	String[] encoded={"",""};
  	String[] decoded=new String[encoded.length];
  	for (int ix=0;ix<encoded.length;ix++){
  		char[] y=encoded[ix].toCharArray();
  		int vk=0;
  		// each entry is XOR-decoded with a five-value key; the first character is always processed
  		do {
  			y[vk]=(char)(y[vk]^(vk%5==0?106:vk%5==1?123:vk%5==2?106:vk%5==3?126:118));
  		} while (++vk<y.length);
  		decoded[ix]=new String(y).intern();
  	}
  	strings=decoded;}

} // END OF CLASS BrowserControl
