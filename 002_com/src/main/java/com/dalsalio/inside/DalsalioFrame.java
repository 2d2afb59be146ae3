package com.dalsalio.inside;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.ReBu;
import com.dalsalio.dalsalio.SaveSetsConfirm;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Top-level frame hosting a {@link DalsalioComp} and exposing its
 * settings and actions.
 */

public class DalsalioFrame
extends JFrame
{
    private static boolean dialogsAllowed;
    private DalsalioComp comp = null;
    private DalsalioFrame selfFrame = null;
    private Rectangle defaultBounds;
    private Rectangle compactBounds;
    private static String defaultEol;
    private static String settingsPrefix;
    private static String settingsSuffix;
    private static String settingsSeparator;
    private static String osName;
    private int closeOperation;
    private boolean useSavedSettings;
    private DalsalioExit exitHook;
    private static boolean licenseValid;
    private static boolean settingsChecked;
    private boolean lazyInitDone;

    public static final int EXIT_ON_CLOSE = 100;

    public static final int SAVESETS_OFF = 0;

    public static final int SAVESETS_ONPROMPT = 1;

    public static final int SAVESETS_ONQUIET = 2;

    // Per-position masks used when unpacking the encoded string blobs.
    private static final int[] STRING_MASKS = { 7, 48, 73, 59, 88, 124, 12 };

    // Key shift selected by the first character of an encoded string.
    private static final int[] DECODE_SHIFTS = {
        11, 166, 35, 77, 114, 115, 107, 174, 154, 85,
        7, 164, 54, 8, 41, 177, 42, 186, 146, 76,
        0, 204, 176, 18, 183, 128, 173, 165, 134, 31,
        56, 108, 60, 4, 161, 34, 48, 110, 140, 3,
        218, 178, 5, 221, 83, 97, 88, 66, 139, 98,
        222, 159, 150, 152, 87, 45, 92, 172, 49, 21,
        242, 46, 6, 36, 198, 137, 67, 125, 2, 239,
        251, 15, 253, 135, 238, 233, 195, 191, 230, 170,
        20, 75, 171, 111, 254, 32, 220, 149, 62, 246,
        94, 190, 22, 90, 65, 80, 147, 231, 104, 142,
        103, 245, 247, 13, 214, 175, 89, 132, 122, 123,
        232, 96, 61, 203, 202, 79, 51, 224, 93, 58,
        81, 223, 240, 55, 143, 244, 235, 9, 168, 167,
        10, 179, 28, 95, 44, 199, 206, 120, 248, 131,
        129, 181, 236, 228, 71, 19, 184, 197, 182, 249,
        50, 234, 189, 194, 155, 163, 200, 215, 38, 70,
        130, 145, 210, 225, 162, 25, 27, 185, 100, 47,
        160, 213, 169, 227, 102, 127, 138, 99, 1, 16,
        112, 237, 158, 33, 216, 30, 84, 212, 74, 217,
        40, 52, 39, 12, 116, 156, 72, 37, 106, 82,
        73, 29, 193, 113, 141, 57, 196, 188, 207, 118,
        17, 53, 201, 151, 255, 86, 157, 24, 59, 180,
        121, 109, 144, 64, 119, 229, 250, 219, 26, 63,
        211, 187, 117, 14, 153, 136, 243, 105, 252, 241,
        78, 208, 133, 124, 23, 69, 148, 192, 91, 126,
        209, 226, 205, 43, 68, 101
    };

    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    static {
        String[] strings = new String[ 94 ];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int partLength = 22;
        int pos = -1;
        int key = 116;
        boolean lastBlob = false;
        while ( blobLength > 0 ) {
            pos++;
            String part = blob.substring( pos, pos + partLength );
            char[] chars = part.toCharArray();
            int j = 0;
            do {
                chars[ j ] = (char) ( chars[ j ] ^ ( key ^ STRING_MASKS[ j % 7 ] ) );
                j++;
            } while ( j < chars.length );
            strings[ count++ ] = new String( chars ).intern();
            pos += partLength;
            if ( pos < blobLength ) {
                partLength = blob.charAt( pos );
                continue;
            }
            if ( lastBlob ) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            partLength = '\n';
            pos = -1;
            key = 42;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedCache = new String[ 94 ];
        if ( blobLength == 0 ) java.util.Arrays.fill( decodedCache, "" );
        defaultEol = "";
        settingsPrefix = "";
        settingsSuffix = "";
        settingsSeparator = "";
        osName = "";
        licenseValid = false;
        settingsChecked = false;
        dialogsAllowed = true;
    }

    /**
     *  Creates the frame and its compare component.
     *
     *  @param useSavedSettings whether saved settings are loaded
     *  @see DalsalioComp
     *  @see DalsalioFrame#setVisible
     */

    public DalsalioFrame (boolean useSavedSettings) {
        super( decode(1214, 25008) );
        
        boolean com_Button_PopUp = (ReBu.flag == 0);
        defaultBounds = new Rectangle( 640, 480 );
        compactBounds = new Rectangle( 634, 306 );

        lazyInitDone = false;

        final Properties properties = new Properties( System.getProperties() );
        defaultEol = properties.getProperty( decode(1185, -11966) );

        selfFrame = this;
        comp = new DalsalioComp( this, null, true, true);
        comp.EOL_options = defaultEol;

        settingsPrefix =
            properties.getProperty( decode(1212, 9266) );
        settingsSuffix =
            properties.getProperty( decode(1251, -23211) );
        settingsSeparator = decode(1265, -18850);
        osName =
            properties.getProperty( decode(1273, -14005) );
        if ( osName.startsWith( decode(1248, -8819) ) ) {
            settingsSeparator = decode(1240, 16261);
        }
        if ( osName.startsWith( decode(1272, -27240) ) ) {
            settingsSeparator = decode(1262, -12855);
        }

        licenseValid = comp.l4rk();
        
        setTitle( decode(1227, 23688) );
        Image iconImage =
            Toolkit.getDefaultToolkit().getImage( comp.getClass().getResource(
                decode(1218, 31357)
            ) );
        setIconImage( iconImage );

        comp.guifScroll_Bar.setVisible( false );
        comp.togpScroll_Bar.setVisible( false );
        comp.fsveScroll_Bar.setVisible( false );
        comp.ftveScroll_Bar.setVisible( false );
        comp.guiftog_Scm.setVisible( false );
        comp.guif1st_Scm.setVisible( false );
        comp.guif2nd_Scm.setVisible( false );

        // Load saved settings

        this.useSavedSettings = useSavedSettings;
        if ( useSavedSettings ) {
            comp.getSavedSettings( this, comp, false );
            if ( ! com_Button_PopUp ) {
                comp.fileSavSet.setEnabled( false );
                comp.asav_Sets_Prompt = false;
                comp.asav_Sets_Quiet = false;
            }
        }
        else {
            comp.fileSavSet.setEnabled( false );
            comp.asav_Sets_Prompt = false;
            comp.asav_Sets_Quiet = false;
        }
        comp.grfdlid( comp );
        comp.func_Eval = true;

        if ( useSavedSettings ) {
            setSize( comp.O_frBounds.width, comp.O_frBounds.height );
            comp.setPreferredSize( new Dimension(
                comp.O_guBounds.width, comp.O_guBounds.height
            ) );
        }
        if ( ! useSavedSettings || ! com_Button_PopUp ) {
            setSize( defaultBounds.width, defaultBounds.height );
            comp.setPreferredSize( new Dimension(
                compactBounds.width, compactBounds.height
            ) );
        }

        pack();
        final Rectangle bounds = getBounds();
        final Dimension screenSize = getToolkit().getScreenSize();
        if ( comp.O_frlocation == null ) {
            setLocation( bounds.x + ( screenSize.width - defaultBounds.width ) / 2,
                         bounds.y + ( screenSize.height - defaultBounds.height ) / 2
            );
            if ( com_Button_PopUp ) {
                setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
                exitHook = null;
                comp.hooker = null;
                return;
            }
        }
        final GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        comp.number_of_Screens = gs.length;
        if ( comp.number_of_Screens >= comp.saved_number_of_Screens ) {
            setLocation( comp.O_frlocation );
            if ( com_Button_PopUp ) {
                setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
                exitHook = null;
                comp.hooker = null;
                return;
            }
        }
        comp.O_guBounds.width = 634;
        comp.O_guBounds.height = 306;
        comp.O_frBounds.width = 640;
        comp.O_frBounds.height = 480;
        setSize( comp.O_frBounds.width, comp.O_frBounds.height );
        comp.setPreferredSize( new Dimension(
            comp.O_guBounds.width, comp.O_guBounds.height
        ) );
        pack();
        setLocation( bounds.x + ( screenSize.width - comp.O_frBounds.width ) / 2,
                     bounds.y + ( screenSize.height - comp.O_frBounds.height ) / 2
        );
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        exitHook = null;
        comp.hooker = null;
    }


    /**
     *  Overridden method setDefaultCloseOperation
     *
     *  @param operation int operation
     *  @see DalsalioFrame#EXIT_ON_CLOSE
     */

    @Override
    public void setDefaultCloseOperation( final int operation ) {
        boolean com_Button_PopUp = (ReBu.flag == 0);
        super.setDefaultCloseOperation( operation == DalsalioFrame.EXIT_ON_CLOSE ? DISPOSE_ON_CLOSE : operation );
        closeOperation = operation;
        if ( closeOperation == DalsalioFrame.EXIT_ON_CLOSE ) {
            comp.no_Exit = false;
            if ( com_Button_PopUp ) {
                return;
            }
        }
        comp.no_Exit = true;
    }


    /**
     *  Overridden method setVisible
     *
     *  @param visible Boolean for visible
     */

    @Override
    public void setVisible( final boolean visible ) {
        boolean com_Button_PopUp = (ReBu.flag == 0);
        super.setVisible( visible );
        comp.reWrapBars( 0 );
        invalidate();
        validate();

        if ( visible ) {
            if ( ! licenseValid && ! settingsChecked ) {
                dialogsAllowed = comp.drnmdlrex();
                if ( ! dialogsAllowed ) {
                    if ( closeOperation == DalsalioFrame.EXIT_ON_CLOSE ) {
                        System.exit( 13 );
                    }
                    dispose();
                }
                if ( dialogsAllowed || ! com_Button_PopUp ) {
                    settingsChecked = true;
                }
            }
            else if ( ! settingsChecked ) {
                if ( ! comp.dasnmrex() ) {
                    if ( closeOperation == DalsalioFrame.EXIT_ON_CLOSE ) {
                        System.exit( 13 );
                    }
                    dispose();
                }
                settingsChecked = true;
            }

            if ( comp.split_View ) {
                comp.setDividerLocation( 0.5 );
            }

            if ( comp.curr_Act.equals( decode(1236, 17689) ) ) {
                if ( ! lazyInitDone ) {
                    comp.doLazyInit();
                    lazyInitDone = true;
                }
            }
        }
    }


    /**
     *  OEM SDK method to set Custom License Key.
     *
     *  @param byteArrayInputStream ByteArrayInputStream containing license key
     */

    public void setOEMLicenseKey( final ByteArrayInputStream byteArrayInputStream ) {
        licenseValid = comp.rLKIS( byteArrayInputStream, true );
    }


    /**
     *  Overridden method processWindowEvent
     *
     *  @param windowEvent WindowEvent
     */

    @Override
    protected void processWindowEvent( final WindowEvent windowEvent ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag != 0);

        if ( windowEvent.getID() == WindowEvent.WINDOW_CLOSING ) {
            if ( comp.merge_Is_Dirty ) {
                int confirm;
                confirm = JOptionPane.showConfirmDialog(
                    this,
                    ReBu.grbGet( decode(1197, -14668) ),
                    ReBu.grbGet( decode(1189, -5731) ),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE );
                if ( confirm != JOptionPane.YES_OPTION ) {
                    return;
                }
                comp.merge_Saved = false;
                comp.merge_Is_Dirty = false;
            }
            if ( comp.fir_Is_Dirty ) {
                int confirm;
                confirm = JOptionPane.showConfirmDialog(
                    this,
                    ReBu.grbGet( decode(1264, -19936) ),
                    ReBu.grbGet( decode(1258, 9184) ),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE );
                if ( confirm != JOptionPane.YES_OPTION ) {
                    return;
                }
                comp.fir_Is_Dirty = false;
            }
            if ( comp.sec_Is_Dirty ) {
                int confirm;
                confirm = JOptionPane.showConfirmDialog(
                    this,
                    ReBu.grbGet( decode(1187, -10066) ),
                    ReBu.grbGet( decode(1261, 8600) ),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE );
                if ( confirm != JOptionPane.YES_OPTION ) {
                    return;
                }
                comp.sec_Is_Dirty = false;
            }
            boolean askToSave = true;
            if ( comp.asav_Sets_Quiet ) {
                comp.save_Sets_Now( false );
                askToSave = com_Button_PopUp_I13;
            }
            if ( askToSave && comp.asav_Sets_Prompt ) {
                final SaveSetsConfirm saveSetsConfirm = new SaveSetsConfirm( this, true, comp );
                saveSetsConfirm.showSset();
            }
            comp.clearFocusOnExit();
            if ( closeOperation == DalsalioFrame.EXIT_ON_CLOSE ) {
                System.exit( 0 );
            }
            if ( comp.hooker != null ) {
                boolean reportSaved = true;
                if ( comp.merge_Is_Dirty ) {
                    comp.hooker.exithook( false );
                    reportSaved = com_Button_PopUp_I13;
                }
                if ( reportSaved ) {
                    if ( comp.merge_Saved ) {
                        exitHook.exithook( true );
                        if ( com_Button_PopUp_I13 ) {
                            exitHook.exithook( false );
                        }
                    }
                    else {
                        exitHook.exithook( false );
                    }
                }
            }
            setVisible( false );
            if ( ! com_Button_PopUp_I13 ) {
                return;
            }
        }
        super.processWindowEvent( windowEvent );
    }

    /**
     *  OEM SDK method to set the exit hook called when the frame closes.
     *
     *  @param dalsalioExit DalsalioExit
     */

    public void setDalsalioExit( final DalsalioExit dalsalioExit ) {
        exitHook = dalsalioExit;
        comp.hooker = dalsalioExit;
    }

    /**
     *  OEM SDK method to initiate file compare.
     *
     *  @param visible Boolean for visible
     */

    public void compareFiles( final boolean visible )
    throws IOException {
        boolean mem5 = (ReBu.flag != 0);
        try {
            if ( comp.key_Type == 4 ) {
                throwIoError(
                    decode(1231, -2880) );
            }
        }
        catch ( IOException e1 ) {
            throw wrapIoError(e1);
        }

        try {
            if (comp.fir_Reader == null) {
                File file = new File(comp.fir_pathName);
                try {
                    if (!file.exists()) {
                        String putStr = comp.fir_pathName;
                        throwIoError(
                            decode(1195, -22700) +
                            putStr);
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if (file.isDirectory()) {
                        String putStr = comp.fir_pathName;
                        throwIoError(
                            decode(1230, -31636) +
                            putStr);
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if (!file.canRead()) {
                        String putStr = comp.fir_pathName;
                        throwIoError(
                            decode(1210, -4458) +
                            putStr);
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
            }
            if ( comp.fir_Reader != null || mem5 ) {
                if ( comp.fir_pathName == null ) {
                    comp.fir_fileName =
                        decode(1252, 17400);
                    comp.fir_pathName =
                        decode(1188, -25570);
                }
            }
            if ( comp.sec_Reader == null ) {
                File file = new File( comp.sec_pathName ) ;
                try {
                    if ( ! file.exists() ) {
                        String putStr = comp.sec_pathName;
                        throwIoError(
                            decode(1279, 19190) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if ( file.isDirectory() ) {
                        String putStr = comp.sec_pathName;
                        throwIoError(
                            decode(1216, 13489) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if ( ! file.canRead() ) {
                        String putStr = comp.sec_pathName;
                        throwIoError(
                            decode(1191, 27748) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
            }
            if ( comp.sec_Reader != null || mem5 ) {
                if ( comp.sec_pathName == null ) {
                    comp.sec_fileName =
                        decode(1188, -25570);
                    comp.sec_pathName =
                        decode(1188, -25570);
                }
            }

            if ( comp.htm_Writer != null ) {
                if ( comp.auto_Html_fileName == null ) {
                    comp.auto_Html_fileName =
                        decode(1203, 8597);
                }
            }

            if ( comp.htm_1stTableWriter != null ) {
                if ( comp.auto_Html_fileName == null ) {
                    comp.auto_Html_fileName =
                        decode(1271, 1721);
                }
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }

        comp.clearScreen( true, false );
        setVisible( visible );
        comp.curr_Act =
            decode(1224, -24816);
        comp.compare_Dirs = false;

        if (dialogsAllowed) {
            SwingUtilities.invokeLater(new CompareFilesRunnable(this));
        }
    }

    /**
     *  OEM SDK method to initiate file merge.
     *
     *  @param visible Boolean for visible
     */

    public void mergeFiles( final boolean visible )
    throws IOException {
        boolean mem5 = (ReBu.flag != 0);
        try {
            if ( comp.key_Type == 4 ) {
                throwIoError(
                    decode(1231, -2880) );
            }
        }
        catch ( IOException e1 ) {
            throw wrapIoError(e1);
        }

        try {
            if (comp.fir_Reader == null) {
                File file = new File(comp.fir_pathName);
                try {
                    if (!file.exists()) {
                        String putStr = comp.fir_pathName;
                        throwIoError(
                            decode(1205, -31409) +
                            putStr);
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if (file.isDirectory()) {
                        String putStr = comp.fir_pathName;
                        throwIoError(
                            decode(1226, 3913) +
                            putStr);
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if (!file.canRead()) {
                        String putStr = comp.fir_pathName;
                        throwIoError(
                            decode(1267, 16637) +
                            putStr);
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
            }
            if ( comp.fir_Reader != null || mem5 ) {
                if ( comp.fir_pathName == null ) {
                    comp.fir_fileName =
                        decode(1269, -8048);
                    comp.fir_pathName =
                        decode(1242, -13945);
                }
            }

            if ( comp.sec_Reader == null ) {
                File file = new File( comp.sec_pathName ) ;
                try {
                    if ( ! file.exists() ) {
                        String putStr = comp.sec_pathName;
                        throwIoError(
                            decode(1245, 27863) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if ( file.isDirectory() ) {
                        String putStr = comp.sec_pathName;
                        throwIoError(
                            decode(1184, 2351) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if ( ! file.canRead() ) {
                        String putStr = comp.sec_pathName;
                        throwIoError(
                            decode(1225, -24097) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
            }
            if ( comp.sec_Reader != null || mem5 ) {
                if ( comp.sec_pathName == null ) {
                    comp.sec_fileName =
                        decode(1232, 17439);
                    comp.sec_pathName =
                        decode(1213, 19424);
                }
            }

            if ( comp.par_Reader != null ) {
                if ( comp.par_pathName == null ) {
                    comp.par_fileName =
                        decode(1223, 13325);
                    comp.par_pathName =
                        decode(1220, 12946);
                }
            }
            else if ( comp.par_pathName != null ) {
                File file = new File( comp.par_pathName ) ;
                try {
                    if ( ! file.exists() ) {
                        String putStr = comp.par_pathName;
                        throwIoError(
                            decode(1277, 2035) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if ( file.isDirectory() ) {
                        String putStr = comp.par_pathName;
                        throwIoError(
                            decode(1266, -25240) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
                try {
                    if ( ! file.canRead() ) {
                        String putStr = comp.par_pathName;
                        throwIoError(
                            decode(1239, -14221) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
            }

            if ( comp.res_Writer != null ) {
                if ( comp.res_pathName == null ) {
                    comp.res_fileName =
                        decode(1259, 29892);
                    comp.res_pathName =
                        decode(1204, -20181);
                }
            }
            else if ( comp.res_pathName != null ) {
                File file = new File( comp.res_pathName ) ;
                try {
                    if ( file.isDirectory() ) {
                        String putStr = comp.res_pathName;
                        throwIoError(
                            decode(1209, 437) +
                            putStr );
                    }
                }
                catch ( IOException e1a ) {
                    throw wrapIoError(e1a);
                }
            }

            comp.compare_Dirs = false;
            comp.clearScreen( true, false );
            setVisible( visible );
        }
        catch ( IOException e1 ) {
            throw wrapIoError(e1);
        }
        
        if ( ! dialogsAllowed ) {
            return;
        }
        if ( comp.par_fileName != null || comp.par_Reader != null ) {
            SwingUtilities.invokeLater(new MergeFilesRunnable(this));
        }
        SwingUtilities.invokeLater(new MergeFilesFinalRunnable(this));
    }

    /**
     *  OEM SDK method to initiate a CVS file merge.
     *
     *  @param visible Boolean for visible
     */

    public void mergeCVSFile( final boolean visible )
    throws IOException {
        try {
            if ( comp.key_Type == 4 ) {
                throwIoError(
                    decode(1231, -2880) );
            }
        }
        catch ( IOException e1 ) {
            throw wrapIoError(e1);
        }

        File file = new File( comp.ccf_pathName ) ;
        try {
            if ( ! file.exists() ) {
                String putStr = comp.ccf_pathName;
                throwIoError(
                    decode(1247, 13705) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( file.isDirectory() ) {
                String putStr = comp.ccf_pathName;
                throwIoError(
                    decode(1222, -13799) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( ! file.canRead() ) {
                String putStr = comp.ccf_pathName;
                throwIoError(
                    decode(1221, 7668) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }

        if ( comp.res_pathName != null ) {
            file = new File( comp.res_pathName ) ;
            try {
                if ( file.isDirectory() ) {
                    String putStr = comp.res_pathName;
                    throwIoError(
                        decode(1199, 12894) +
                        putStr );
                }
            }
            catch ( IOException e1a ) {
                throw wrapIoError(e1a);
            }
        }
        comp.compare_Dirs = false;
        setVisible( visible );

        if (dialogsAllowed)
            SwingUtilities.invokeLater(new MergeCVSRunnable(this));
    }

    /**
     *  OEM SDK method to initiate an SMF file merge.
     *
     *  @param visible Boolean for visible
     */

    public void mergeSMFFile( final boolean visible )
    throws IOException {
        try {
            if ( comp.key_Type == 4 ) {
                throwIoError(
                    decode(1231, -2880) );
            }
        }
        catch ( IOException e1 ) {
            throw wrapIoError(e1);
        }

        File file = new File( comp.smf_pathName ) ;
        try {
            if ( ! file.exists() ) {
                String putStr = comp.smf_pathName;
                throwIoError(
                    decode(1238, -31342) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( file.isDirectory() ) {
                String putStr = comp.smf_pathName;
                throwIoError(
                    decode(1211, -12384) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( ! file.canRead() ) {
                String putStr = comp.smf_pathName;
                throwIoError(
                    decode(1278, 16939) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }

        if ( comp.res_pathName != null ) {
            file = new File( comp.res_pathName ) ;
            try {
                if ( file.isDirectory() ) {
                    String putStr = comp.res_pathName;
                    throwIoError(
                        decode(1254, -6067) +
                        putStr );
                }
            }
            catch ( IOException e1a ) {
                throw wrapIoError(e1a);
            }
        }
        comp.compare_Dirs = false;
        setVisible( visible );

        if (dialogsAllowed)
            SwingUtilities.invokeLater(new MergeSMFRunnable(this));
    }

    /**
     *  OEM SDK method to initiate folder compare.
     *
     *  @param visible Boolean for visible
     */

    public void compareFolders( final boolean visible )
    throws IOException {
        try {
            if ( comp.key_Type == 4 ) {
                throwIoError(
                    decode(1244, 542) );
            }
        }
        catch ( IOException e1 ) {
            throw wrapIoError(e1);
        }

        File file = new File( comp.fir_CompareDir ) ;
        try {
            if ( ! file.exists() ) {
                String putStr = comp.fir_CompareDir;
                throwIoError(
                    decode(1208, 26669) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( ! file.isDirectory() ) {
                String putStr = comp.fir_CompareDir;
                throwIoError(
                    decode(1233, 13387) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( ! file.canRead() ) {
                String putStr = comp.fir_CompareDir;
                throwIoError(
                    decode(1256, -2448) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }

        file = new File( comp.sec_CompareDir ) ;
        try {
            if ( ! file.exists() ) {
                String putStr = comp.sec_CompareDir;
                throwIoError(
                    decode(1276, 19177) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( ! file.isDirectory() ) {
                String putStr = comp.sec_CompareDir;
                throwIoError(
                    decode(1260, -21353) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }
        try {
            if ( ! file.canRead() ) {
                String putStr = comp.sec_CompareDir;
                throwIoError(
                    decode(1249, 30819) +
                    putStr );
            }
        }
        catch ( IOException e1a ) {
            throw wrapIoError(e1a);
        }

        setVisible( visible );
        if (dialogsAllowed)
            SwingUtilities.invokeLater(new CompareFoldersRunnable(this));
    }



    /**
     *  Menu action method: open files to compare or merge.
     */

    public void actionOpenCMFiles() {
        comp.Open1_Action( false );
    }

    /**
     *  Menu action method: open folders to compare.
     */

    public void actionOpenCFolders() {
        comp.Diropen_Action();
    }

    /**
     *  Menu action method: print.
     */

    public void actionPrint() {
        comp.Print_Action();
    }

    /**
     *  Menu action method: open a CVS file.
     */

    public void actionOpenCVS() {
        comp.Ocvs_Action();
    }

    /**
     *  Menu action method: open an SMF file.
     */

    public void actionOpenSMF() {
        comp.Osav_Action();
    }

    /**
     *  Menu action method: save settings.
     */

    public void actionSaveSettings() {
        comp.save_Sets_Now( false );
    }

    /**
     *  Menu action method: save merge result.
     */

    public void actionSaveMerge() {
        comp.SavMerg_Action();
    }

    /**
     *  Menu action method: save first file.
     */

    public void actionSave1st() {
        comp.Sav1AS_Action();
    }

    /**
     *  Menu action method: save second file.
     */

    public void actionSave2nd() {
        comp.Sav2AS_Action();
    }

    /**
     *  Menu action method: save first file as.
     */

    public void actionSave1stAs() {
        comp.Sav1AS_Action();
    }

    /**
     *  Menu action method: save second file as.
     */

    public void actionSave2ndAs() {
        comp.Sav2AS_Action();
    }

    /**
     *  Menu action method: save differences.
     */

    public void actionSaveDiff() {
        comp.save_Action();
    }

    /**
     *  Menu action method: save as unified diff.
     */

    public void actionSaveAsUnifiedDiff() {
        comp.SavRCS_Action();
    }

    /**
     *  Menu action method: save HTML.
     */

    public void actionSaveHTML() {
        comp.SavHTML_Action();
    }

    /**
     *  Menu action method: save merge and exit.
     */

    public void actionSaveMergeExit() {
        comp.selectFirstSide();
    }

    /**
     *  Menu action method: exit merge.
     */

    public void actionExitMerge() {
        comp.selectSecondSide();
    }

    /**
     *  Menu action method: undo.
     */

    public void actionUndo() {
        comp.Undo_Action();
    }

    /**
     *  Menu action method: redo.
     */

    public void actionRedo() {
        comp.Redo_Action();
    }

    /**
     *  Menu action method: copy.
     */

    public void actionCopy() {
        comp.Copy_Action();
    }

    /**
     *  Menu action method: paste.
     */

    public void actionPaste() {
        comp.Paste_Action();
    }

    /**
     *  Menu action method: mark.
     */

    public void actionMark() {
        comp.Mark_Action();
    }

    /**
     *  Menu action method: flip.
     */

    public void actionFlip() {
        comp.Flip_Action();
    }

    /**
     *  Menu action method: replace second in first.
     */

    public void actionRep2ndin1st() {
        comp.Rep1_Action();
    }

    /**
     *  Menu action method: replace first in second.
     */

    public void actionRep1stin2nd() {
        comp.Rep2_Action();
    }

    /**
     *  Menu action method: ignore options.
     */

    public void actionOptsIgnore() {
        comp.ignore_Action();
    }

    /**
     *  Menu action method: show options.
     */

    public void actionOptsShow() {
        comp.show_Action();
    }

    /**
     *  Menu action method: folder ignore options.
     */

    public void actionOptsFolderIgnore() {
        comp.Foco_Action();
    }

    /**
     *  Menu action method: folder show options.
     */

    public void actionOptsFolderShow() {
        comp.Fsho_Action();
    }

    /**
     *  Menu action method: compare and merge options.
     */

    public void actionOptsCompareMerge() {
        comp.Bifo_Action();
    }

    /**
     *  Menu action method: font options.
     */

    public void actionOptsFont() {
        comp.Fonts_Action();
    }

    /**
     *  Menu action method: color options.
     */

    public void actionOptsColor() {
        comp.Colors_Action();
    }

    /**
     *  Menu action method: style options.
     */

    public void actionOptsStyle() {
        comp.Styles_Action();
    }

    /**
     *  Menu action method: syntax highlighting file types.
     */

    public void actionOptsSyntaxHighlightingFileTypes() {
        comp.lAction.Synft_Action();
    }

    /**
     *  Menu action method: syntax highlighting styles.
     */

    public void actionOptsSyntaxHighlightingStyles() {
        comp.lAction.Synst_Action();
    }

    /**
     *  Menu action method: end of line options.
     */

    public void actionOptsEOLs() {
        comp.Writes_Action();
    }

    /**
     *  Menu action method: encoding options.
     */

    public void actionOptsEncode() {
        comp.Encode_Action();
    }

    /**
     *  Menu action method: file type options.
     */

    public void actionOptsFTypes() {
        comp.Ftypes_Action();
    }

    /**
     *  Menu action method: keyboard shortcuts.
     */

    public void actionOptsShortcuts() {
        comp.lAction.Shorts_Action();
    }

    /**
     *  Menu action method: refresh.
     */

    public void actionViewRefresh() {
        comp.RePaint_Immed();
        comp.Refr_Action();
    }

    /**
     *  Menu action method: split view vertically.
     */

    public void actionViewSplitVertical() {
        comp.Vert_Action();
    }

    /**
     *  Menu action method: split view horizontally.
     */

    public void actionViewSplitHorizontal() {
        comp.Hori_Action();
    }

    /**
     *  Menu action method: view together.
     */

    public void actionViewTogether() {
        comp.Toge_Action();
    }

    /**
     *  Menu action method: find.
     */

    public void actionFind() {
        comp.Find_Action();
    }

    /**
     *  Menu action method: next attention.
     */

    public void actionNextAttention() {
        comp.Natt_Action();
    }

    /**
     *  Menu action method: previous attention.
     */

    public void actionPreviousAttention() {
        comp.Patt_Action();
    }

    /**
     *  Menu action method: keep and undo all.
     */

    public void actionKeepUndoAll() {
        comp.lAction.KeUnA_Action();
    }

    /**
     *  Menu action method: merge auto shift R.
     */

    public void actionMergeAutoShiftR() {
        comp.ShiftR_Action();
    }

    /**
     *  Menu action method: merge auto shift N.
     */

    public void actionMergeAutoShiftN() {
        comp.ShiftN_Action();
    }

    /**
     *  Menu action method: merge auto shift D.
     */

    public void actionMergeAutoShiftD() {
        comp.ShiftD_Action();
    }

    /**
     *  Menu action method: next difference.
     */

    public void actionNextChange() {
        comp.Ndif_Action( decode(1257, -30271) );
    }

    /**
     *  Menu action method: previous difference.
     */

    public void actionPreviousChange() {
        comp.Pdif_Action( true );
    }

    /**
     *  Menu action method: help contents.
     */

    public void actionHelpContents() {
        comp.Content_Action();
    }

    /**
     *  Menu action method: help index.
     */

    public void actionHelpIndex() {
        comp.Index_Action();
    }

    /**
     *  Menu action method: help search.
     */

    public void actionHelpSearch() {
        comp.Search_Action();
    }

    /**
     *  Menu action method: about.
     */

    public void actionHelpAbout() {
        comp.About_Action();
    }



    /**
     *  OEM SDK method to set the location of the settings file.
     *  When it changes, the file is copied and the settings are reloaded.
     *
     *  @param set_pathName String 
     */

    public void setNamedSettingsFile( final String set_pathName ) {
        boolean mem5 = (ReBu.flag != 0);
        if ( set_pathName == null ) return;
        if ( set_pathName.length() < 1 ) return;
        boolean found = false;
        if ( comp.set_pathName == null && ! mem5 ) {
            found = true;
        }
        else if ( ! comp.set_pathName.equals( set_pathName ) ) {
            found = true;
        }
        if ( found ) {
            comp.set_pathName = set_pathName;
            String fileName = settingsSuffix +
            settingsPrefix +
            settingsSeparator +
            settingsPrefix +
            decode(1186, 32) ;
            copyFile( comp.set_pathName, fileName );
            comp.getSavedSettings( this, comp, false );
        }
    }

    /**
     *  OEM SDK method to set the first file to compare or merge.
     *
     *  @param fir_fileName String 
     */

    public void set1stFile( final String fir_fileName ) {
        comp.fir_fileName = fir_fileName;
        comp.fir_pathName = fir_fileName;
    }

    /**
     *  OEM SDK method to set the second file to compare or merge.
     *
     *  @param sec_fileName  String 
     */

    public void set2ndFile( final String sec_fileName ) {
        comp.sec_fileName = sec_fileName;
        comp.sec_pathName = sec_fileName;
    }

    /**
     *  OEM SDK method to set the parent file to merge.
     *
     *  @param par_fileName String 
     */

    public void setParentFile( final String par_fileName ) {
        comp.par_fileName = par_fileName;
        comp.par_pathName = par_fileName;
    }

    /**
     *  OEM SDK method to set the result file.
     *
     *  @param res_fileName String 
     */

    public void setResultFile( final String res_fileName ) {
        comp.res_fileName = res_fileName;
        comp.res_pathName = res_fileName;
    }

    /**
     *  OEM SDK method to set the first file Reader.
     *
     *  @param fir_Reader Reader 
     */

    public void set1stReader( final Reader fir_Reader ) {
        comp.fir_Reader = fir_Reader;
    }

    /**
     *  OEM SDK method to set the second file Reader.
     *
     *  @param sec_Reader Reader 
     */

    public void set2ndReader( final Reader sec_Reader ) {
        comp.sec_Reader = sec_Reader;
    }

    /**
     *  OEM SDK method to set the first file Writer.
     *
     *  @param fir_Writer Writer 
     */

    public void set1stWriter( final Writer fir_Writer ) {
        comp.fir_Writer = fir_Writer;
    }

    /**
     *  OEM SDK method to set the second file Writer.
     *
     *  @param sec_Writer Writer 
     */

    public void set2ndWriter( final Writer sec_Writer ) {
        comp.sec_Writer = sec_Writer;
    }

    /**
     *  OEM SDK method to set the parent file Reader.
     *
     *  @param par_Reader Reader 
     */

    public void setParentReader( final Reader par_Reader ) {
        comp.par_Reader = par_Reader;
    }

    /**
     *  OEM SDK method to set the result file Writer.
     *
     *  @param res_Writer Writer 
     */

    public void setResultWriter( final Writer res_Writer ) {
        comp.res_Writer = res_Writer;
    }

    /**
     *  OEM SDK method to set the Auto HTML Writer; also enables Auto HTML.
     *
     *  @param htm_Writer Writer 
     */

    public void setAutoHTMLWriter( final Writer htm_Writer ) {
        comp.htm_Writer = htm_Writer;
        comp.auto_Html = true;
    }

    /**
     *  OEM SDK method to set the Auto HTML table Writer for the first file; also enables Auto HTML.
     *
     *  @param htm_1stTableWriter Writer 
     */

    public void setAuto1stHTMLTableWriter( final Writer htm_1stTableWriter ) {
        comp.htm_1stTableWriter = htm_1stTableWriter;
        comp.auto_Html = true;
    }

    /**
     *  OEM SDK method to set the Auto HTML table Writer for the second file; also enables Auto HTML.
     *
     *  @param htm_2ndTableWriter Writer 
     */

    public void setAuto2ndHTMLTableWriter( final Writer htm_2ndTableWriter ) {
        comp.htm_2ndTableWriter = htm_2ndTableWriter;
        comp.auto_Html = true;
    }

    /**
     *  OEM SDK method to set the CVS file.
     *
     *  @param ccf_pathName String 
     */

    public void setCVSFile( final String ccf_pathName ) {
        comp.ccf_pathName = ccf_pathName;
    }

    /**
     *  OEM SDK method to set the SMF file.
     *
     *  @param smf_pathName String 
     */

    public void setSMFFile( final String smf_pathName ) {
        comp.smf_pathName = smf_pathName;
    }

    /**
     *  OEM SDK method to set the first folder to compare.
     *
     *  @param fir_CompareDir String 
     */

    public void set1stFolder( final String fir_CompareDir ) {
        comp.fir_CompareDir = fir_CompareDir;
    }

    /**
     *  OEM SDK method to set the second folder to compare.
     *
     *  @param sec_CompareDir String 
     */

    public void set2ndFolder( final String sec_CompareDir ) {
        comp.sec_CompareDir = sec_CompareDir;
    }

    /**
     *  OEM SDK method to set the parent folder.
     *
     *  @param par_CompareDir String 
     */

    public void setParentFolder( final String par_CompareDir ) {
        comp.par_CompareDir = par_CompareDir;
    }

    /**
     *  OEM SDK method to set the result folder.
     *
     *  @param res_CompareDir String 
     */

    public void setResultFolder( final String res_CompareDir ) {
        comp.res_CompareDir = res_CompareDir;
    }

    /**
     *  OEM SDK method to set ignore case.
     *
     *  @param ignore_Case boolean
     *  @see #getIgnoreCase
     */

    public void setIgnoreCase( final boolean ignore_Case ) {
        comp.ignore_Case = ignore_Case;
        comp.ignore_Case_4Merge = ignore_Case;
    }

    /**
     *  OEM SDK method to set ignore white space.
     *
     *  @param ignore_Whitespace boolean
     *  @see #getIgnoreWhitespace
     */

    public void setIgnoreWhitespace( final boolean ignore_Whitespace ) {
        comp.ignore_Whitespace = ignore_Whitespace;
        comp.ignore_Whitespace_4Merge = ignore_Whitespace;
        comp.ignore_Leadingspace = ignore_Whitespace;
        comp.ignore_Embeddedspace = ignore_Whitespace;
        comp.ignore_Trailingspace = ignore_Whitespace;
    }

    /**
     *  OEM SDK method to set ignore leading white space.
     *
     *  @param enable boolean
     *  @see #setIgnoreWhitespace
     */

    public void setIgnoreLeadingWhiteSpace( final boolean enable ) {
        boolean mem5 = (ReBu.flag != 0);
        if ( enable ) {
            comp.ignore_Whitespace = true;
            comp.ignore_Whitespace_4Merge = true;
            comp.ignore_Leadingspace = true;
            if ( mem5 ) ;
            else {
                return;
            }
        }
        comp.ignore_Leadingspace = false;
    }

    /**
     *  OEM SDK method to set ignore embedded white space.
     *
     *  @param enable boolean
     *  @see #setIgnoreWhitespace
     */

    public void setIgnoreEmbeddedWhiteSpace( final boolean enable ) {
        boolean mem5 = (ReBu.flag != 0);
        if ( enable ) {
            comp.ignore_Whitespace = true;
            comp.ignore_Whitespace_4Merge = true;
            comp.ignore_Embeddedspace = true;
            if ( mem5 ) ;
            else {
                return;
            }
        }
        comp.ignore_Embeddedspace = false;
    }

    /**
     *  OEM SDK method to set ignore trailing white space.
     *
     *  @param enable boolean
     *  @see #setIgnoreWhitespace
     */

    public void setIgnoreTrailingWhiteSpace( final boolean enable ) {
        boolean mem5z = (ReBu.flag == 0);
        if ( enable ) {
            comp.ignore_Whitespace = true;
            comp.ignore_Whitespace_4Merge = true;
            comp.ignore_Trailingspace = true;
            if ( mem5z ) {
                return;
            }
        }
        comp.ignore_Trailingspace = false;
    }

    /**
     *  OEM SDK method to set ignore blank lines.
     *
     *  @param ignore_Blanklines boolean
     *  @see #getIgnoreBlanklines
     */

    public void setIgnoreBlanklines( final boolean ignore_Blanklines ) {
        comp.ignore_Blanklines = ignore_Blanklines;
        comp.ignore_Blanklines_4Merge = ignore_Blanklines;
    }

    /**
     *  OEM SDK method to set the field positions for comparing.
     *  A begin value of zero turns the field filter off.
     *
     *  @param ifld_Begi int begin position
     *  @param ifld_Endi int end position
     *  @see #getIgnoreFieldBegin
     *  @see #getIgnoreFieldEnd
     */

    public void setIgnoreField( final int ifld_Begi, final int ifld_Endi ) {
        comp.ifld_Begi = ifld_Begi;
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        comp.ifld_Endi = ifld_Endi;
        if ( ifld_Begi != 0 ) {
            comp.ignore_Field = true;
            comp.ignore_Field_4Merge = true;
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        comp.ignore_Field = false;
        comp.ignore_Field_4Merge = false;
    }

    /**
     *  OEM SDK method to set the second field positions for comparing.
     *  The values are packed into the low three decimal digits of the
     *  positions set by setIgnoreField.
     *
     *  @param begin int second begin position
     *  @param end int second end position
     *  @see #setIgnoreField
     *  @see #getIgnoreField2Begin
     *  @see #getIgnoreField2End
     */

    public void setIgnoreField2( int begin, int end ) {
        int ifld_Begi2nd = comp.ifld_Begi;
        int ifld_Endi2nd = comp.ifld_Endi;
        ifld_Begi2nd = ifld_Begi2nd * 1000;
        ifld_Begi2nd = ifld_Begi2nd + begin;
        ifld_Endi2nd = ifld_Endi2nd * 1000;
        ifld_Endi2nd = ifld_Endi2nd + end;
        comp.ifld_Begi = ifld_Begi2nd;
        comp.ifld_Endi = ifld_Endi2nd;
    }

    /**
     *  OEM SDK method to set regular expressions.
     *
     *  @param qtreis String [] regular expressions list
     *  @param qtrei int number of items in the list
     *  @see #setQtRexTyps
     *  @see #getQtRexs
     *  @see #getQtReTypes
     */

    public void setQtRexs( final String qtreis [], final int qtrei ) {
        boolean mem5 = (ReBu.flag != 0);
        if ( qtrei > 0 ) {
            comp.qtreis = new String[ qtrei ] ;
            comp.qtretp = new String[ qtrei ] ;
            comp.ignore_Rexps = true;
            comp.ignore_Rexps_4Merge = true;
            if ( mem5 ) {
                comp.ignore_Rexps = false;
                comp.ignore_Rexps_4Merge = false;
            }
        }
        else {
            comp.ignore_Rexps = false;
            comp.ignore_Rexps_4Merge = false;
        }
        comp.qtrei = qtrei;
        for ( int i = 0; i < qtrei; i ++ ) {
            comp.qtreis [ i ] = qtreis [ i ] ;
            comp.qtretp [ i ] =
                decode(1274, -15726);
            if ( mem5 ) {
                break;
            }
        }
    }

    /**
     *  OEM SDK method to set regular expressions with types.
     *
     *  @param qtreis String [] regular expressions list
     *  @param qtretps String [] regular expressions types list
     *  @param qtrei int number of items in the list
     *  @see #setQtRexs
     *  @see #getQtRexs
     *  @see #getQtReTypes
     */

    public void setQtRexTyps( final String qtreis [],
                                 final String qtretps [], final int qtrei ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        if ( qtrei > 0 ) {
            comp.qtreis = new String[ qtrei ] ;
            comp.qtretp = new String[ qtrei ] ;
            comp.ignore_Rexps = true;
            comp.ignore_Rexps_4Merge = true;
            if ( com_Button_PopUp_I13 ) ;
            else {
                comp.ignore_Rexps = false;
                comp.ignore_Rexps_4Merge = false;
            }
        }
        else {
            comp.ignore_Rexps = false;
            comp.ignore_Rexps_4Merge = false;
        }
        comp.qtrei = qtrei;
        for ( int i = 0; i < qtrei; i ++ ) {
            comp.qtreis [ i ] = qtreis [ i ] ;
            comp.qtretp [ i ] = qtretps [ i ] ;
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                break;
            }
        }
    }

    /**
     *  OEM SDK method to set the save repository/backup mode.
     *
     *  @param mode String
     *  @see #getRepBakMode
     */

    public void setRepBakMode( final String mode ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag != 0);
        if ( mode.startsWith("") ||
            mode.startsWith("") ) {
            comp.SRB_savrep = true;
            comp.SRB_savcon = false;
            comp.SRB_savbak = false;
            comp.SRB_savjou = false;
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                return;
            }
        }
        if ( mode.startsWith("") ||
            mode.startsWith("") ) {
            comp.SRB_savrep = false;
            comp.SRB_savcon = true;
            comp.SRB_savbak = false;
            comp.SRB_savjou = false;
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                return;
            }
        }
        if ( mode.startsWith("") ||
            mode.startsWith("") ) {
            comp.SRB_savrep = false;
            comp.SRB_savcon = false;
            comp.SRB_savbak = true;
            comp.SRB_savjou = false;
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                return;
            }
        }
        if ( mode.startsWith("") ||
            mode.startsWith("") ) {
            comp.SRB_savrep = false;
            comp.SRB_savcon = false;
            comp.SRB_savbak = false;
            comp.SRB_savjou = true;
        }
    }

    /**
     *  OEM SDK method to set whether to compare binary files.
     *
     *  @param veri_Cbxb boolean
     *  @see #getVerifyBxb
     */

    public void setVerifyBxb( final boolean veri_Cbxb ) {
        comp.veri_Cbxb = veri_Cbxb;
    }

    /**
     *  OEM SDK method to set whether to compare text files.
     *
     *  @param veri_Ctxt boolean
     *  @see #getVerifyTxt
     */

    public void setVerifyTxt( final boolean veri_Ctxt ) {
        comp.veri_Ctxt = veri_Ctxt;
    }

    /**
     *  OEM SDK method to set whether to compare sub-folders.
     *
     *  @param veri_subf boolean
     *  @see #getVerifySub
     */

    public void setVerifySub( final boolean veri_subf ) {
        comp.veri_subf = veri_subf;
    }

    /**
     *  OEM SDK method to set ignore of the date and time of the last modification.
     *
     *  @param igno_mdat boolean
     *  @see #getIgnoreDateandTime
     */

    public void setIgnoreDateandTime( final boolean igno_mdat ) {
        comp.igno_mdat = igno_mdat;
    }

    /**
     *  OEM SDK method to set ignore of the file size.
     *
     *  @param igno_Fsiz boolean
     *  @see #getIgnoreFileSize
     */

    public void setIgnoreFileSize( final boolean igno_Fsiz ) {
        comp.igno_Fsiz = igno_Fsiz;
    }

    /**
     *  OEM SDK method to set whether folder compare should ignore symbolic links.
     *
     *  @param igno_syml boolean
     *  @see #getIgnoreSymbolicLinks
     */

    public void setIgnoreSymbolicLinks( final boolean igno_syml ) {
        comp.igno_syml = igno_syml;
    }

    /**
     *  OEM SDK method to set whether folder compare should show sub folders.
     *
     *  @param show_Subs boolean
     *  @see #getShowSubs
     */

    public void setShowSubs( final boolean show_Subs ) {
        comp.show_Subs = show_Subs;
    }

    /**
     *  OEM SDK method to set whether folder compare should show archives.
     *
     *  @param show_Arcs boolean
     *  @see #getShowArcs
     */

    public void setShowArcs( final boolean show_Arcs ) {
        comp.show_Arcs = show_Arcs;
    }

    /**
     *  OEM SDK method to set whether folder compare should show folder details.
     *
     *  @param details boolean
     *  @see #getShowFolderDetails
     */

    public void setShowFolderDetails( final boolean details ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        if ( details ) {
            comp.show_Fnod = false;
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        comp.show_Fnod = true;
    }

    /**
     *  OEM SDK method to set whether folder compare should use the default font.
     *
     *  @param show_Dfon boolean
     *  @see #getShowFolderDefaultFont
     */

    public void setShowFolderDefaultFont( final boolean show_Dfon ) {
        comp.show_Dfon = show_Dfon;
    }

    /**
     *  OEM SDK method to set whether folder compare should show matching files.
     *
     *  @param show_Mats boolean
     *  @see #getShowMats
     */

    public void setShowMats( final boolean show_Mats ) {
        comp.show_Mats = show_Mats;
    }

    /**
     *  OEM SDK method to set whether folder compare should show added files.
     *
     *  @param show_Adds boolean
     *  @see #getShowAdds
     */

    public void setShowAdds( final boolean show_Adds ) {
        comp.show_Adds = show_Adds;
    }

    /**
     *  OEM SDK method to set whether folder compare should show deleted files.
     *
     *  @param show_Dels boolean
     *  @see #getShowDels
     */

    public void setShowDels( final boolean show_Dels ) {
        comp.show_Dels = show_Dels;
    }

    /**
     *  OEM SDK method to set whether folder compare should show changed files.
     *
     *  @param show_Chgs boolean
     *  @see #getShowChgs
     */

    public void setShowChgs( final boolean show_Chgs ) {
        comp.show_Chgs = show_Chgs;
    }

    /**
     *  OEM SDK method to set folder names to be ignored.
     *
     *  @param igno_Subs String
     *  @see #getIgnoreSubs
     */

    public void setIgnoreSubs( final String igno_Subs ) {
        comp.igno_Subs = igno_Subs;
    }

    /**
     *  OEM SDK method to set file names to be ignored.
     *
     *  @param igno_Fils String
     *  @see #getIgnoreFils
     */

    public void setIgnoreFils( final String igno_Fils ) {
        comp.igno_Fils = igno_Fils;
    }

    /**
     *  OEM SDK method to set ignore of all files except the listed ones.
     *
     *  @param iafe boolean
     *  @see #getIgnoreAllFilsExcept
     */

    public void setIgnoreAllFilsExcept( final boolean iafe ) {
        comp.iafe = iafe;
    }

    /**
     *  OEM SDK method to set file types to be ignored.
     *
     *  @param igno_Typs String 
     *  @see #getIgnoreTyps
     */

    public void setIgnoreTyps( final String igno_Typs ) {
        comp.igno_Typs = igno_Typs;
    }

    /**
     *  OEM SDK method to set ignore of all file types except the listed ones.
     *
     *  @param iate boolean
     *  @see #getIgnoreAllTypsExcept
     */

    public void setIgnoreAllTypsExcept( final boolean iate ) {
        comp.iate = iate;
    }

    /**
     *  OEM SDK method to set tab size.
     *
     *  @param tabsat int
     *  @see #getTabSize
     */

    public void setTabSize( final int tabsat ) {
        comp.tabsat = tabsat;
    }

    /**
     *  OEM SDK method to set show only differences.
     *
     *  @param show_Only boolean
     *  @see #getShowOnlyDiffs
     */

    public void setShowOnlyDiffs( final boolean show_Only ) {
        comp.show_Only = show_Only;
        if ( show_Only ) {
            comp.show_Text = false;
            comp.show_When = false;
        }
    }

    /**
     *  OEM SDK method to set showing the changes with context lines around them.
     *
     *  @param show_Text boolean
     *  @see #getShowContextDiffs
     */

    public void setShowContextDiffs( final boolean show_Text ) {
        comp.whenAt = 0;
        comp.show_Text = show_Text;
        if ( show_Text ) {
            comp.show_Only = false;
        }
    }

    /**
     *  OEM SDK method to set the number of context lines around the changes.
     *  Values below 1 become 10, values above 48 become 48.
     *
     *  @param context int
     *  @see #getShowContextSize
     */

    public void setShowContextSize( final int context ) {
        comp.context = context;
        if ( context < 1 ) {
            comp.context = 10;
        }
        if ( context > 48 ) {
            comp.context = 48;
        }
    }

    /**
     *  OEM SDK method to set showing context only when the size set by setShowContextKB is reached.
     *
     *  @param show_When boolean
     *  @see #getShowContextWhen
     */

    public void setShowContextWhen( final boolean show_When ) {
        comp.show_When = show_When;
        if ( show_When ) {
            comp.show_Only = false;
        }
    }

    /**
     *  OEM SDK method to set the file size in KB from which only context is shown.
     *  Values below 1 become 400.
     *
     *  @param whenAt int
     *  @see #getShowContextKB
     */

    public void setShowContextKB( final int whenAt ) {
        comp.whenAt = whenAt;
        if ( whenAt < 1 ) {
            comp.whenAt = 400;
        }
    }

    /**
     *  OEM SDK method to set show in-line differences.
     *
     *  @param show_Idif boolean
     *  @see #getShowInLineDiffs
     */

    public void setShowInLineDiffs( final boolean show_Idif ) {
        comp.show_Idif = show_Idif;
    }

    /**
     *  OEM SDK method to set the in-line differences percent filter.
     *
     *  @param show_Ipct int
     *  @see #getShowInLineDiffsPercent
     */

    public void setShowInLinePercent( final int show_Ipct ) {
        comp.show_Ipct = show_Ipct;
    }

    /**
     *  OEM SDK method to set in-line differences by strings.
     *
     *  @param show_Istr boolean
     *  @see #getShowInLineDiffsString
     */

    public void setShowInLineDiffsString( final boolean show_Istr ) {
        comp.show_Istr = show_Istr;
    }

    /**
     *  OEM SDK method to set in-line differences by characters.
     *
     *  @param show_Ichr boolean
     *  @see #getShowInLineDiffsCharacter
     */

    public void setShowInLineDiffsCharacter( final boolean show_Ichr ) {
        comp.show_Ichr = show_Ichr;
    }

    /**
     *  OEM SDK method to set align similar lines.
     *
     *  @param show_Alsl boolean
     *  @see #getShowAlignSimilarLines
     */

    public void setShowAlignSimilarLines( final boolean show_Alsl ) {
        comp.show_Alsl = show_Alsl;
    }

    /**
     *  OEM SDK method to set showing line numbers.
     *
     *  @param show_Lino boolean
     *  @see #getShowLineNumbers
     */

    public void setShowLineNumbers( final boolean show_Lino ) {
        comp.show_Lino = show_Lino;
    }

    /**
     *  OEM SDK method to set syntax highlighting.
     *
     *  @param show_Synt boolean
     *  @see #getShowSyntaxHighlighting
     */

    public void setShowSyntaxHighlighting( final boolean show_Synt ) {
        comp.show_Synt = show_Synt;
    }

    /**
     *  OEM SDK method to set show gutter.
     *
     *  @param show_Gutter boolean
     */

    public void setShowGutter( final boolean show_Gutter ) {
        comp.show_Lino = show_Gutter;
    }

    /**
     *  OEM SDK method to set showing ignored differences.
     *
     *  @param show_IgDifs boolean
     *  @see #getShowIgnoredDiffs
     */

    public void setShowIgnoredDiffs( final boolean show_IgDifs ) {
        comp.show_IgDifs = show_IgDifs;
    }

    /**
     *  OEM SDK method to set whether or not to escape HTML tags.
     *
     *  @param escapeTags boolean
     */

    public void setEscapeTags( final boolean escapeTags ) {
        comp.escapeTags = escapeTags;
    }

    /**
     *  OEM SDK method to set the end of line option.
     *
     *  @param option String
     *  @see #getEOLOption
     */

    public void setEOLOption( final String option ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag != 0);

        if ( option.startsWith("") ) {
            comp.EOL_options =
                decode(1229, -25847);
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                return;
            }
        }
        if ( option.startsWith("") ) {
            comp.EOL_options = "\r";
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                return;
            }
        }
        if ( option.startsWith("") ) {
            comp.EOL_options = "\n";
        }
    }

    /**
     *  OEM SDK method to set end of line automatic mode.
     *
     *  @param auto boolean
     *  @see #getEOLAutoMode
     */

    public void setEOLAutoMode( final boolean auto ) {
        comp.EOL_AutoMode = auto;
    }

    /**
     *  OEM SDK method to set file encoding.
     *
     *  @param file_Encoding String
     *  @see #getFileEncoding
     */

    public void setFileEncoding( final String file_Encoding ) {
        comp.file_Encoding = file_Encoding;
    }

    /**
     *  OEM SDK method to set the first file encoding.
     *
     *  @param file1st_Encoding String
     *  @see #get1stFileEncoding
     */

    public void set1stFileEncoding( final String file1st_Encoding ) {
        comp.file1st_Encoding = file1st_Encoding;
    }

    /**
     *  OEM SDK method to set the second file encoding.
     *
     *  @param file2nd_Encoding String
     *  @see #get2ndFileEncoding
     */

    public void set2ndFileEncoding( final String file2nd_Encoding ) {
        comp.file2nd_Encoding = file2nd_Encoding;
    }

    /**
     *  OEM SDK method to set the parent file encoding.
     *
     *  @param filepar_Encoding String
     *  @see #getParentFileEncoding
     */

    public void setParentFileEncoding( final String filepar_Encoding ) {
        comp.filepar_Encoding = filepar_Encoding;
    }

    /**
     *  OEM SDK method to set the save encoding.
     *
     *  @param save_Encoding String
     *  @see #getSaveEncoding
     */

    public void setSaveEncoding( final String save_Encoding ) {
        comp.save_Encoding = save_Encoding;
    }

    /**
     *  OEM SDK method to set encoding automatic mode.
     *
     *  @param auto boolean
     *  @see #getEncodingAutoMode
     */

    public void setEncodingAutoMode( final boolean auto ) {
        comp.Encoding_AutoMode = auto;
    }

    /**
     *  OEM SDK method to set the font for matching lines.
     *
     *  @param dalsalioMatchfont Font
     *  @see #getMatchingFont
     */

    public void setMatchingFont( final Font dalsalioMatchfont ) {
        comp.dalsalioMatchfont = dalsalioMatchfont;
    }

    /**
     *  OEM SDK method to set the font for inserted lines.
     *
     *  @param dalsalioInserfont Font
     *  @see #getInsertsFont
     */

    public void setInsertsFont( final Font dalsalioInserfont ) {
        comp.dalsalioInserfont = dalsalioInserfont;
    }

    /**
     *  OEM SDK method to set the font for deleted lines.
     *
     *  @param dalsalioDeletfont Font
     *  @see #getDeletesFont
     */

    public void setDeletesFont( final Font dalsalioDeletfont ) {
        comp.dalsalioDeletfont = dalsalioDeletfont;
    }

    /**
     *  OEM SDK method to set the font for line numbers.
     *
     *  @param dalsalioLinumfont Font
     *  @see #getLineNumFont
     */

    public void setLineNumFont( final Font dalsalioLinumfont ) {
        comp.dalsalioLinumfont = dalsalioLinumfont;
    }

    /**
     *  OEM SDK method to set the font for filler.
     *
     *  @param dalsalioFillrfont Font
     *  @see #getFillerFont
     */

    public void setFillerFont( final Font dalsalioFillrfont ) {
        comp.dalsalioFillrfont = dalsalioFillrfont;
    }

    /**
     *  OEM SDK method to set the background color.
     *  Sets the inserts and deletes background color as well.
     *
     *  @param dalsalioMatchBackg Color
     *  @see #getBackgroundColor
     */

    public void setBackgroundColor( final Color dalsalioMatchBackg ) {
        comp.dalsalioMatchBackg = dalsalioMatchBackg;
        comp.dalsalioInserBackg = dalsalioMatchBackg;
        comp.dalsalioDeletBackg = dalsalioMatchBackg;
    }

    /**
     *  OEM SDK method to set the foreground color for matching lines.
     *
     *  @param dalsalioMatchColor Color
     *  @see #getMatchingColor
     */

    public void setMatchingColor( final Color dalsalioMatchColor ) {
        comp.dalsalioMatchColor = dalsalioMatchColor;
    }

    /**
     *  OEM SDK method to set the background color for matching lines.
     *
     *  @param dalsalioMatchBackg Color
     *  @see #getMatchingBackgroundColor
     */

    public void setMatchingBackgroundColor( final Color dalsalioMatchBackg ) {
        comp.dalsalioMatchBackg = dalsalioMatchBackg;
    }

    /**
     *  OEM SDK method to set the foreground color for inserted lines.
     *
     *  @param dalsalioInserColor Color
     *  @see #getInsertsColor
     */

    public void setInsertsColor( final Color dalsalioInserColor ) {
        comp.dalsalioInserColor = dalsalioInserColor;
    }

    /**
     *  OEM SDK method to set the background color for inserted lines.
     *
     *  @param dalsalioInserBackg Color
     *  @see #getInsertsBackgroundColor
     */

    public void setInsertsBackgroundColor( final Color dalsalioInserBackg ) {
        comp.dalsalioInserBackg = dalsalioInserBackg;
    }

    /**
     *  OEM SDK method to set the foreground color for deleted lines.
     *
     *  @param dalsalioDeletColor Color
     *  @see #getDeletesColor
     */

    public void setDeletesColor( final Color dalsalioDeletColor ) {
        comp.dalsalioDeletColor = dalsalioDeletColor;
    }

    /**
     *  OEM SDK method to set the background color for deleted lines.
     *
     *  @param dalsalioDeletBackg Color
     *  @see #getDeletesBackgroundColor
     */

    public void setDeletesBackgroundColor( final Color dalsalioDeletBackg ) {
        comp.dalsalioDeletBackg = dalsalioDeletBackg;
    }

    /**
     *  OEM SDK method to set the background color for changed lines.
     *
     *  @param dalsalioChangBackg Color
     *  @see #getChangedBackgroundColor
     */

    public void setChangedBackgroundColor( final Color dalsalioChangBackg ) {
        comp.dalsalioChangBackg = dalsalioChangBackg;
    }

    /**
     *  OEM SDK method to set the foreground color for selected text.
     *
     *  @param dalsalioSelecColor Color
     *  @see #getSelectedColor
     */

    public void setSelectedColor( final Color dalsalioSelecColor ) {
        comp.dalsalioSelecColor = dalsalioSelecColor;
    }

    /**
     *  OEM SDK method to set the background color for selected text.
     *
     *  @param dalsalioSelecBackg Color
     *  @see #getSelectedBackgroundColor
     */

    public void setSelectedBackgroundColor( final Color dalsalioSelecBackg ) {
        comp.dalsalioSelecBackg = dalsalioSelecBackg;
    }

    /**
     *  OEM SDK method to set the foreground color for line numbers.
     *
     *  @param dalsalioLinumColor Color
     *  @see #getLineNumColor
     */

    public void setLineNumColor( final Color dalsalioLinumColor ) {
        comp.dalsalioLinumColor = dalsalioLinumColor;
    }

    /**
     *  OEM SDK method to set the background color for line numbers.
     *
     *  @param dalsalioLinumBackg Color
     *  @see #getLineNumBackgroundColor
     */

    public void setLineNumBackgroundColor( final Color dalsalioLinumBackg ) {
        comp.dalsalioLinumBackg = dalsalioLinumBackg;
    }

    /**
     *  OEM SDK method to set the foreground color for filler.
     *
     *  @param dalsalioFillrColor Color
     *  @see #getFillerColor
     */

    public void setFillerColor( final Color dalsalioFillrColor ) {
        comp.dalsalioFillrColor = dalsalioFillrColor;
    }

    /**
     *  OEM SDK method to set the background color for filler.
     *
     *  @param dalsalioFillrBackg Color
     *  @see #getFillerBackgroundColor
     */

    public void setFillerBackgroundColor( final Color dalsalioFillrBackg ) {
        comp.dalsalioFillrBackg = dalsalioFillrBackg;
    }

    /**
     *  OEM SDK method to apply one of the predefined color styles.
     *
     *  @param style String style name
     */

    public void setStyle( final String style ) {
        if ( style.equals(
            decode(1190, 26241) ) ) {
            comp.dalsalioMatchColor =
                new Color( 0xb9, 0xb9, 0xb9 );
            comp.dalsalioMatchBackg =
                new Color( 0x18, 0x15, 0x15 );
            comp.dalsalioDeletColor =
                new Color( 0xa6, 0x33, 0x33 );
            comp.dalsalioDeletBackg =
                new Color( 0x24, 0x1c, 0x1c );
            comp.dalsalioInserColor =
                new Color( 0x36, 0x95, 0x36 );
            comp.dalsalioInserBackg =
                new Color( 0x24, 0x1c, 0x1c );
            comp.dalsalioChangBackg =
                new Color( 0x24, 0x1c, 0x1c );
            comp.dalsalioSelecColor =
                new Color( 0xe6, 0xe6, 0xe6 );
            comp.dalsalioSelecBackg =
                new Color( 0x9b, 0x9b, 0x9b );
            comp.dalsalioLinumColor =
                new Color( 0x7d, 0x7d, 0x7d );
            comp.dalsalioLinumBackg =
                new Color( 0x11, 0x13, 0x11 );
            comp.dalsalioFillrColor =
                new Color( 0x14, 0x14, 0x14 );
            comp.dalsalioFillrBackg =
                new Color( 0x32, 0x32, 0x32 );
        }
        if ( style.equals(
            decode(1253, -28230) ) ) {
            comp.dalsalioMatchColor =
                new Color(0x24,0x24,0x27);
            comp.dalsalioMatchBackg =
                new Color(0xff,0xff,0xff);
            comp.dalsalioDeletColor =
                new Color(0xd0,0x60,0x00);
            comp.dalsalioDeletBackg =
                new Color(0xeb,0xd7,0xd7);
            comp.dalsalioInserColor =
                new Color(0x00,0x70,0x00);
            comp.dalsalioInserBackg =
                new Color(0xd7,0xeb,0xd7);
            comp.dalsalioChangBackg =
                new Color(0xd7,0xd7,0xeb);
            comp.dalsalioSelecColor =
                new Color(0xf5,0xf5,0xf5);
            comp.dalsalioSelecBackg =
                new Color(0x00,0x66,0xcc);
            comp.dalsalioLinumColor =
                new Color(0x42,0x42,0x42);
            comp.dalsalioLinumBackg =
                new Color(0xd3,0xd4,0xd5);
            comp.dalsalioFillrColor =
                new Color(0x61,0x62,0x63);
            comp.dalsalioFillrBackg =
                new Color(0xe7,0xe8,0xe9);
        }
    }

    /**
     *  OEM SDK method to set the together view mode (true) or split view (false).
     *
     *  @param together boolean
     *  @see #setViewSplitVertical
     *  @see #setViewSplitHorizontal
     *  @see #getViewTogether
     */

    public void setViewTogether( final boolean together ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag != 0);
        if ( together ) {
            comp.split_View = false;
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                return;
            }
        }
        comp.split_View = true;
    }

    /**
     *  OEM SDK method to set the split vertical view mode.
     *
     *  @param split_View boolean
     *  @see #setViewTogether
     *  @see #setViewSplitHorizontal
     *  @see #getViewSplitVertical
     */

    public void setViewSplitVertical( final boolean split_View ) {
        comp.split_View = split_View;
        comp.split_Vert = split_View;
    }

    /**
     *  OEM SDK method to set the split horizontal view mode.
     *
     *  @param split_View boolean
     *  @see #setViewTogether
     *  @see #setViewSplitVertical
     *  @see #getViewSplitHorizontal
     */

    public void setViewSplitHorizontal( final boolean split_View ) {
        comp.split_View = split_View;
        comp.split_Vert = false;
    }

    /**
     *  OEM SDK method to show or hide the tool bar.
     *
     *  @param view_Tbar boolean
     *  @see #getToolBarVisible
     */

    public void setToolBarVisible( final boolean view_Tbar ) {
        comp.guiftolb.setVisible( view_Tbar );
        comp.viewTbar.setSelected( view_Tbar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the edit bar.
     *
     *  @param view_Ebar boolean
     *  @see #getEditBarVisible
     */

    public void setEditBarVisible( final boolean view_Ebar ) {
        comp.guifedib.setVisible( view_Ebar );
        comp.viewEbar.setSelected( view_Ebar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the merge bar.
     *
     *  @param view_Mbar boolean
     *  @see #getMergeBarVisible
     */

    public void setMergeBarVisible( final boolean view_Mbar ) {
        comp.guifmrak.setVisible( view_Mbar );
        comp.view_Mbar = view_Mbar;
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the options bar.
     *
     *  @param view_Obar boolean
     *  @see #getOptsBarVisible
     */

    public void setOptsBarVisible( final boolean view_Obar ) {
        comp.guifopvb.setVisible( view_Obar );
        comp.viewObar.setSelected( view_Obar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the style bar.
     *
     *  @param view_Ybar boolean
     *  @see #getStyleBarVisible
     */

    public void setStyleBarVisible( final boolean view_Ybar ) {
        comp.guifstyb.setVisible( view_Ybar );
        comp.viewYbar.setSelected( view_Ybar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the views bar.
     *
     *  @param view_Vbar boolean
     *  @see #getViewsBarVisible
     */

    public void setViewsBarVisible( final boolean view_Vbar ) {
        comp.guifvewb.setVisible( view_Vbar );
        comp.viewVbar.setSelected( view_Vbar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the compare edit bar.
     *
     *  @param view_Cbar boolean
     *  @see #getComparEditBarVisible
     */

    public void setComparEditBarVisible( final boolean view_Cbar ) {
        comp.guifcedb.setVisible( view_Cbar );
        comp.viewCbar.setSelected( view_Cbar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the navigation bar.
     *
     *  @param view_Nbar boolean
     *  @see #getNavigationBarVisible()
     */

    public void setNavigationBarVisible( final boolean view_Nbar ) {
        comp.guifnavb.setVisible( view_Nbar );
        comp.mrgList.setVisible( view_Nbar );
        comp.viewNbar.setSelected( view_Nbar );
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to show or hide the memory meter.
     *
     *  @param view_Memm boolean
     */

    public void setMemoryMeterVisible( final boolean view_Memm ) {
        comp.guifmemb.setVisible( view_Memm );
        comp.view_Memm = view_Memm;
        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to allow or prohibit first file editing.
     *
     *  @param allow_1stEditing boolean
     */

    public void setAllow1stEditing( final boolean allow_1stEditing ) {
        comp.allow_1stEditing = allow_1stEditing;
    }

    /**
     *  OEM SDK method to allow or prohibit second file editing.
     *
     *  @param allow_2ndEditing boolean
     */

    public void setAllow2ndEditing( final boolean allow_2ndEditing ) {
        comp.allow_2ndEditing = allow_2ndEditing;
    }

    /**
     *  OEM SDK method to allow or prohibit the first file popup menu.
     *
     *  @param allow_1stPopup boolean
     */

    public void setAllow1stPopup( final boolean allow_1stPopup ) {
        comp.allow_1stPopup = allow_1stPopup;
    }

    /**
     *  OEM SDK method to allow or prohibit the second file popup menu.
     *
     *  @param allow_2ndPopup boolean
     */

    public void setAllow2ndPopup( final boolean allow_2ndPopup ) {
        comp.allow_2ndPopup = allow_2ndPopup;
    }

    /**
     *  OEM SDK method to allow or prohibit the together popup menu.
     *
     *  @param allow_TogPopup boolean
     */

    public void setAllowTogetherPopup( final boolean allow_TogPopup ) {
        comp.allow_TogPopup = allow_TogPopup;
    }

    /**
     *  OEM SDK method to allow or prohibit the merge popup menu.
     *
     *  @param allow_MrgPopup boolean
     */

    public void setAllowMergePopup( final boolean allow_MrgPopup ) {
        comp.allow_MrgPopup = allow_MrgPopup;
    }

    /**
     *  OEM SDK method to allow or prohibit file compares.
     *
     *  @param allow_Compare_Files boolean
     *  @see #getAllowFileCompares
     */

    public void setAllowFileCompares( final boolean allow_Compare_Files ) {
        comp.allow_Compare_Files = allow_Compare_Files;
    }

    /**
     *  OEM SDK method to allow or prohibit folder compares.
     *
     *  @param allow_Compare_Folders boolean
     *  @see #getAllowFolderCompares
     */

    public void setAllowFolderCompares( final boolean allow_Compare_Folders ) {
        comp.allow_Compare_Folders = allow_Compare_Folders;
    }

    /**
     *  OEM SDK method to allow or prohibit merges.
     *
     *  @param allow_merges boolean
     *  @see #getAllowMerges
     */

    public void setAllowMerges( final boolean allow_merges ) {
        comp.allow_merges = allow_merges;
    }

    /**
     *  OEM SDK method to set the PM identifier.
     *
     *  @param pms String
     *  @see #getPM
     */

    public void setPM( final String pms ) {
        comp.pms = pms;
    }

    /**
     *  OEM SDK method to set the P1 identifier, also shown on the first file button.
     *
     *  @param p1s String
     *  @see #getP1
     */

    public void setP1( final String p1s ) {
        comp.p1s = p1s;
        comp.guiffir_But.setToolTipText( p1s );
        comp.guiffir_But.setText( p1s );
    }

    /**
     *  OEM SDK method to set the P2 identifier, also shown on the second file button.
     *
     *  @param p2s String
     *  @see #getP2
     */

    public void setP2( final String p2s ) {
        comp.p2s = p2s;
        comp.guifsec_But.setToolTipText( p2s );
        comp.guifsec_But.setText( p2s );
    }

    /**
     *  OEM SDK method to set the HM header.
     *
     *  @param hms String
     *  @see #getHM
     */

    public void setHM( final String hms ) {
        comp.hms = hms;
    }

    /**
     *  OEM SDK method to set the H1 header, also shown on the first file button.
     *
     *  @param h1s String
     *  @see #getH1
     */

    public void setH1( final String h1s ) {
        comp.h1s = h1s;
        comp.guiffir_But.setToolTipText( h1s );
        comp.guiffir_But.setText( h1s );
    }

    /**
     *  OEM SDK method to set the H2 header, also shown on the second file button.
     *
     *  @param h2s String
     *  @see #getH2
     */

    public void setH2( final String h2s ) {
        comp.h2s = h2s;
        comp.guifsec_But.setToolTipText( h2s );
        comp.guifsec_But.setText( h2s );
    }

    /**
     *  OEM SDK method to allow or prohibit editing of the merge header.
     *
     *  @param editable_MrgHdr boolean
     */

    public void setEditableHM( final boolean editable_MrgHdr ) {
        comp.editable_MrgHdr = editable_MrgHdr;
    }

    /**
     *  OEM SDK method to allow or prohibit editing of the first header.
     *
     *  @param editable_1stHdr boolean
     */

    public void setEditableH1( final boolean editable_1stHdr ) {
        comp.editable_1stHdr = editable_1stHdr;
    }

    /**
     *  OEM SDK method to allow or prohibit editing of the second header.
     *
     *  @param editable_2ndHdr boolean
     */

    public void setEditableH2( final boolean editable_2ndHdr ) {
        comp.editable_2ndHdr = editable_2ndHdr;
    }

    /**
     *  OEM SDK method to enable Auto Diff and set its file name.
     *
     *  @param auto_Diff boolean
     *  @param auto_Diff_fileName String
     *  @see #getAutoDiff
     */

    public void setAutoDiff( final boolean auto_Diff, final String auto_Diff_fileName ) {
        comp.auto_Diff = auto_Diff;
        comp.auto_Diff_fileName = auto_Diff_fileName;
    }

    /**
     *  OEM SDK method to enable Auto HTML and set its file name.
     *
     *  @param auto_Html boolean
     *  @param auto_Html_fileName String
     *  @see #getAutoHTML
     */

    public void setAutoHTML( final boolean auto_Html, final String auto_Html_fileName ) {
        comp.auto_Html = auto_Html;
        comp.auto_Html_fileName = auto_Html_fileName;
    }

    /**
     *  OEM SDK method to enable Auto Merg.
     *
     *  @param auto_Merg boolean
     *  @see #getAutoMerg
     */

    public void setAutoMerg( final boolean auto_Merg ) {
        comp.auto_Merg = auto_Merg;
    }

    /**
     *  OEM SDK method to select minimum lines difference (true) or minimum blocks (false).
     *
     *  @param enable boolean
     *  @see #setMinimumBlocksDiff
     *  @see #getMinimumLinesDiff
     */

    public void setMinimumLinesDiff( final boolean enable ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        if ( enable ) {
            comp.jiff_Onsw = false;
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        comp.jiff_Onsw = true;
    }

    /**
     *  OEM SDK method to select minimum blocks difference (true) or minimum lines (false).
     *
     *  @param enable boolean
     *  @see #setMinimumLinesDiff
     *  @see #getMinimumBlocksDiff
     */

    public void setMinimumBlocksDiff( final boolean enable ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        if ( enable ) {
            comp.jiff_Onsw = true;
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        comp.jiff_Onsw = false;
    }

    /**
     *  OEM SDK method to enable or disable merge promote.
     *
     *  @param enable boolean
     *  @see #getPromote
     */

    public void setPromote( final boolean enable ) {
        boolean mem5 = (ReBu.flag != 0);
        if ( enable ) {
            comp.smerge_Promote = true;
            if ( mem5 ) ;
            else {
                return;
            }
        }
        comp.smerge_Promote = false;
    }

    /**
     *  OEM SDK method to set the expanded focus value.
     *
     *  @param smat_Exts int
     *  @see #getExpandedFocus
     */

    public void setExpandedFocus( final int smat_Exts ) {
        comp.smat_Exts = smat_Exts;
    }

    /**
     *  OEM SDK method to choose the merge auto shift mode.
     *
     *  @param shift String
     *  @see #getMergeAutoShift
     */

    public void setMergeAutoShift( final String shift ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        if ( shift.startsWith("") ) {
            comp.shiftPos = decode(1215, -17030);
            comp.shifButton.setIcon(
                new ImageIcon(
                comp.getClass().getResource(
                decode(1234, -3094) ) ) );
            comp.shifButton.setToolTipText(
                ReBu.grbGet(
                decode(1202, -1282) ) );
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        if ( shift.startsWith("") ) {
            comp.shiftPos = decode(1217, 3518);
            comp.shifButton.setIcon(
                new ImageIcon(
                comp.getClass().getResource(
                decode(1243, 6870) ) ) );
            comp.shifButton.setToolTipText(
                ReBu.grbGet(
                decode(1196, 24150) ) );
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        comp.shiftPos = decode(1192, -4442);
        comp.shifButton.setIcon( new ImageIcon(
            comp.getClass().getResource(
            decode(1263, 28934) ) ) );
        comp.shifButton.setToolTipText( ReBu.grbGet(
            decode(1241, 17373) ) );
    }

    /**
     *  OEM SDK method to set automatic settings save:
     *  SAVESETS_OFF, SAVESETS_ONPROMPT or SAVESETS_ONQUIET.
     *
     *  @param saveMode int
     *  @see #getSaveSettings
     */

    public void setSaveSettings( final int saveMode ) {
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        if ( saveMode == SAVESETS_OFF ) {
            comp.asav_Sets_Prompt = false;
            comp.asav_Sets_Quiet = false;
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        if ( saveMode == SAVESETS_ONPROMPT ) {
            comp.asav_Sets_Prompt = true;
            comp.asav_Sets_Quiet = false;
            if ( com_Button_PopUp_I13 ) {
                return;
            }
        }
        if ( saveMode == SAVESETS_ONQUIET ) {
            comp.asav_Sets_Prompt = false;
            comp.asav_Sets_Quiet = true;
        }
    }

    /**
     *  OEM SDK method to reset all options to their defaults.
     */

    public void resetOptions() {
        comp.ignore_Case = false;
        comp.ignore_Whitespace = false;
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        comp.ignore_Leadingspace = false;
        comp.ignore_Embeddedspace = false;
        comp.ignore_Trailingspace = false;
        comp.ignore_Blanklines = false;
        comp.ignore_Case_4Merge = false;
        comp.ignore_Whitespace_4Merge = false;
        comp.ignore_Blanklines_4Merge = false;

        comp.tabsat = 8;

        comp.show_Only = false;
        comp.show_Text = true;
        comp.context = 10;
        comp.show_When = true;
        comp.whenAt = 400;
        comp.show_Idif = true;
        comp.show_Ipct = 50;
        comp.show_Istr = false;
        comp.show_Ichr = true;
        comp.show_Alsl = false;
        comp.show_Lino = true;
        comp.show_Synt = false;

        comp.EOL_options = defaultEol;
        comp.EOL_AutoMode = false;
        comp.file_Encoding = null;
        comp.file1st_Encoding = null;
        comp.file2nd_Encoding = null;
        comp.filepar_Encoding = null;
        comp.save_Encoding = null;
        comp.Encoding_AutoMode = true;

        comp.dalsalioMatchfont = DalsalioComp.DF_match;
        comp.dalsalioInserfont = DalsalioComp.DF_inser;
        comp.dalsalioDeletfont = DalsalioComp.DF_delet;
        comp.dalsalioLinumfont = DalsalioComp.DF_linum;
        comp.dalsalioFillrfont = DalsalioComp.DF_fillr;
        comp.dalsalioMatchBackg = DalsalioComp.DC_matcg;
        comp.dalsalioMatchColor = DalsalioComp.DC_match;
        comp.dalsalioInserBackg = DalsalioComp.DC_inseg;
        comp.dalsalioInserColor = DalsalioComp.DC_inser;
        comp.dalsalioDeletBackg = DalsalioComp.DC_deleg;
        comp.dalsalioDeletColor = DalsalioComp.DC_delet;
        comp.dalsalioChangBackg = DalsalioComp.DC_chang;
        comp.dalsalioSelecBackg = DalsalioComp.DC_seleg;
        comp.dalsalioSelecColor = DalsalioComp.DC_selec;
        comp.dalsalioLinumBackg = DalsalioComp.DC_linog;
        comp.dalsalioLinumColor = DalsalioComp.DC_linoc;
        comp.dalsalioFillrBackg = DalsalioComp.DC_fillg;
        comp.dalsalioFillrColor = DalsalioComp.DC_fillc;

        comp.split_View = true;
        comp.split_Vert = true;
        comp.guiftolb.setVisible( true );
        comp.viewTbar.setSelected( true );
        comp.guifedib.setVisible( true );
        comp.viewEbar.setSelected( true );
        comp.guifopvb.setVisible( true );
        comp.viewObar.setSelected( true );
        comp.guifstyb.setVisible( true );
        comp.viewYbar.setSelected( true );
        comp.guifvewb.setVisible( true );
        comp.viewVbar.setSelected( true );
        comp.guifcedb.setVisible( true );
        comp.viewCbar.setSelected( true );
        comp.guifnavb.setVisible( true );
        comp.mrgList.setVisible( true );
        comp.viewNbar.setSelected( true );
        comp.guifmemb.setVisible( false );
        comp.view_Memm = false;

        comp.guifsrak.setVisible( true );
        comp.guiffrak.setVisible( true );
        comp.allow_1stEditing = true;
        comp.allow_2ndEditing = true;
        comp.allow_Compare_Files = true;
        comp.allow_Compare_Folders = true;
        comp.allow_merges = true;

        comp.pms = null;
        comp.p1s = null;
        comp.guiffir_But.setToolTipText(
            ReBu.grbGet(
            decode(1237, 3517) ) +
            comp.fir_pathName );
        comp.guiffir_But.setText( comp.fir_pathName );
        comp.p2s = null;
        comp.guifsec_But.setToolTipText(
            ReBu.grbGet(
            decode(1268, 6916) ) +
            comp.sec_pathName );
        comp.guifsec_But.setText( comp.sec_pathName );

        comp.hms = null;
        comp.h1s = null;
        comp.h2s = null;

        comp.veri_Cbxb = false;
        comp.veri_Ctxt = false;
        comp.veri_subf = false;
        comp.igno_mdat = false;
        comp.igno_Fsiz = false;
        comp.igno_syml = false;
        comp.show_Fnod = false;
        comp.show_Subs = false;
        comp.show_Arcs = false;
        comp.show_Dfon = false;
        comp.show_Mats = true;
        comp.show_Adds = true;
        comp.show_Dels = true;
        comp.show_Chgs = true;

        comp.ifld_Begi = 0;
        comp.ifld_Endi = 0;
        comp.ignore_Field = false;
        comp.ignore_Field_4Merge = false;
        comp.ignore_Rexps = false;
        comp.ignore_Rexps_4Merge = false;

        comp.auto_Diff = false;
        comp.auto_Html = false;
        comp.auto_Merg = false;
        comp.auto_RCS = false;
        comp.jiff_Onsw = false;
        comp.smat_Exts = 0;
        comp.smerge_Promote = false;
        comp.shiftPos =
            decode(1193, -13145);
        comp.shifButton.setIcon( new ImageIcon( comp.getClass().getResource(
            decode(1255, 17060) ) ) );
        comp.shifButton.setToolTipText(
            ReBu.grbGet(
            decode(1206, 24646) ) );

        if ( useSavedSettings ) {
            comp.asav_Sets_Prompt = true;
            comp.asav_Sets_Quiet = false;
            if ( com_Button_PopUp_I13 ) {
                ;
            }
            else {
                DalsalioComp.checkFlag =
                    ( DalsalioComp.checkFlag == 0 ) ? 1 : 0;
                comp.asav_Sets_Prompt = false;
                comp.asav_Sets_Quiet = false;
            }
        }
        else {
            comp.asav_Sets_Prompt = false;
            comp.asav_Sets_Quiet = false;
        }

        comp.file_Encoding = null;
        comp.file1st_Encoding = null;
        comp.file2nd_Encoding = null;
        comp.filepar_Encoding = null;
        comp.save_Encoding = null;

        comp.igno_Subs = null;
        comp.igno_Fils = null;
        comp.iafe = false;
        comp.igno_Typs = null;
        comp.iate = false;
        comp.show_IgDifs = false;

        comp.SRB_savrep = false;
        comp.SRB_savcon = true;
        comp.SRB_savbak = false;
        comp.SRB_savjou = false;

        invalidate();
        validate();
    }

    /**
     *  OEM SDK method to reset the options and reload the saved settings.
     */

    public void resetSavedSettings() {
        resetOptions();
        comp.getSavedSettings( this, comp, false );
    }

    /**
     *  OEM SDK method to return the ignore case setting.
     *
     *  @return boolean
     *  @see #setIgnoreCase
     */

    public boolean getIgnoreCase() {
        return comp.ignore_Case;
    }

    /**
     *  OEM SDK method to return the ignore white space setting.
     *
     *  @return boolean
     *  @see #setIgnoreWhitespace
     */

    public boolean getIgnoreWhitespace() {
        return comp.ignore_Whitespace;
    }

    /**
     *  OEM SDK method to return the ignore leading white space setting.
     *
     *  @return boolean
     *  @see #setIgnoreLeadingWhiteSpace
     */

    public boolean getIgnoreLeadingWhiteSpace() {
        return comp.ignore_Leadingspace;
    }

    /**
     *  OEM SDK method to return the ignore embedded white space setting.
     *
     *  @return boolean
     *  @see #setIgnoreEmbeddedWhiteSpace
     */

    public boolean getIgnoreEmbeddedWhiteSpace() {
        return comp.ignore_Embeddedspace;
    }

    /**
     *  OEM SDK method to return the ignore trailing white space setting.
     *
     *  @return boolean
     *  @see #setIgnoreTrailingWhiteSpace
     */

    public boolean getIgnoreTrailingWhiteSpace() {
        return comp.ignore_Trailingspace;
    }

    /**
     *  OEM SDK method to return the ignore blank lines setting.
     *
     *  @return boolean
     *  @see #setIgnoreBlanklines
     */

    public boolean getIgnoreBlanklines() {
        return comp.ignore_Blanklines;
    }

    /**
     *  OEM SDK method to return the ignore field begin position.
     *
     *  @return int
     *  @see #getIgnoreFieldEnd
     *  @see #setIgnoreField
     */

    public int getIgnoreFieldBegin() {
        if ( comp.ifld_Begi < 1000 ) {
            return comp.ifld_Begi;
        }
        return
            comp.ifld_Begi / 1000;
    }

    /**
     *  OEM SDK method to return the ignore field end position.
     *
     *  @return int
     *  @see #getIgnoreFieldBegin
     *  @see #setIgnoreField
     */

    public int getIgnoreFieldEnd() {
        if ( comp.ifld_Endi < 1000 ) {
            return comp.ifld_Endi;
        }
        return
            comp.ifld_Endi / 1000;
    }

    /**
     *  OEM SDK method to return the second ignore field begin position.
     *
     *  @return int
     *  @see #getIgnoreField2End
     *  @see #setIgnoreField2
     */

    public int getIgnoreField2Begin() {
        if ( comp.ifld_Begi < 1000 ) {
            return 0;
        }
        return
            comp.ifld_Begi % 1000;
    }

    /**
     *  OEM SDK method to return the second ignore field end position.
     *
     *  @return int
     *  @see #getIgnoreField2Begin
     *  @see #setIgnoreField2
     */

    public int getIgnoreField2End() {
        if ( comp.ifld_Endi < 1000 ) {
            return 0;
        }
        return
            comp.ifld_Endi % 1000;
    }

    /**
     *  OEM SDK method to return the regular expressions.
     *
     *  @return String [] regular expressions list
     *  @see #setQtRexs
     *  @see #setQtRexTyps
     *  @see #getQtReTypes
     */

    public String [] getQtRexs( ) {
        return comp.qtreis;
    }

    /**
     *  OEM SDK method to return the regular expression types.
     *
     *  @return String [] regular expressions types list
     *  @see #setQtRexs
     *  @see #setQtRexTyps
     *  @see #getQtRexs
     */

    public String [] getQtReTypes( ) {
        return comp.qtretp;
    }

    /**
     *  OEM SDK method to return the save repository/backup mode.
     *
     *  @return String
     *  @see #setRepBakMode
     */

    public String getRepBakMode() {
        if ( comp.SRB_savrep ) {
            return
                decode(1198, -25928);
        }
        if ( comp.SRB_savcon ) {
            return
                decode(1270, -24804);
        }
        if ( comp.SRB_savbak ) {
            return
                decode(1235, -4339);
        }
        if ( comp.SRB_savjou ) {
            return
                decode(1194, 14050);
        }
        return
            decode(1219, 8619);
    }

    /**
     *  OEM SDK method to return whether to compare binary files.
     *
     *  @return boolean
     *  @see #setVerifyBxb
     */

    public boolean getVerifyBxb() {
        return comp.veri_Cbxb;
      }

    /**
     *  OEM SDK method to return whether to compare text files.
     *
     *  @return boolean
     *  @see #setVerifyTxt
     */

    public boolean getVerifyTxt() {
        return comp.veri_Ctxt;
    }

    /**
     *  OEM SDK method to return whether to compare sub folders.
     *
     *  @return boolean
     *  @see #setVerifySub
     */

    public boolean getVerifySub() {
        return comp.veri_subf;
    }

    /**
     *  OEM SDK method to return the ignore date and time setting.
     *
     *  @return boolean
     *  @see #setIgnoreDateandTime
     */

    public boolean getIgnoreDateandTime() {
        return comp.igno_mdat;
    }

    /**
     *  OEM SDK method to return the ignore file size setting.
     *
     *  @return boolean
     *  @see #setIgnoreFileSize
     */

    public boolean getIgnoreFileSize() {
        return comp.igno_Fsiz;
      }

    /**
     *  OEM SDK method to return the ignore symbolic links setting.
     *
     *  @return boolean
     *  @see #setIgnoreSymbolicLinks
     */

    public boolean getIgnoreSymbolicLinks() {
        return comp.igno_syml;
    }

    /**
     *  OEM SDK method to return whether to show sub folders.
     *
     *  @return boolean
     *  @see #setShowSubs
     */

    public boolean getShowSubs() {
        return comp.show_Subs;
    }

    /**
     *  OEM SDK method to return whether to show archives.
     *
     *  @return boolean
     *  @see #setShowArcs
     */

    public boolean getShowArcs() {
        return comp.show_Arcs;
    }

    /**
     *  OEM SDK method to return whether to show folder details.
     *
     *  @return boolean
     *  @see #setShowFolderDetails
     */

    public boolean getShowFolderDetails() {
        boolean result = false;
        if ( ! comp.show_Fnod ) {
            result = true;
        }
        return result;
    }

    /**
     *  OEM SDK method to return whether to use the folder default font.
     *
     *  @return boolean
     *  @see #setShowFolderDefaultFont
     */

    public boolean getShowFolderDefaultFont() {
        return comp.show_Dfon;
    }

    /**
     *  OEM SDK method to return whether to show matching files in a folder compare.
     *
     *  @return boolean
     *  @see #setShowMats
     */

    public boolean getShowMats() {
        return comp.show_Mats;
    }

    /**
     *  OEM SDK method to return whether to show added files in a folder compare.
     *
     *  @return boolean
     *  @see #setShowAdds
     */

    public boolean getShowAdds() {
        return comp.show_Adds;
    }

    /**
     *  OEM SDK method to return whether to show deleted files in a folder compare.
     *
     *  @return boolean
     *  @see #setShowDels
     */

    public boolean getShowDels() {
        return comp.show_Dels;
    }

    /**
     *  OEM SDK method to return whether to show changed files in a folder compare.
     *
     *  @return boolean
     *  @see #setShowChgs
     */

    public boolean getShowChgs() {
        return comp.show_Chgs;
    }

    /**
     *  OEM SDK method to return the ignored folders.
     *
     *  @return String
     *  @see #setIgnoreSubs
     */

    public String getIgnoreSubs() {
        return comp.igno_Subs;
    }

    /**
     *  OEM SDK method to return the ignored files.
     *
     *  @return String
     *  @see #setIgnoreFils
     */

    public String getIgnoreFils() {
        return comp.igno_Fils;
    }

    /**
     *  OEM SDK method to return whether all files except the listed ones are ignored.
     *
     *  @return boolean
     *  @see #setIgnoreAllFilsExcept
     */

    public boolean getIgnoreAllFilsExcept() {
        return comp.iafe;
    }

    /**
     *  OEM SDK method to return the ignored file types.
     *
     *  @return String
     *  @see #setIgnoreTyps
     */

    public String getIgnoreTyps() {
        return comp.igno_Typs;
    }

    /**
     *  OEM SDK method to return whether all file types except the listed ones are ignored.
     *
     *  @return boolean
     *  @see #setIgnoreAllTypsExcept
     */

    public boolean getIgnoreAllTypsExcept() {
        return comp.iate;
    }

    /**
     *  OEM SDK method to return the tab size.
     *
     *  @return int
     *  @see #setTabSize
     */

    public int getTabSize() {
        return comp.tabsat;
    }

    /**
     *  OEM SDK method to return whether only differences are shown.
     *
     *  @return boolean
     *  @see #setShowOnlyDiffs
     */

    public boolean getShowOnlyDiffs() {
        return comp.show_Only;
    }

    /**
     *  OEM SDK method to return whether context around the changes is shown.
     *
     *  @return boolean
     *  @see #setShowContextDiffs
     */

    public boolean getShowContextDiffs() {
        return comp.show_Text;
    }

    /**
     *  OEM SDK method to return the number of context lines.
     *
     *  @return int
     *  @see #setShowContextSize
     */

    public int getShowContextSize() {
        return comp.context;
    }

    /**
     *  OEM SDK method to return the show context when setting.
     *
     *  @return boolean
     *  @see #setShowContextWhen
     */

    public boolean getShowContextWhen() {
        return comp.show_When;
    }

    /**
     *  OEM SDK method to return the file size in KB from which only context is shown.
     *
     *  @return int
     *  @see #setShowContextKB
     */

    public int getShowContextKB() {
        return comp.whenAt;
    }

    /**
     *  OEM SDK method to return the show in-line differences setting.
     *
     *  @return boolean
     *  @see #setShowInLineDiffs
     */

    public boolean getShowInLineDiffs() {
        return comp.show_Idif;
    }

    /**
     *  OEM SDK method to return the in-line differences percent filter.
     *
     *  @return int
     *  @see #setShowInLinePercent
     */

    public int getShowInLineDiffsPercent() {
        return comp.show_Ipct;
    }

    /**
     *  OEM SDK method to return the in-line differences by strings setting.
     *
     *  @return boolean
     *  @see #setShowInLineDiffsString
     */

    public boolean getShowInLineDiffsString() {
        return comp.show_Istr;
    }

    /**
     *  OEM SDK method to return the in-line differences by characters setting.
     *
     *  @return boolean
     *  @see #setShowInLineDiffsCharacter
     */

    public boolean getShowInLineDiffsCharacter() {
        return comp.show_Ichr;
    }

    /**
     *  OEM SDK method to return the align similar lines setting.
     *
     *  @return boolean
     *  @see #setShowAlignSimilarLines
     */

    public boolean getShowAlignSimilarLines() {
        return comp.show_Alsl;
    }

    /**
     *  OEM SDK method to return whether line numbers are shown.
     *
     *  @return boolean
     *  @see #setShowLineNumbers
     */

    public boolean getShowLineNumbers() {
        return comp.show_Lino;
    }

    /**
     *  OEM SDK method to return whether syntax highlighting is on.
     *
     *  @return boolean
     *  @see #setShowSyntaxHighlighting
     */

    public boolean getShowSyntaxHighlighting() {
        return comp.show_Synt;
    }

    /**
     *  OEM SDK method to return whether ignored differences are shown.
     *
     *  @return boolean
     *  @see #setShowIgnoredDiffs
     */

    public boolean getShowIgnoredDiffs() {
        return comp.show_IgDifs;
    }

    /**
     *  OEM SDK method to return the end of line option.
     *
     *  @return String
     *  @see #setEOLOption
     */

    public String getEOLOption() {
        if ( comp.EOL_options.startsWith(
            decode(1275, 14953) ) ) {
            return
                decode(1246, 29904);
        }
        if ( comp.EOL_options.startsWith( "\r" ) ) {
            return
                decode(1250, 15552);
        }
        if ( comp.EOL_options.startsWith( "\n" ) ) {
            return
                decode(1228, 20035);
        }
        return
            decode(1207, 1161);
    }

    /**
     *  OEM SDK method to return the end of line automatic mode setting.
     *
     *  @return boolean
     *  @see #setEOLAutoMode
     */

    public boolean getEOLAutoMode() {
        return comp.EOL_AutoMode;
    }

    /**
     *  OEM SDK method to return the file encoding.
     *
     *  @return String
     *  @see #setFileEncoding
     */

    public String getFileEncoding() {
        return comp.file_Encoding;
    }

    /**
     *  OEM SDK method to return the first file encoding.
     *
     *  @return String
     *  @see #set1stFileEncoding
     */

    public String get1stFileEncoding() {
        return comp.file1st_Encoding;
    }

    /**
     *  OEM SDK method to return the second file encoding.
     *
     *  @return String
     *  @see #set2ndFileEncoding
     */

    public String get2ndFileEncoding() {
        return comp.file2nd_Encoding;
    }

    /**
     *  OEM SDK method to return the parent file encoding.
     *
     *  @return String
     *  @see #setParentFileEncoding
     */

    public String getParentFileEncoding() {
        return comp.filepar_Encoding;
    }

    /**
     *  OEM SDK method to return the save encoding.
     *
     *  @return String
     *  @see #setSaveEncoding
     */

    public String getSaveEncoding() {
        return comp.save_Encoding;
    }

    /**
     *  OEM SDK method to return the encoding automatic mode setting.
     *
     *  @return boolean
     *  @see #setEncodingAutoMode
     */

    public boolean getEncodingAutoMode() {
        return comp.Encoding_AutoMode;
    }

    /**
     *  OEM SDK method to return the matching lines font.
     *
     *  @return Font
     *  @see #setMatchingFont
     */

    public Font getMatchingFont() {
        return comp.dalsalioMatchfont;
    }

    /**
     *  OEM SDK method to return the inserted lines font.
     *
     *  @return Font
     *  @see #setInsertsFont
     */

    public Font getInsertsFont() {
        return comp.dalsalioInserfont;
    }

    /**
     *  OEM SDK method to return the deleted lines font.
     *
     *  @return Font
     *  @see #setDeletesFont
     */

    public Font getDeletesFont() {
        return comp.dalsalioDeletfont;
    }

    /**
     *  OEM SDK method to return the line numbers font.
     *
     *  @return Font
     *  @see #setLineNumFont
     */

    public Font getLineNumFont() {
        return comp.dalsalioLinumfont;
    }

    /**
     *  OEM SDK method to return the filler font.
     *
     *  @return Font
     *  @see #setFillerFont
     */

    public Font getFillerFont() {
        return comp.dalsalioFillrfont;
    }

    /**
     *  OEM SDK method to return the background color.
     *
     *  @return Color
     *  @see #setBackgroundColor
     */

    public Color getBackgroundColor() {
        return comp.dalsalioMatchBackg;
    }

    /**
     *  OEM SDK method to return the matching lines foreground color.
     *
     *  @return Color
     *  @see #setMatchingColor
     */

    public Color getMatchingColor() {
        return comp.dalsalioMatchColor;
    }

    /**
     *  OEM SDK method to return the matching lines background color.
     *
     *  @return Color
     *  @see #setMatchingBackgroundColor
     */

    public Color getMatchingBackgroundColor() {
        return comp.dalsalioMatchBackg;
    }

    /**
     *  OEM SDK method to return the inserted lines foreground color.
     *
     *  @return Color
     *  @see #setInsertsColor
     */

    public Color getInsertsColor() {
        return comp.dalsalioInserColor;
    }

    /**
     *  OEM SDK method to return the inserted lines background color.
     *
     *  @return Color
     *  @see #setInsertsBackgroundColor
     */

    public Color getInsertsBackgroundColor() {
        return comp.dalsalioInserBackg;
    }

    /**
     *  OEM SDK method to return the deleted lines foreground color.
     *
     *  @return Color
     *  @see #setDeletesColor
     */

    public Color getDeletesColor() {
        return comp.dalsalioDeletColor;
    }

    /**
     *  OEM SDK method to return the deleted lines background color.
     *
     *  @return Color
     *  @see #setDeletesBackgroundColor
     */

    public Color getDeletesBackgroundColor() {
        return comp.dalsalioDeletBackg;
    }

    /**
     *  OEM SDK method to return the changed lines background color.
     *
     *  @return Color
     *  @see #setChangedBackgroundColor
     */

    public Color getChangedBackgroundColor() {
        return comp.dalsalioChangBackg;
    }

    /**
     *  OEM SDK method to return the selected text foreground color.
     *
     *  @return Color
     *  @see #setSelectedColor
     */

    public Color getSelectedColor() {
        return comp.dalsalioSelecColor;
    }

    /**
     *  OEM SDK method to return the selected text background color.
     *
     *  @return Color
     *  @see #setSelectedBackgroundColor
     */

    public Color getSelectedBackgroundColor() {
        return comp.dalsalioSelecBackg;
    }

    /**
     *  OEM SDK method to return the line numbers foreground color.
     *
     *  @return Color
     *  @see #setLineNumColor
     */

    public Color getLineNumColor() {
        return comp.dalsalioLinumColor;
    }

    /**
     *  OEM SDK method to return the line numbers background color.
     *
     *  @return Color
     *  @see #setLineNumBackgroundColor
     */

    public Color getLineNumBackgroundColor() {
        return comp.dalsalioLinumBackg;
    }

    /**
     *  OEM SDK method to return the filler foreground color.
     *
     *  @return Color
     *  @see #setFillerColor
     */

    public Color getFillerColor() {
        return comp.dalsalioFillrColor;
    }

    /**
     *  OEM SDK method to return the filler background color.
     *
     *  @return Color
     *  @see #setFillerBackgroundColor
     */

    public Color getFillerBackgroundColor() {
        return comp.dalsalioFillrBackg;
    }

    /**
     *  OEM SDK method to return the together view mode (true) or split view (false).
     *
     *  @return boolean
     *  @see #setViewTogether
     */

    public boolean getViewTogether() {
        return !comp.split_View;
    }

    /**
     *  OEM SDK method to return whether the view is split vertically.
     *
     *  @return boolean
     *  @see #setViewSplitVertical
     */

    public boolean getViewSplitVertical() {
        if ( comp.split_View && comp.split_Vert ) {
            return true;
        }
        return false;
    }

    /**
     *  OEM SDK method to return whether the view is split horizontally.
     *
     *  @return boolean
     *  @see #setViewSplitHorizontal
     */

    public boolean getViewSplitHorizontal() {
        if ( comp.split_View && ! comp.split_Vert ) {
            return true;
        }
        return false;
    }

    /**
     *  OEM SDK method to return whether the tool bar is visible.
     *
     *  @return boolean
     *  @see #setToolBarVisible
     */

    public boolean getToolBarVisible() {
        return comp.guiftolb.isVisible();
    }

    /**
     *  OEM SDK method to return whether the edit bar is visible.
     *
     *  @return boolean
     *  @see #setEditBarVisible
     */

    public boolean getEditBarVisible() {
        return comp.guifedib.isVisible();
    }

    /**
     *  OEM SDK method to return whether the merge bar is visible.
     *
     *  @return boolean
     *  @see #setMergeBarVisible
     */

    public boolean getMergeBarVisible() {
        return comp.guifmrak.isVisible();
    }

    /**
     *  OEM SDK method to return whether the options bar is visible.
     *
     *  @return boolean
     *  @see #setOptsBarVisible
     */

    public boolean getOptsBarVisible() {
        return comp.guifopvb.isVisible();
    }

    /**
     *  OEM SDK method to return whether the style bar is visible.
     *
     *  @return boolean
     *  @see #setStyleBarVisible
     */

    public boolean getStyleBarVisible() {
        return comp.guifstyb.isVisible();
    }

    /**
     *  OEM SDK method to return whether the views bar is visible.
     *
     *  @return boolean
     *  @see #setViewsBarVisible
     */

    public boolean getViewsBarVisible() {
        return comp.guifvewb.isVisible();
    }

    /**
     *  OEM SDK method to return whether the compare edit bar is visible.
     *
     *  @return boolean
     *  @see #setComparEditBarVisible
     */

    public boolean getComparEditBarVisible() {
        return comp.guifcedb.isVisible();
    }

    /**
     *  OEM SDK method to return whether the navigation bar is visible.
     *
     *  @return boolean
     *  @see #setNavigationBarVisible
     */

    public boolean getNavigationBarVisible() {
        return comp.guifnavb.isVisible();
    }

    /**
     *  OEM SDK method to return whether file compares are allowed.
     *
     *  @return boolean
     *  @see #setAllowFileCompares
     */

    public boolean getAllowFileCompares() {
        return comp.allow_Compare_Files;
    }

    /**
     *  OEM SDK method to return whether folder compares are allowed.
     *
     *  @return boolean
     *  @see #setAllowFolderCompares
     */

    public boolean getAllowFolderCompares() {
        return comp.allow_Compare_Folders;
    }

    /**
     *  OEM SDK method to return whether merges are allowed.
     *
     *  @return boolean
     *  @see #setAllowMerges
     */

    public boolean getAllowMerges() {
        return comp.allow_merges;
    }

    /**
     *  OEM SDK method to return the PM identifier.
     *
     *  @return String
     *  @see #setPM
     */

    public String getPM() {
        return comp.pms;
    }

    /**
     *  OEM SDK method to return the P1 identifier.
     *
     *  @return String
     *  @see #setP1
     */

    public String getP1() {
        return comp.p1s;
    }

    /**
     *  OEM SDK method to return the P2 identifier.
     *
     *  @return String
     *  @see #setP2
     */

    public String getP2() {
        return comp.p2s;
    }

    /**
     *  OEM SDK method to return the HM header.
     *
     *  @return String
     *  @see #setHM
     */

    public String getHM() {
        return comp.hms;
    }

    /**
     *  OEM SDK method to return the H1 header.
     *
     *  @return String
     *  @see #setH1
     */

    public String getH1() {
        return comp.h1s;
    }

    /**
     *  OEM SDK method to return the H2 header.
     *
     *  @return String
     *  @see #setH2
     */

    public String getH2() {
        return comp.h2s;
    }

    /**
     *  OEM SDK method to return whether Auto Diff is enabled.
     *
     *  @return boolean
     *  @see #setAutoDiff
     */

    public boolean getAutoDiff() {
        return comp.auto_Diff;
    }

    /**
     *  OEM SDK method to return whether Auto HTML is enabled.
     *
     *  @return boolean
     *  @see #setAutoHTML
     */

    public boolean getAutoHTML() {
        return comp.auto_Html;
    }

    /**
     *  OEM SDK method to return whether Auto Merg is enabled.
     *
     *  @return boolean
     *  @see #setAutoMerg
     */

    public boolean getAutoMerg() {
        return comp.auto_Merg;
    }

    /**
     *  OEM SDK method to return whether minimum lines difference is selected.
     *
     *  @return boolean
     *  @see #setMinimumLinesDiff
     *  @see #getMinimumBlocksDiff
     */

    public boolean getMinimumLinesDiff() {
        if ( ! comp.jiff_Onsw ) {
            return true;
        }
        return false;
    }

    /**
     *  OEM SDK method to return whether minimum blocks difference is selected.
     *
     *  @return boolean
     *  @see #setMinimumBlocksDiff
     *  @see #getMinimumLinesDiff
     */

    public boolean getMinimumBlocksDiff() {
        if ( comp.jiff_Onsw ) {
            return true;
        }
        return false;
    }

    /**
     *  OEM SDK method to return whether merge promote is enabled.
     *
     *  @return boolean
     *  @see #setPromote
     */

    public boolean getPromote() {
        if ( comp.smerge_Promote ) {
            return true;
        }
        return false;
    }

    /**
     *  OEM SDK method to return the expanded focus value.
     *
     *  @return int
     *  @see #setExpandedFocus
     */

    public int getExpandedFocus() {
        return comp.smat_Exts;
    }

    /**
     *  OEM SDK method to return the merge auto shift mode.
     *
     *  @return String
     *  @see #setMergeAutoShift
     */

    public String getMergeAutoShift() {
        return comp.shiftPos;
    }

    /**
     *  OEM SDK method to return the number of changes found.
     *
     *  @return int
     */

    public int getNumberofChanges() {
        return
            comp.fir_Diffs.size() / 4;
    }

    /**
     *  OEM SDK method to return the number of first file blocks applied.
     *
     *  @return int
     */

    public int getNumberof1stApplied() {
        return
            comp.Sm1_Blocks;
    }

    /**
     *  OEM SDK method to return the number of second file blocks applied.
     *
     *  @return int
     */

    public int getNumberof2ndApplied() {
        return
            comp.Sm2_Blocks;
    }

    /**
     *  OEM SDK method to return the number of attention blocks.
     *
     *  @return int
     */

    public int getNumberofAttentions() {
        return
            comp.Att_Blocks;
    }

    /**
     *  OEM SDK method to return the number of merges still to do.
     *
     *  @return int
     */

    public int getNumberofMergesToDo() {
        return
            comp.mergesToDo;
    }

    /**
     *  OEM SDK method to return the automatic settings save mode.
     *
     *  @return SAVESETS_OFF or SAVESETS_ONPROMPT or SAVESETS_ONQUIET
     *  @see #setSaveSettings
     */

    public int getSaveSettings() {
        if ( ! comp.asav_Sets_Prompt && ! comp.asav_Sets_Quiet ) {
            return SAVESETS_OFF;
        }
        if ( comp.asav_Sets_Prompt && ! comp.asav_Sets_Quiet ) {
            return SAVESETS_ONPROMPT;
        }
        if ( ! comp.asav_Sets_Prompt && comp.asav_Sets_Quiet ) {
            return SAVESETS_ONQUIET;
        }
        return SAVESETS_OFF;
    }

    private int copyFile(final String inFile, final String outFile ) {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        boolean com_Button_PopUp_I13
            = (ReBu.flag == 0);
        File file = new File( inFile ) ;
        File file2 = new File( outFile ) ;
        try {
            inputStream = new FileInputStream( file );
            fileOutputStream = new FileOutputStream( file2 );
            byte[] buffer = new byte[ 8 * 1024 ] ;
            int bytesRead;
            while ( ( bytesRead = inputStream.read( buffer ) ) != -1 ) {
                fileOutputStream.write( buffer, 0, bytesRead );
                if ( com_Button_PopUp_I13 ) {
                    ;
                }
                else {
                    break;
                }
            }
            inputStream.close();
            fileOutputStream.close();
        }
        catch ( IOException ioE ) {
            return 1;
        }
        return 0;
    }

    private void throwIoError( final String message )
    throws IOException {
        throw new IOException( message );
    }

    static DalsalioComp getComp(final DalsalioFrame dalsalioFrame) {
        return dalsalioFrame.comp;
    }

    static private IOException wrapIoError(final IOException ex) {
        return ex;
    }

    // Decodes and caches one of the encoded strings.
    static private String decode( final int encKey, final int tailKey ) {
        final int index = ( encKey ^ 0x4ef ) & 0xffff;
        if ( decodedCache[ index ] == null ) {
            final char[] chars = encodedStrings[ index ].toCharArray();
            final int shift = DECODE_SHIFTS[ chars[ 0 ] & 0xff ];
            int evenKey = ( tailKey & 0xff ) - shift;
            if ( evenKey < 0 ) {
                evenKey += 256;
            }
            int oddKey = ( ( tailKey & 0xffff ) >>> 8 ) - shift;
            if ( oddKey < 0 ) {
                oddKey += 256;
            }
            for ( int i = 0; i < chars.length; i++ ) {
                if ( i % 2 == 0 ) {
                    chars[ i ] = (char) ( chars[ i ] ^ evenKey );
                    evenKey = ( ( evenKey >>> 3 | evenKey << 5 ) ^ chars[ i ] ) & 0xff;
                }
                else {
                    chars[ i ] = (char) ( chars[ i ] ^ oddKey );
                    oddKey = ( ( oddKey >>> 3 | oddKey << 5 ) ^ chars[ i ] ) & 0xff;
                }
            }
            decodedCache[ index ] = new String( chars ).intern();
        }
        return decodedCache[ index ];
    }
}
