/*
 * Starts the binary-diff window from command-line arguments, given either as an array to main or
 * as one string to mains, which splits it and forwards to main. main does nothing when any
 * argument begins with -server. Otherwise guimain reads system properties to redirect stderr, pick
 * the look and feel and scale fonts. It then builds a DalsalioBD inside a JFrame, restores or
 * defaults its size and position, and applies each option in order. With two file names it
 * resolves relative names against bd.work_Dir, checks both files and starts the comparison after
 * several event-queue passes; with fewer it only shows the window.
 */
package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class DalsalioBDCLI
{
  /**
   * Copy of the system properties, which serve as defaults for every lookup in guimain; on Mac it
   * is installed as the system properties.
   */
  static Properties  prop = null;
  /**
   * Countdown shared by the self-requeuing runnables at the end of guimain; each call queues at
   * most one of them, since the first branch returns right after queuing.
   */
  static int rats = 0;

  // Splits a single command line into arguments; double quotes group words containing spaces
  public static void mains(String cmdLine) throws IOException
  {
    // len is one more than the number of spaces, an upper bound on the word count. For a "b c" d
    // there are 3 spaces, so 4 slots but only 3 fill; unused slots stay null, which main and
    // guimain skip. An empty string gives a zero-length array.
    int len = 0,i,k,sa = 0;
    boolean in_Dquote = false;
    
    if(cmdLine.length()>0)len=1;
    for(i=0;i<cmdLine.length();i++)if(cmdLine.charAt(i)==' ')len++;
    String[] args = new String[len];
    if(len>0)
    {
      sa=0;k=0;i=0;
      for(i=0;i<cmdLine.length();i++)
      {
        // A space outside quotes ends the current word; if a quote follows, i steps over it and sa
        // starts just after it. Tracing a "b c" d: the space at 1 stores "a" and enters quote mode
        // with sa=3.
        if(cmdLine.charAt(i)==' '&&!in_Dquote)
        { args[k]=cmdLine.substring(sa,i);
          if( (i+1)<cmdLine.length() &&
               cmdLine.charAt(i+1)=='\"') {in_Dquote=true;i++;}
          k++;sa=i+1;
        }
        else if(i==0&&cmdLine.charAt(i)=='\"'&&!in_Dquote){in_Dquote=true;sa=i+1;}
        else if(cmdLine.charAt(i)=='\"'&& in_Dquote && (i+1)<cmdLine.length() &&
                                          cmdLine.charAt(i+1)==' '){in_Dquote=false;i++;
                                          args[k]=cmdLine.substring(sa,i-1);
                                          if((i+1)<cmdLine.length() &&
                                              cmdLine.charAt(i+1)=='\"') {in_Dquote=true;i++;}
                                          k++;sa=i+1;}
      }
      // The text after the last separator is the final word, "d" in the trace; inside quotes i
      // equals the length, so substring(sa,i-1) drops the trailing quote.
      if(in_Dquote==false){args[k]=cmdLine.substring(sa);}
      else                { args[k]=cmdLine.substring(sa,i-1);}
    }
    main(args);
  }
  public static void main(String[] args) throws IOException
  {
    // The prefix test is case-insensitive, so -Server or -serverX also keep the window from
    // opening; null slots from mains are skipped.
    boolean server = false;
    
    for(int i = 0; i<args.length;i++)
    {if(args[i]!=null&&args[i].toLowerCase().startsWith("-server")){server = true;}}
    if(!server){guimain(args);}
  }
  
  
  private static void guimain(String args[]) throws IOException
  {
    String rc_Dir;
    String c_fileSeparator, c_lineSeparator, home_Base;
    int pln = 0;
    // Lookups fall back to the real system properties, while puts stay in this copy unless it is
    // installed on Mac.
    prop = new Properties(System.getProperties());
    c_lineSeparator = prop.getProperty("line.separator");
    c_fileSeparator = prop.getProperty("file.separator");
    home_Base = prop.getProperty("user.home");
    rc_Dir = ".guiffybd";
    
    String os_name    = prop.getProperty("os.name");
    String scale      = prop.getProperty("dalsalio.scale");

    try
    {
      // When dalsalio.debug names a file, it is created if absent before stderr is appended to it;
      // any failure is printed and startup continues.
      String debugPs = prop.getProperty("dalsalio.debug");
      if(debugPs!=null)
      {
        File dbf = new File(debugPs);
        if(!dbf.exists())
        { try{ dbf.createNewFile();}
          catch(IOException e) {System.err.println("Error create dalsalio.debug="+debugPs+" "+e);}
        }
        // From here on, stderr is appended to the dalsalio.debug file. -debug below redirects it
        // again, to debug.txt.
        try { System.setErr(new PrintStream(new FileOutputStream(debugPs,true)));}
        catch(IOException e){System.err.println("Error setErr dalsalio.debug="+debugPs+" "+e);}
      }
    }
    catch(Exception e){System.err.println("Error getting dalsalio.debug property: "+e);}
     
    if(scale==null) scale = "true";
    
    
    if (os_name.startsWith("Mac"))
    {
      rc_Dir = "DalsalioBD"+ " Prefs";
    }
    if (os_name.startsWith("Mac"))
    {
      // Installing prop as the system properties exposes apple.laf.useScreenMenuBar; the two
      // setProperty calls that follow then write into that same object.
      rc_Dir = "Library/Preferences"+"/"+"DalsalioBD"+ " Prefs";
      String javaV = prop.getProperty("java.version");
      prop.put("apple.laf.useScreenMenuBar", "true");
      System.setProperties(prop);
      System.setProperty("apple.awt.application.name", "dalsalioBD");
      System.setProperty("apple.awt.application.appearance", "system");
    }
    else  if (os_name.startsWith("Win"))
    {
      // Set before the look and feel and the first frame. dalsalio.scale defaults to "true".
      System.setProperty("sun.java2d.uiScale.enabled",scale);
    }
   
    try
    { String laf = prop.getProperty("dalsalio.laf");
      // Without dalsalio.laf the choice follows the os.name prefix: FlatLaf light themes on Mac,
      // Windows and Linux, Metal on AIX, HP-UX and SunOS, the platform default elsewhere. A load
      // failure is only logged, leaving the current look and feel in place.
      if(laf==null)
      {
        if (os_name.startsWith("Mac"))
        {
            UIManager.setLookAndFeel("com.formdev.flatlaf.themes.FlatMacLightLaf");
        }
        else if (os_name.startsWith("Windows"))
        {
          System.setProperty("flatlaf.menuBarEmbedded", "false");
          UIManager.setLookAndFeel("com.formdev.flatlaf.FlatLightLaf");
        }
        else if (os_name.startsWith("Linux"))
        {
          UIManager.setLookAndFeel("com.formdev.flatlaf.FlatLightLaf");
        }
        else if (os_name.startsWith("AIX") || os_name.startsWith("HP-UX") || os_name.startsWith("SunOS"))
        {
          UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        }
        else
        {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
      }
      else
      {
        // Embedded menu bars are turned off on Windows even for a user-chosen look and feel, as in
        // the default Windows branch.
        if (os_name.startsWith("Win"))
        {
          System.setProperty("flatlaf.menuBarEmbedded", "false");
        }
        UIManager.setLookAndFeel(laf);
      }
    }
    catch (Exception ev) { System.err.println("Error loading L&F: " + ev); }

    // Apply optional UI font scale percentage (e.g., 120 → +20%) to all FontUIResource entries in UIManager defaults
    {
      int uiFontPct = 0;
      String pctS = prop.getProperty("dalsalio.uifontsizepct");
      if(pctS!=null)
      {
        // A non-numeric value leaves the percentage at 0, which skips scaling entirely.
        try{ uiFontPct = Integer.parseInt(pctS); }catch(Exception ignore){}
      }
      if(uiFontPct!=0)
      {
        // The raw percentage is republished as dalsalio.uiscalepct only when scaling applies.
        System.setProperty("dalsalio.uiscalepct",pctS);
        float factorPct = uiFontPct/100.0f;
        for(java.util.Map.Entry<Object,Object> e : UIManager.getDefaults().entrySet())
        {
          Object key = e.getKey();
          Object val = UIManager.get(key);
          if(val!=null && val instanceof javax.swing.plaf.FontUIResource)
          {
            javax.swing.plaf.FontUIResource fr = (javax.swing.plaf.FontUIResource)val;
            // Sizes round half up: a 13-point font at 120 gives 13*1.2+0.5 = 16.1, truncated to
            // 16.
            int newSize = (int)(fr.getSize() * factorPct + 0.5f);
            UIManager.put(key, new javax.swing.plaf.FontUIResource(fr.getFamily(),fr.getStyle(),newSize));
          }
        }
      }
    }

    // The error dialogs at the end read their titles and messages through ReBu.grbGet, with keys
    // such as cd_OpenError.title.
    ReBu.grbOpn("com.dalsalio.guiffybd.resources.DalsalioBD");

    final JFrame jfra = new JFrame("DalsalioBD");
    
    final DalsalioBD  bd = new DalsalioBD(jfra,null,true,true);

    jfra.setTitle("Dalsalio Binary Diff 12.3");
  
    // Exit on close is the default; -nx and -ss in the option loop can change it before the window
    // is used.
    bd.no_Exit = false;
    jfra.setIconImage(    Toolkit.
                          getDefaultToolkit().
                            getImage(bd.getClass().
                              getResource("images/GBOX16.gif")) );

     new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if(e.getActionCommand().equals("NOSelect"))
          {
            bd.guiffir_But.requestFocus();
          }
        }
      };

    // -duser.home= is read here, before l4rk and getSavedSettings, so bd.ud_userhome is already
    // set for them. The prefix is 12 characters long, so -duser.home=/x yields /x in its original
    // case.
    for(int i=0; i<args.length;i++)
    {
      if(args[i]!=null&&args[i].toLowerCase().startsWith("-duser.home="))
       { bd.ud_userhome=args[i].substring(12);
       }
    }

    bd.l4rk();
    jfra.setTitle("Dalsalio Binary Diff 12.3");
    // The scroll bars start hidden; only the single-file path below shows the first one again.
    bd.guifScroll_Bar.setVisible(false);
    bd.togpScroll_Bar.setVisible(false);
    bd.getSavedSettings(jfra,bd,false);
    bd.grfdlid(bd);
    
    Rectangle sb = jfra.getBounds();
    Dimension screenSize = jfra.getToolkit().getScreenSize();
    // With no saved location the frame takes default sizes, enlarged to 780 by 540 on screens
    // wider than 1000 and taller than 750, and is centred: on 1920 by 1080 it lands at sb.x+570,
    // sb.y+270.
    if(bd.O_frlocation==null)
    {
      if(screenSize.width>1000&&screenSize.height>750)
      {
        bd.O_guBounds.width=774;
        bd.O_guBounds.height=366;
        bd.O_frBounds.width=780;
        bd.O_frBounds.height=540;
      }
      jfra.setSize(bd.O_frBounds.width,bd.O_frBounds.height);
      bd.setPreferredSize(new Dimension(bd.O_guBounds.width,bd.O_guBounds.height));
      jfra.pack();
      jfra.setLocation(sb.x+(screenSize.width-bd.O_frBounds.width)/2,sb.y+(screenSize.height-bd.O_frBounds.height)/2);  
    }
    else
    {
       String javaV = prop.getProperty("java.version");
       bd.number_of_Screens =
       GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
       // The saved location is reused only when at least as many screens are attached as when it
       // was saved; otherwise sizes drop to 640 by 480, or 780 by 540 on a large screen, and the
       // frame is centred.
       if(bd.number_of_Screens>=bd.saved_number_of_Screens)
       {
         jfra.setSize(bd.O_frBounds.width,bd.O_frBounds.height);
         bd.setPreferredSize(new Dimension(bd.O_guBounds.width,bd.O_guBounds.height));
         jfra.pack();
         jfra.setLocation(bd.O_frlocation);
       }
       else
       {
         bd.O_guBounds.width=632;
         bd.O_guBounds.height=316;
         bd.O_frBounds.width=640;
         bd.O_frBounds.height=480;
         jfra.setSize(bd.O_frBounds.width,bd.O_frBounds.height);
         if(screenSize.width>1000&&screenSize.height>750)
         {
           bd.O_guBounds.width=774;
           bd.O_guBounds.height=366;
           bd.O_frBounds.width=780;
           bd.O_frBounds.height=540;
         }
         bd.setPreferredSize(new Dimension(bd.O_guBounds.width,bd.O_guBounds.height));
         jfra.pack();
         jfra.setLocation(sb.x+(screenSize.width-bd.O_frBounds.width)/2,sb.y+(screenSize.height-bd.O_frBounds.height)/2);
       }
    }
    // Closing is left entirely to the listener: settings are saved first, then the process exits
    // unless no_Exit is set, in which case the frame is only hidden.
    jfra.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    jfra.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        bd.save_Sets_Now( ! true);
        
        if(!bd.no_Exit)
         {
             jfra.dispose();
             System.exit(0);
         }
        else
        {
          jfra.setVisible(false);
        }

      }
    });

    bd.doLazyInit();
    
    // Options are matched by prefix in this order, so longer ones must stay ahead of their shorter
    // forms: -debug and -duser.home= before -d, -textwhen and -tw before -t, -h1 and -h2 before
    // -h, and the catch-all - last. Tests use the lowercased copy, while values for -p1, -h1 and
    // file names come from the original argument.
    for(int i=0; i<args.length;i++)
    { File fd;
      if(args[i]!=null)
      {
        String argsil = args[i].toLowerCase();
        if(argsil.startsWith("-debug"))
        {
          // debug.txt is resolved against the current directory and appended to; creation and
          // redirect failures are ignored silently.
          fd = new File("debug.txt");
          if(!fd.exists())
          {   try{ fd.createNewFile();   }catch(IOException e){}}
          try { System.setErr(new PrintStream(new FileOutputStream("debug.txt",true)));}
          catch(IOException e){}
        }
        else if(argsil.startsWith("-duser.home="))
         { bd.ud_userhome=args[i].substring(12);
         }
        else if(argsil.startsWith("-chars"))
         { bd.show_Char=false;
         }
        else if(argsil.startsWith("-diffs")||argsil.startsWith("-d"))
        { bd.show_Only=true;
           bd.show_Text=false;
           bd.show_When=false;
        }
        else if( argsil.startsWith("-textwhen")||argsil.startsWith("-tw"))
        {
          bd.show_Text=true;
          bd.show_When=true;
          bd.show_Only=false;
          bd.context=128;
          // -textwhen always sets context to 128; the first digit starts the whenAt value, so
          // -tw300 gives 300, -tw12x falls back to 128, and no digit leaves whenAt unchanged.
          for(int k=0;k<argsil.length();k++)
          {
            if(Character.isDigit(argsil.charAt(k)))
            { String t_height = argsil.substring(k);
              try{bd.whenAt=Integer.parseInt(t_height);}
              catch(Exception e){bd.whenAt=128;}
              break;
            }
          }
        }
        else if(argsil.startsWith("-text")||argsil.startsWith("-t"))
        {
          bd.show_Text=true;
          bd.show_Only=false;
          bd.context=16;
          // The first digit starts a number that is multiplied by 16: -t3 gives context 48, an
          // unparsable number gives 16, and plain -text keeps 16.
          for(int j=0;j<argsil.length();j++)
            { if(Character.isDigit(argsil.charAt(j)))
               { String t_height = argsil.substring(j);
                 try{bd.context=Integer.parseInt(t_height)*16;}
                 catch(Exception e){bd.context=16;}
                 break;
               }
            }
        }
        else if(argsil.startsWith("-nx"))
        {
          // -nx makes closing hide the frame instead of exiting; -ss restores exit.
          bd.no_Exit=true;
        }
        else if(argsil.startsWith("-ss"))
        {
          bd.no_Exit=false;
        }
        else if(argsil.startsWith("-vt"))
        {
          // -vt, -vv and -vh each disable the menu item for the view they select and enable the
          // other two; only -vh also turns the split pane to VERTICAL_SPLIT.
          bd.split_View=false;
          bd.viewVert.setEnabled(true);
          bd.viewHori.setEnabled(true);
          bd.viewToge.setEnabled(false);
        }
        else if(argsil.startsWith("-vv"))
        {
          // VERTICAL
          bd.split_View=true;
          bd.split_Vert=true;
          bd.viewVert.setEnabled(false);
          bd.viewHori.setEnabled(true);
          bd.viewToge.setEnabled(true);
        }
        else if(argsil.startsWith("-vh"))
        {
          // HORIZONTAL
          bd.split_View=true;
          bd.split_Vert=false;
          bd.viewVert.setEnabled(true);
          bd.viewHori.setEnabled(false);
          bd.viewToge.setEnabled(true);
          bd.setOrientation(JSplitPane.VERTICAL_SPLIT);
        }
        else if(argsil.startsWith("-gc"))
        {
          bd.allow_Compare_Files = false;
        }
        else if(argsil.startsWith("-gs"))
        {
          bd.allow_saves = false;
        }
        else if(argsil.startsWith("-p1"))
        {
          // The label keeps its original case and gets brackets: -p1Old shows [Old] as the first
          // file button's text and tooltip.
          bd.p1s = "["+args[i].substring(3)+"]";
          bd.guiffir_But.setToolTipText(bd.p1s);
          bd.guiffir_But.setText(bd.p1s);
        }
        else if(argsil.startsWith("-p2"))
        {
          bd.p2s = "["+args[i].substring(3)+"]";
          bd.guifsec_But.setToolTipText(bd.p2s);
          bd.guifsec_But.setText(bd.p2s);
        }
        else if(argsil.startsWith("-u"))
        {
          // -u resets view, toolbar and save prompting, then lays out the frame again at 600 by
          // 450, centred, replacing the size chosen above.
          bd.split_View=true;
          bd.split_Vert=true;
          bd.guiftolb.setVisible(true);
          bd.view_Tbar=true;
          bd.guifsrak.setVisible(true);
          bd.guiffrak.setVisible(true);
          bd.asav_Sets_Prompt=true;
          bd.asav_Sets_Quiet=false;
          bd.O_frBounds  = new Rectangle(600,450);
          bd.O_guBounds  = new Rectangle(600, 350);

          bd.guifScroll_Bar.setVisible(false);
          bd.togpScroll_Bar.setVisible(false);
          jfra.setSize(bd.O_frBounds.width,bd.O_frBounds.height);
           bd.setPreferredSize(new Dimension(bd.O_guBounds.width,bd.O_guBounds.height));
           jfra.pack();
           jfra.setLocation(sb.x+(screenSize.width-bd.O_frBounds.width)/2,sb.y+(screenSize.height-bd.O_frBounds.height)/2);
        }
        else if(argsil.startsWith("-h1"))
        {
          // Unlike -p1 and -p2, the -h1 and -h2 text is shown without brackets.
          bd.h1s = args[i].substring(3);
          bd.guiffir_But.setToolTipText(bd.h1s);
          bd.guiffir_But.setText(bd.h1s);
        }
        else if(argsil.startsWith("-h2"))
        {
          bd.h2s = args[i].substring(3);
          bd.guifsec_But.setToolTipText(bd.h2s);
          bd.guifsec_But.setText(bd.h2s);
        }
        else if( argsil.startsWith("-help")||   argsil.startsWith("-h")||argsil.startsWith("-"))
        {
          // Any other dash option puts the full command line in the status bar, shows the usage
          // page and returns before files are checked or compared.
          String cmds =  "DalsalioBD";
          for(int k=0;k<args.length;k++){cmds = cmds + " "+args[k];}
          bd.jifStatus.setText("Command Line:"+cmds);
          jfra.setVisible(true);
          show_Usage(bd);
          return;
        }
        else
        {
           // Plain arguments fill the first file name, then the second; a third shows usage and
           // returns.
           if(bd.fir_fileName==null)
            { bd.fir_fileName=args[i];
              bd.fir_pathName=args[i];
            }
            else if (bd.sec_fileName==null)
            {
              bd.sec_fileName=args[i];
              bd.sec_pathName=args[i];
            }
            else
            {
              String cmds =  "Dalsalio";
              for(int k=0;k<args.length;k++){cmds = cmds + " "+args[k];}
              bd.jifStatus.setText("Command Line:"+cmds);
              jfra.setVisible(true);
              show_Usage(bd);
              return;
            }
        }
      }
    }
    bd.format_Headers();
    // Without a second file the right pane is removed. rats starts at 1, so the runnable reaches
    // zero on its first run, shows the frame and focuses the first file button; no comparison
    // starts.
    if(bd.sec_fileName==null)
    {
     bd.guifScroll_Bar.setVisible(true);
     bd.setDividerSize(0);
     bd.setRightComponent(null);
     pln = 1;
     rats = pln;
     // Re-queue until the countdown expires, then show the frame
     SwingUtilities.invokeLater(new Runnable()
     {
       public void run()
       { 
         rats--;
         if(rats>0)
         {
           SwingUtilities.invokeLater(this);
         }
         else
         {
           jfra.setVisible(true);
           bd.guiffir_But.requestFocus();
         }
       }
     });
     return;
    }
    jfra.setVisible(true);
    
    File fd = new File(bd.fir_fileName);
    // Relative names are joined to bd.work_Dir with bd.w_fileSeparator, and both the file and path
    // fields take the joined name.
    if(!fd.isAbsolute())
    { String fname = bd.work_Dir+bd.w_fileSeparator+bd.fir_fileName;
      bd.fir_fileName=fname;
      bd.fir_pathName=fname;

      fd = new File(bd.fir_fileName);
    }
    File sd = new File(bd.sec_fileName);
    if(!sd.isAbsolute())
    { String fname = bd.work_Dir+bd.w_fileSeparator+bd.sec_fileName;
      bd.sec_fileName=fname;
      bd.sec_pathName=fname;
      sd = new File(bd.sec_fileName);
    }

    // Checks run on the first file, then the second, existence before readability; the first
    // failure shows its message with the file name as argument {0} and returns, leaving the window
    // open without a comparison.
    if(!fd.exists())
    {
      JOptionPane.showMessageDialog(jfra,
        MessageFormat.format(ReBu.grbGet("cd_CantFind1.text"),bd.fir_fileName),
        ReBu.grbGet("cd_OpenError.title"),
        JOptionPane.ERROR_MESSAGE);
      return;
    }
    if(!fd.canRead())
    {
      JOptionPane.showMessageDialog(jfra,
          MessageFormat.format(ReBu.grbGet("cd_CantRead1.text"),bd.fir_fileName),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    if(!sd.exists())
    {
      JOptionPane.showMessageDialog(jfra,
          MessageFormat.format(ReBu.grbGet("cd_CantFind2.text"),bd.sec_fileName),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    if(!sd.canRead())
    {
      JOptionPane.showMessageDialog(jfra,
          MessageFormat.format(ReBu.grbGet("cd_CantRead2.text"),bd.sec_fileName),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }


    bd.setDividerSize(bd.divider_Size);
    bd.setLeftComponent(bd.lefp);
    bd.setRightComponent(bd.rigp);
    bd.setDividerLocation(0.5);
    // Let several event-queue passes run before starting the comparison
    rats = 7;
    // rats starts at 7, so the runnable requeues itself six times and on the seventh pass sets
    // Compare_Act_Next to CLI before calling Compare_Action(false).
    SwingUtilities.invokeLater(new Runnable()
                                {
                                  public void run()
                                  { 
                                    rats--;
                                    if(rats>0)
                                    {
                                      SwingUtilities.invokeLater(this);
                                    }
                                    else
                                    {
                                      bd.Compare_Act_Next = "CLI";
                                      bd.Compare_Action(false);
                                    }
                                  }
                                });
   return;
  }

  private static void show_Usage(DalsalioBD bd)
  {
    JEditorPane jep = null;

    // The page is looked up relative to DalsalioBD's class; if it cannot be read, the error is
    // printed and the process exits with status 1.
    URL gd = (bd.getClass()).getResource(
         "help/DalsalioHelp/DalsalioBDCmd.html");

    try{ jep = new JEditorPane(gd); }
    catch(IOException e){System.err.println("Exception:" + e);System.exit(1);}
    jep.setEditable(false);
    JScrollPane jscr = new JScrollPane(jep);
    // The help page replaces the left pane, and the right pane and both scroll bars are removed or
    // hidden so it fills the split pane.
    bd.setLeftComponent(jscr);
    bd.setDividerSize(0);
    bd.setRightComponent(null);
    bd.guifScroll_Bar.setVisible(false);
    bd.togpScroll_Bar.setVisible(false);
    return;
  }
}
