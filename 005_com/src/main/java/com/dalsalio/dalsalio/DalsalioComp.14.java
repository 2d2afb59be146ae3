package com.dalsalio.dalsalio;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Date;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

public class DalsalioComp extends JSplitPane
 {

 public  JFrame      fr;
 public  Frame       afr;
 public  Component   pcom;
 public  DalsalioComp  this_dalsalio;

 public  Jiffy       jiffer  = null;
 public  Diffy       differ  = null;
 public  int         ifferPri= 4;
 public	 boolean     pipeOn  = false;
 public  int[]       xifferMetric  = new int[8];
 public  JScrollBar  guifScroll_Bar = null;
 public  JScrollBar  togpScroll_Bar = null;

 public  int rats;

 public  String Compare_Act_Next = null;

 public  String  w_fileSeparator;
 public  String  user_Home;
 public  String  dalsalio_Prefs   = ".dalsalio";
 public  String  fir_pathName   = null;
 public  String  sec_pathName   = null;
 public  Reader  fir_Reader     = null;
 public  Reader  sec_Reader     = null;
 public  String  fir_CompareDir = null;
 public  String  sec_CompareDir = null;
 public  String  fir_FolderLis  = null;
 public  String  sec_FolderLis  = null;
 public  Date    install_Date   = null;

 public  boolean ignore_Case       = false;
 public  boolean ignore_Whitespace = false;
 public  boolean ignore_Blanklines = false;
 public  boolean ignore_Case_4Merge       = false;
 public  boolean ignore_Whitespace_4Merge = false;
 public  boolean ignore_Blanklines_4Merge = false;
 public  int     tabsat            = 8;
 public  boolean show_Only         = false;
 public  boolean show_Text         = false;
 public  int     context           = 8;
 public  boolean show_Lino         = true;
 public  boolean show_Mats         = true;
 public  boolean show_Adds         = true;
 public  boolean show_Dels         = true;
 public  boolean show_Chgs         = true;
 public  boolean igno_mdat         = true;
 public  boolean igno_Fsiz         = true;
 public  boolean veri_Cbxb         = false;
 public  boolean veri_Ctxt         = true;
 public  boolean ignore_Field          = false;
 public  boolean ignore_Rexps          = false;
 public  boolean ignore_Field_4Merge   = false;
 public  boolean ignore_Rexps_4Merge   = false;
 public  int ifld_Begi      = 0;
 public  int ifld_Endi      = 0;
 public  boolean fork_Run   = false;
 public  int     qtrei      = 0;
 public  String[] qtreis    = new String[6];

 public  boolean jiff_Onsw      = false;
 public  int  smat_Exts         = 0;
 public  StringBuffer jifbuf;
 public  boolean split_View     = true;
 public  int  jSize;
 public  boolean compare_Dirs   = false;
 public  int  serial_No  = -3;
 public  int  key_Type   = -4;
 public  Date born_On    = null;
 public  Date recents_Date = null;
 public  long runNowsecs   = 0;
 public  int  eval_period  = 21; // days
 public  boolean goodKey   = false;
 public  String  file_Encoding = null;
 public  int     merge_Way;

 public String OSName   =" ";

 /**
  * Runs one comparison and blocks until the worker closes its pipe. domer picks the merge settings
  * over the display settings. Returns 0 when done and -1 on a pipe error, an interrupt or a worker
  * exception.
  */
 public final int runCompare(boolean domer) {
  // Swing changes from this method are queued with invokeLater, starting with the view reset.
  SwingUtilities.invokeLater( new ResetViewTask( this ) );

  // mcase true means case matters, so the ignore flags invert it.
  boolean mcase = true;
  if( ignore_Case ) mcase = false;
  boolean mcase2 = true;
  if( ignore_Case_4Merge ) mcase2 = false;

  // Metrics start at zero on every run.
  xifferMetric[0] = 0;  xifferMetric[1] = 0;
  xifferMetric[2] = 0;  xifferMetric[3] = 0;
  xifferMetric[4] = 0;  xifferMetric[5] = 0;
  xifferMetric[6] = 0;  xifferMetric[7] = 0;

  PipedWriter  cmout = null;
  PipedReader  cmin  = null;
  jifbuf  = new StringBuffer();

  // If the pipe cannot be built, both ends stay null, the read below fails and the method returns
  // -1.
  try {
   cmout = new PipedWriter();
   cmin  = new PipedReader(cmout);
  } catch( Exception e ) {
     System.err.println("Error: " + e.toString() );
  }

  // Only the worker started below is left non-null. The progress and error code picks its source
  // by that.
  jiffer   =  null;
  differ   =  null;
  boolean sign_Dif = false;
  // jiffsw picks the settings for a possible second pass.
  int     jiffsw = 0;        // 0=display settings  1=merge settings for a second pass
  // -3 is the serial value meaning no key.
  if( serial_No == -3 ) goodKey = false;   // -3 == null
  else                  goodKey = true;

  // The ignored field range stays 0..0 unless enabled, with a separate range for merging.
  int mbg = 0;
  int med = 0;
  int mbg2= 0;
  int med2= 0;
  if( ignore_Field )   {
   mbg     = ifld_Begi;
   med     = ifld_Endi;
  }
  if( ignore_Field_4Merge ) {
   mbg2    = ifld_Begi;
   med2    = ifld_Endi;
  }
  
  // Files use Jiffy for display when jiff_Onsw is set, else Diffy. Merging uses Diffy only when
  // merge_Way is 2 and jiff_Onsw is off. Folders always use Jiffy.
  if( ! compare_Dirs ) {
   if( ! domer ) {  // do display difs
    if( jiff_Onsw ) {
      jiffer = new Jiffy( fir_pathName, sec_pathName, cmout,
        show_Only, false, false, false, ignore_Whitespace, mcase,
        show_Lino,  show_Text,  context, false, false, false, false,
        false,  "", "", mbg,  med,  tabsat, smat_Exts);

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps )
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines );
      jiffer.setEOL( "\n" );
      // Without the pipe flag the worker also gets the buffer and this component. Progress updates
      // below happen only with the flag set.
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else jiffer.setpipRnot( true  );
      // Priority and all settings must be applied before start().
      jiffer.setPriority( ifferPri );
      jiffer.start();
      sign_Dif = false;
      jiffsw   = 0;
    } else {  // Diff
      jiffsw = 0;
      differ = new Diffy( fir_pathName, sec_pathName, cmout,
        show_Only, false, false, false, ignore_Whitespace,
        mcase, show_Lino, show_Text, context,
        false, false, false, false, "", "", mbg,  med, tabsat);

      differ.setkeyRnot( goodKey );
      differ.setFileEncoding( file_Encoding );
      differ.set1stReader( fir_Reader );
      differ.set2ndReader( sec_Reader );
      if( ignore_Rexps ) 
        differ.setRegExs( qtreis, qtrei );
      differ.setBlanks( ignore_Blanklines );
      differ.setEOL( "\n" );
      if( ! pipeOn ) {
       differ.setpipRnot( false );
       differ.setStrBuf( jifbuf );
       differ.setDalsalioComp( this_dalsalio );
      } else differ.setpipRnot( true );
      differ.setPriority( ifferPri );
      differ.start();

      sign_Dif = true;
      jiffsw = 0;
    }

   } else {  // else merge == true

    if( merge_Way  == 2 && ! jiff_Onsw ) {         
      sign_Dif= true;
      // Diffy merge output marks the second pass to reuse the merge settings.
      jiffsw  = 1;
      differ = new Diffy( fir_pathName, sec_pathName, cmout,
        false, false, false, false, ignore_Whitespace_4Merge,
        mcase2, show_Lino, false, context, false,
        false, false, false, "", "", mbg2, med2, tabsat);
      differ.setkeyRnot( goodKey );
      differ.setFileEncoding( file_Encoding );
      differ.set1stReader( fir_Reader );
      differ.set2ndReader( sec_Reader );
      if( ignore_Rexps_4Merge ) 
        differ.setRegExs( qtreis, qtrei );
      differ.setBlanks( ignore_Blanklines_4Merge );
      differ.setEOL( "\n" );
      if( ! pipeOn ) {
       differ.setpipRnot( false );
       differ.setStrBuf( jifbuf );
       differ.setDalsalioComp( this_dalsalio );
      } else differ.setpipRnot( true );
      differ.setPriority( ifferPri );
      differ.start();

    } else { // jiffmerge         
      sign_Dif =  false;
      jiffsw   =  0;
      jiffer   =  new Jiffy( fir_pathName, sec_pathName, cmout,
        false, false, false, false, ignore_Whitespace_4Merge, mcase2,
        show_Lino,  false, context,false, false, false, false,
        false, "", "", mbg2, med2, tabsat, smat_Exts );

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps_4Merge ) 
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines_4Merge );
      jiffer.setEOL( "\n" );
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else jiffer.setpipRnot( true );
      jiffer.setPriority( ifferPri );
      jiffer.start();
    }
   }
  } else {// compare directories is true
   // The case flag follows the platform here: case matters unless the OS name starts with Win,
   // OS/2 or Mac.
   boolean islinux = true;
   if( OSName.startsWith("Win") ) islinux = false;
   if( OSName.startsWith("OS/2")) islinux = false;
   if( OSName.startsWith("Mac") ) islinux = false;
   sign_Dif = false;
   jiffsw   = 0;
   // Folder runs use context 1, no field range and no smat extensions, and always pass the key
   // flag as true.
   jiffer = new Jiffy( fir_FolderLis, sec_FolderLis, cmout,
      false, false, false, false, false,
      islinux, false, false, 1, igno_mdat, igno_Fsiz,
      veri_Cbxb, veri_Ctxt, true,
      fir_CompareDir, sec_CompareDir, 0, 0, tabsat, 0);

   jiffer.setkeyRnot( true );
   if( ignore_Rexps ) 
     jiffer.setRegExs( qtreis, qtrei );
   jiffer.setBlanks( ignore_Blanklines );
   // Text verification of folder entries uses the display case, whitespace and field settings.
   jiffer.setVeriTxT( mcase, ignore_Whitespace, mbg,  med);
   jiffer.setMats( show_Mats );
   jiffer.setAdds( show_Adds );
   jiffer.setDels( show_Dels );
   jiffer.setChgs( show_Chgs );
   if( ! pipeOn ) {
    jiffer.setpipRnot( false );
    jiffer.setStrBuf( jifbuf );
    jiffer.setDalsalioComp( this_dalsalio );
   } else jiffer.setpipRnot( true );
   jiffer.setPriority( ifferPri );
   jiffer.start();
  }
  int maxval  = 0;
  int scurval = 0;
  try {
   char cbuf[] = new char[ 4096 ];
   if(compare_Dirs)cbuf = new char[ 2048 ];
   int counter = 0;
   int xread;
   while ( (xread = cmin.read( cbuf )) !=-1) {
    jifbuf.append( cbuf, 0, xread);
    if( pipeOn ) {
     // Progress is throttled. Files get one update every 20 reads: counter goes to 20, then drops
     // to 19 at once, so the 21st read updates again. Folders update on every read.
     if( counter < 1 ) {
      if (jiffer != null) {
       maxval  = (int)jiffer.getLength();
       scurval = (int)jiffer.getPointer();
      }
      if (differ != null) {
       maxval  = (int)differ.getLength();
       scurval = (int)differ.getPointer();
      }
      SwingUtilities.invokeLater(
        new ProgressUpdateTask( maxval, scurval, this ) );
      if( ! compare_Dirs) counter = 20;
      else                counter = 1;
     }
     counter--;
    }
   }
  } catch( Exception e ) {
   System.err.println("Error: " + e.toString() );
   try {
    cmin.close();
    cmout.close();
   } catch( Exception e2 ) {
    System.err.println("Error: " + e2.toString() );
   }
   return -1;
  } finally {
   try {
    cmin.close();
    cmout.close();
   } catch( Exception e ) {
    System.err.println("Error: " + e.toString() );
    return -1;
   }
  }
  // Completion is queued only after the pipe is drained and closed.
  SwingUtilities.invokeLater( new CompareDoneTask( this )  );

  String excep = null;
  if( jiffer != null )
    excep = jiffer.getExcepMessage();
  if( differ != null )
    excep = differ.getExcepMessage();
  if( excep != null ) {
    SwingUtilities.invokeLater(  new ShowErrorTask( this ) );
    String mess = null;
    String title= null;
    // This exception name gets an encoding message naming file_Encoding. Any other text is shown
    // as it is.
    if( excep.startsWith("sun.io.MalformedInputException") ) {
     String lfmt = ReBu.grbGet(
              "cd_EncodeIOError.text" );
     Object[] arg = { file_Encoding };
     mess =  MessageFormat.format( lfmt, arg );
     title= ReBu.grbGet(
              "cd_CompareIOError.title" );
    } else {
     mess =  excep;
     title=  ReBu.grbGet(
              "cd_CompareIOError.title" );
    }
    // The error dialog is shown from this method, and the cursor is set back to default.
    JOptionPane.showMessageDialog( pcom, mess,
        title, JOptionPane.ERROR_MESSAGE );
    pcom.setCursor( Cursor.getPredefinedCursor(
              Cursor.DEFAULT_CURSOR));
    return -1;
  }

  jSize = jifbuf.length();
  // The marker check reads index 30, so it relies on non-empty output being at least 31
  // characters.
  if(jSize !=0  ) {
   // output framed by "<>" markers: run a second pass with Jiffy
   if(
    jifbuf.charAt(  0) == '<'
      && jifbuf.charAt(  1) == '>'
      && jifbuf.charAt( 29) == '<'
      && jifbuf.charAt( 30) == '>'
    ) {
    // Second pass: always Jiffy, into a fresh buffer. The first-pass output is dropped.
    PipedWriter  ckout = null;
    PipedReader  ckin  = null;
    try {
     ckout = new PipedWriter();
     ckin  = new PipedReader(ckout);
    } catch( Exception e ) {
       System.err.println("Error: " + e.toString() );
    }
    jiffer   =  null;
    differ   =  null;
    jifbuf   =  new StringBuffer();
    // The second-pass output always counts as Jiffy output.
    sign_Dif =  false;
    if( jiffsw == 0 ) {  // display settings
      jiffer = new Jiffy( fir_pathName, sec_pathName, ckout,
          show_Only, false, false, false, ignore_Whitespace,
          mcase,  show_Lino, show_Text, context, false, 
          false, false, false, false, "", "", mbg, med,
          tabsat, smat_Exts);

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps )
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines );
      jiffer.setEOL( "\n" );
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else  jiffer.setpipRnot( true );

      jiffer.setPriority( ifferPri );
      jiffer.start();
    } else { // merge settings
      jiffer = new Jiffy( fir_pathName, sec_pathName, ckout, 
        false, false, false, false,ignore_Whitespace_4Merge,
         mcase2, show_Lino,false, context,false, false,
       false, false, false, "", "", mbg2,med2, tabsat, smat_Exts );

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps_4Merge ) 
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines_4Merge );
      jiffer.setEOL( "\n" );
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else
       jiffer.setpipRnot( true );
      jiffer.setPriority( ifferPri );
      jiffer.start(); 
    }
    // Thread.interrupted() clears the flag. An interrupt returns -1 before the second output is
    // read.
    try {
     boolean dointer = false;
     if( Thread.interrupted() )    dointer = true;
     if( dointer )  throw new InterruptedException();
    } catch ( InterruptedException ie ) {
     System.err.println(
       "DalsalioComp caught interrupt diff/jiff");
     return -1;
    }

    jSize  = 0;
    try {
     char cbuf[] = new char[ 8192 ];
     int counter = 0;
     int xread;
     while ( (xread = ckin.read( cbuf )) != -1) {
      jifbuf.append( cbuf, 0, xread);
      if( pipeOn ) {
       if( counter < 1 ) {
        // The values are reset so an update never carries first-pass numbers.
        maxval = 0;  scurval = 0; 
        if (jiffer != null) {
         maxval  = (int)jiffer.getLength();
         scurval = (int)jiffer.getPointer();
        }
        if (differ != null) {
         maxval  = (int)differ.getLength();
         scurval = (int)differ.getPointer();
        }
        SwingUtilities.invokeLater( 
          new SecondPassProgressTask( maxval, scurval, this ));
        counter = 20;
       }
       counter--;
      }
     }
    } catch( Exception e ) {
      System.err.println("Error: " + e.toString() );
      try {
       ckin.close();
       ckout.close();
      } catch( Exception e2 ) {
       System.err.println("Error: " + e2.toString() );
      }
      return -1;
    } finally {
     try {
      ckin.close();
      ckout.close();
     } catch( Exception e ) {
      System.err.println("Error: " + e.toString() );
      return -1;
     }
    }

    jSize    = jifbuf.length();
    // Every path ends with the same refresh and the third argument false.
    refreshCompareView( domer, sign_Dif, false );
   }  else refreshCompareView( domer, sign_Dif, false );  
  } else  refreshCompareView( domer, sign_Dif, false );
  return 0;
 }

 /**
  * Returns false when the evaluation period is over or the clock checks fail. Shows the evaluation
  * dialog unless this is a forked run with a timed key.
  */
 public final boolean drnmdlrex( ) {
  boolean    do_eval        = true;
  long timeNowsecs = 0;
  int  offer_type  = 0;
  String et5 = null;
   
  // A key type above 100 sets the period in days, counted from born_On. For example, 130 gives 30
  // days.
  if( key_Type > 100 ) {
   eval_period = key_Type - 100;
   install_Date = born_On;
  }
  // With no install date the period starts now, so d_Left equals eval_period.
  if( install_Date == null ) {
   install_Date = new Date();
  }
  Date timeNow = new Date();
  timeNowsecs  = timeNow.getTime() / 1000;
  long i_Instsecs = install_Date.getTime() / 1000;
  long d_Used = timeNowsecs - i_Instsecs;
  // Whole days used, by integer division. Example: 21-day period, 302400 s used is 3 days, so 18
  // are left. It counts as expired from day 21 on.
  long d_Left = eval_period  - (d_Used/86400);
  String text =  null;
  if ( d_Left > 0 ) {
   do_eval = true;
   if (d_Left < 7) {
    offer_type = 2;
   } else offer_type = 1;

   text = ReBu.grbGet(
             "cd_EvalPeriod.text");
   // -4 is the default key type and gets its own text.
   if( key_Type == -4 ) 
     text = ReBu.grbGet(
              "cd_EvalLimits.text");

   if( key_Type > 100 ) {
    runNowsecs = timeNowsecs;
    // d_Left above eval_period + 1 means the clock reads at least two whole days before born_On.
    // Example: 130 is rejected at 32 or more days left.
    if( d_Left > (key_Type - 99 ) )  {
      String lfmt = ReBu.grbGet(
                     "cd_BTTF1.text" );
      JOptionPane.showMessageDialog( pcom, lfmt,
         ReBu.grbGet(
                 "cd_BTTF.title" ),
               JOptionPane.ERROR_MESSAGE );
      return false;
    }
    if( recents_Date != null ) {
     long recentssecs = recents_Date.getTime() / 1000;
     // Rejects a clock more than 1800 s (30 min) behind recents_Date.
     if( timeNowsecs+1800 < recentssecs ) {
       String lfmt = ReBu.grbGet(
                     "cd_BTTF2.text" );
       JOptionPane.showMessageDialog(pcom, lfmt, 
         ReBu.grbGet(
                 "cd_BTTF.title" ),
               JOptionPane.ERROR_MESSAGE ); 
       return false;
     }
    }
   }
   Object[] arg = { new Long( d_Left ) };
   String lfmt = MessageFormat.format(text, arg);
   // The message ends with the path of the prefs file under the user home.
   et5 = lfmt + user_Home + w_fileSeparator +
     dalsalio_Prefs + "\n";

  } else { // == expired
   text = ReBu.grbGet(
             "cd_EvalExpire.text");
   et5 = text + user_Home + w_fileSeparator +
     dalsalio_Prefs + "\n";
   // Expired still shows the dialog but returns false.
   do_eval = false;
  }

  if( fork_Run && key_Type > 100 ) { // forked run with a timed key: no dialog
  } else {
   EvaluDialog tdlg = new EvaluDialog(afr, true, key_Type);
   tdlg.setMessage( et5 );
   tdlg.layoutDialog();
   tdlg.showDialog();
  }
  return do_eval;
 }

 /**
  * Both fields are cleared before Compare_Action runs.
  */
 public final void startFileCompare( ) {
  compare_Dirs   = false;
  Compare_Act_Next = null;
  Compare_Action( false );
 }

 public final void scrollFirstLater( int cvt ) {
  int loca = cvt;
  // First/second scrolling applies only to split view. scrollMarkLater applies only to the single
  // view.
  if( ! split_View ) return;
  SwingUtilities.invokeLater(
        new ScrollFirstTask( loca, this ) );
 }

 public final void scrollSecondLater( int cvt)  {
  int loca = cvt;
  if( ! split_View ) return;
  SwingUtilities.invokeLater( 
       new ScrollSecondTask( loca, this ) );
 }

 public final void restoreScrollLater( ) {
  int mc = 0;
  // The scroll bar for the current view must be non-null. Both start out null.
  if( split_View) mc = guifScroll_Bar.getValue();
  else            mc = togpScroll_Bar.getValue();
  int savedvalue = mc;
  // rats is set before the restore is queued.
  rats = 10;
  SwingUtilities.invokeLater(
     new ScrollSavedTask( savedvalue, this ) );
 }

 public final void scrollMarkLater( int cvt) {
  int loca = cvt;
  if( split_View ) return;
  SwingUtilities.invokeLater( 
       new ScrollMarkTask( loca, this ) );
 }

 public final String getFileSeparator() {
  return w_fileSeparator;
 }

 public final String getFirDir() {
  return fir_CompareDir;
 }

 /**
  * Walks up the parents to the first Frame. Returns null if there is none.
  */
 public static Frame getFrameForComponent(Component c) {
    return c == null
        ? null : (c instanceof Frame)
            ? (Frame) c : getFrameForComponent( c.getParent() );
 }

 public final JFrame getDalsalioFrame() {
  return fr;
 }

}
