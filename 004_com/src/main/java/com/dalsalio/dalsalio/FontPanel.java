/*
 * Lets the user pick a font family, size and bold or italic style for five sample kinds (match,
 * insert, delete, line number and fillr), previewed in a grid of colored text fields. The caller
 * passes colors and fonts in through the setters and then calls showFont, which repaints every
 * sample and points the family list, size box and check boxes at the match sample's font. Edits to
 * those controls reach applyFontChanges through listeners, and that method rewrites the sample
 * fields' fonts. OK and Apply copy the sample fonts back into the font fields, where the getters
 * read them, and set flags the caller can poll. Visible strings come from a two-stage decoder over
 * static tables, with one cached result per index.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Builds its controls once, in the constructor. Before the panel is shown, the owner must call the
 * color and font setters and then showFont, because the sample fields only take on those values
 * there.
 */
public class FontPanel extends JPanel {

    // 5 fonts
    private Font
        matchFont,                         // match font
        insertFont,                        // insert font
        deleteFont,                        // delete font
        linumFont,                         // linum font
        fillrFont;                         // fillr font

    // sample colors, foreground and background
    private Color
        matchColor,                        // match color
        matchBackgroundColor,              // match background color
        insertColor,                       // insert color
        insertBackgroundColor,             // insert background color
        deleteColor,                       // delete color
        deleteBackgroundColor,             // delete background color
        changeBackgroundColor,             // change background color
        selectColor,                       // select color
        selectBackgroundColor,             // select background color
        linumColor,                        // linum color
        linumBackgroundColor,              // linum background color
        fillrColor,                        // fillr color
        fillrBackgroundColor;              // fillr background color

    /**
     * Index 0 selects every sample (applyFontChanges expands it to 1..5). Indices 1 to 5 select
     * match, insert, delete, line number and fillr in that order, and both syncControlsFromSample
     * and applyFontChanges depend on this mapping.
     */
    private javax.swing.JList sampleList;            // list of sample types
    /**
     * Rows are familyNames in array order, so an index from indexOfFamily is also a row index in
     * this list.
     */
    private javax.swing.JList familyList;            // list of font families
    private JScrollPane familyScrollPane;
    /**
     * Items are strings. indexOfSize compares them with equals, and applyFontChanges turns the
     * selected one into a point size with Integer.parseInt.
     */
    private JComboBox sizeComboBox;
    /**
     * When selected, the Font.ITALIC bit is added to the style built in applyFontChanges;
     * syncControlsFromSample sets it from bit value 2 of a sample font's style.
     */
    private JCheckBox italicCheckBox;                // italic font checkbox
    /**
     * When selected, adds 1 (Font.BOLD) to that style; syncControlsFromSample sets it from bit
     * value 1.
     */
    private JCheckBox boldCheckBox;                  // bold font checkbox

    // line number samples
    private JTextField linumSample1;
    /**
     * These fields, with linumSample1 above them, are the nine line number cells. They share
     * linumColor, linumBackgroundColor and one font, and only linumSample1's font is read back as
     * the line number font.
     */
    private JTextField linumSample2;
    private JTextField linumSample3;
    private JTextField linumSample4;
    private JTextField linumSample5;
    private JTextField linumSample6;
    private JTextField linumSample7;
    private JTextField linumSample8;
    private JTextField linumSample9;

    // text samples
    private JTextField matchSample;
    /**
     * Only matchSample, insertSample, deleteSample and fillrSample are read back as the stored
     * fonts. Each *Sample2 field gets its partner's font, and the two fillrBlank fields display a
     * single space.
     */
    private JTextField insertSample;
    private JTextField fillrBlank1;
    private JTextField deleteSample;
    private JTextField fillrBlank2;
    private JTextField matchSample2;
    private JTextField insertSample2;
    private JTextField deleteSample2;
    private JTextField fillrSample;

    /**
     * Six entries; their order is the index mapping that sampleList relies on. Each label is
     * decoded, then passed to ReBu.grbGet.
     */
    private String[] sampleNames = {               // possible sample types
        ReBu.grbGet(decrypt(-21602, -6125)), ReBu.grbGet(decrypt(-21601, 21102)),
        ReBu.grbGet(decrypt(-21611, 17862)), ReBu.grbGet(decrypt(-21627, 68)),
        ReBu.grbGet(decrypt(-21618, 5303)), ReBu.grbGet(decrypt(-21612, -11109))
    };

    /**
     * Filled in buildLayout from the local graphics environment; also the data behind familyList.
     */
    private String[] familyNames;                        // available font families
    /**
     * Stays false until the first showFont finishes. Until then all three listener classes return
     * at once, so selection and item events raised while the controls are being built or filled do
     * not run syncControlsFromSample or applyFontChanges.
     */
    boolean initialized = false;

    /**
     * The OK button, exposed so the owning dialog can make it its default button.
     */
    private JButton defaultButton;                 // OK button
    /**
     * The layout is built on this panel itself; contentPanel is just another name for it.
     */
    private JPanel contentPanel = this;
    private Frame ownerFrame;
    /**
     * The dialog that OK and Cancel hide.
     */
    private com.dalsalio.dalsalio.TabdStylDialog tabStyleDialog;
    private com.dalsalio.dalsalio.DalsalioComp dalsalioComp;
    /**
     * showFont clears both; the OK and Apply handlers set them after storing the sample fonts.
     */
    private boolean okHit, applyHit;
    /**
     * The 34 first-stage strings made by the static initializer. decrypt reads them by index and
     * never changes the array.
     */
    private static final String[] encodedStrings;
    /**
     * Holds one slot per entry of encodedStrings, filled the first time decrypt is called for that
     * index.
     */
    private static final String[] cache;

    // first decoding stage: every segment of the data is xored with a fixed key
    static {
        // Both data blocks write into this one array through count, so together they must yield no
        // more than 34 segments, or the store throws ArrayIndexOutOfBoundsException.
        String[] strings = new String[34];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first segment's length is fixed here. Every later length is read from the character
        // just before that segment.
        int segmentLength = 2;
        // Starts at -1 because each pass begins with offset++. After a segment, offset lands on a
        // length character, and the next pass steps past it, so the data reads as segment, length,
        // segment, length, and so on.
        int offset = -1;
        // The block key. Every character is XORed with this key combined with a position mask.
        int key = 119;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // The mask repeats every seven characters. For example, position 9 gives 9 % 7 = 2
                // and mask 123, and position 14 wraps back to mask 25.
                switch (pos % 7) {
                    case 0:
                        mask = 25;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 123;
                        break;
                    case 3:
                        mask = 33;
                        break;
                    case 4:
                        mask = 66;
                        break;
                    case 5:
                        mask = 115;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                // XOR is its own inverse, so this step turns stored characters back into
                // first-stage text using the same key and mask.
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            // Interning makes equal decoded segments share one String instance.
            strings[count++] = new String(chars).intern();
            offset += segmentLength;
            // While data remains, the character at offset gives the next segment's length;
            // continue skips the block switch.
            if (offset < dataLength) {
                // each following segment is preceded by its length
                segmentLength = data.charAt(offset);
                continue;
            }
            // lastPart is true only while the second block is read, so the loop ends after that
            // block is used up.
            if (lastPart) {
                break;
            }
            // second block of encoded strings
            data = "";
            dataLength = data.length();
            segmentLength = 12;
            offset = -1;
            key = 38;
            lastPart = true;
        }
        // From here on, decrypt reads these strings and only the cache changes.
        encodedStrings = strings;     // save decoded strings
        // Same size as encodedStrings, so every index decrypt can compute has a cache slot.
        cache = new String[34]; // allocate cache for this class
    }

    // second decoding stage, cached per string
    private static String decrypt(int n, int s) {
        // Maps the call-site number to a table index. For example, -21602 is 0xFFFFAB9E, XOR
        // 0xFFFFAB80 gives 0x1E, which is 30. Over -21632 to -21599 the result runs from 0 to 33,
        // which matches the 34 slots.
        int index = (n ^ 0xffffab80) & 0xffff;
        // Each index is decoded only once; later calls return the cached interned string, so
        // callers that compare results with equals see the same text every time.
        if (cache[index] == null) {
            char[] str = encodedStrings[index].toCharArray();
            int key;
            // The low byte of the first character picks a base key from a 256-entry table (255
            // falls to default). That first character is then decoded along with the rest.
            switch (str[0] & 0xff) {
                case 0: key = 11; break;
                case 1: key = 249; break;
                case 2: key = 67; break;
                case 3: key = 136; break;
                case 4: key = 192; break;
                case 5: key = 152; break;
                case 6: key = 5; break;
                case 7: key = 80; break;
                case 8: key = 41; break;
                case 9: key = 106; break;
                case 10: key = 95; break;
                case 11: key = 225; break;
                case 12: key = 202; break;
                case 13: key = 118; break;
                case 14: key = 99; break;
                case 15: key = 84; break;
                case 16: key = 20; break;
                case 17: key = 24; break;
                case 18: key = 236; break;
                case 19: key = 216; break;
                case 20: key = 153; break;
                case 21: key = 94; break;
                case 22: key = 243; break;
                case 23: key = 166; break;
                case 24: key = 134; break;
                case 25: key = 193; break;
                case 26: key = 39; break;
                case 27: key = 91; break;
                case 28: key = 122; break;
                case 29: key = 103; break;
                case 30: key = 60; break;
                case 31: key = 19; break;
                case 32: key = 244; break;
                case 33: key = 196; break;
                case 34: key = 45; break;
                case 35: key = 184; break;
                case 36: key = 210; break;
                case 37: key = 44; break;
                case 38: key = 8; break;
                case 39: key = 125; break;
                case 40: key = 246; break;
                case 41: key = 71; break;
                case 42: key = 190; break;
                case 43: key = 207; break;
                case 44: key = 212; break;
                case 45: key = 141; break;
                case 46: key = 34; break;
                case 47: key = 66; break;
                case 48: key = 191; break;
                case 49: key = 177; break;
                case 50: key = 10; break;
                case 51: key = 26; break;
                case 52: key = 50; break;
                case 53: key = 105; break;
                case 54: key = 58; break;
                case 55: key = 241; break;
                case 56: key = 231; break;
                case 57: key = 156; break;
                case 58: key = 165; break;
                case 59: key = 49; break;
                case 60: key = 109; break;
                case 61: key = 221; break;
                case 62: key = 92; break;
                case 63: key = 52; break;
                case 64: key = 29; break;
                case 65: key = 43; break;
                case 66: key = 161; break;
                case 67: key = 6; break;
                case 68: key = 146; break;
                case 69: key = 186; break;
                case 70: key = 188; break;
                case 71: key = 178; break;
                case 72: key = 148; break;
                case 73: key = 247; break;
                case 74: key = 240; break;
                case 75: key = 77; break;
                case 76: key = 172; break;
                case 77: key = 183; break;
                case 78: key = 7; break;
                case 79: key = 229; break;
                case 80: key = 133; break;
                case 81: key = 147; break;
                case 82: key = 237; break;
                case 83: key = 42; break;
                case 84: key = 115; break;
                case 85: key = 3; break;
                case 86: key = 93; break;
                case 87: key = 96; break;
                case 88: key = 98; break;
                case 89: key = 251; break;
                case 90: key = 230; break;
                case 91: key = 36; break;
                case 92: key = 181; break;
                case 93: key = 59; break;
                case 94: key = 0; break;
                case 95: key = 28; break;
                case 96: key = 245; break;
                case 97: key = 254; break;
                case 98: key = 73; break;
                case 99: key = 37; break;
                case 100: key = 18; break;
                case 101: key = 228; break;
                case 102: key = 206; break;
                case 103: key = 140; break;
                case 104: key = 46; break;
                case 105: key = 110; break;
                case 106: key = 222; break;
                case 107: key = 142; break;
                case 108: key = 101; break;
                case 109: key = 234; break;
                case 110: key = 211; break;
                case 111: key = 205; break;
                case 112: key = 204; break;
                case 113: key = 154; break;
                case 114: key = 107; break;
                case 115: key = 171; break;
                case 116: key = 82; break;
                case 117: key = 123; break;
                case 118: key = 17; break;
                case 119: key = 126; break;
                case 120: key = 56; break;
                case 121: key = 72; break;
                case 122: key = 89; break;
                case 123: key = 169; break;
                case 124: key = 127; break;
                case 125: key = 248; break;
                case 126: key = 233; break;
                case 127: key = 32; break;
                case 128: key = 137; break;
                case 129: key = 219; break;
                case 130: key = 232; break;
                case 131: key = 76; break;
                case 132: key = 227; break;
                case 133: key = 112; break;
                case 134: key = 255; break;
                case 135: key = 53; break;
                case 136: key = 2; break;
                case 137: key = 215; break;
                case 138: key = 223; break;
                case 139: key = 195; break;
                case 140: key = 224; break;
                case 141: key = 85; break;
                case 142: key = 14; break;
                case 143: key = 16; break;
                case 144: key = 208; break;
                case 145: key = 81; break;
                case 146: key = 157; break;
                case 147: key = 194; break;
                case 148: key = 167; break;
                case 149: key = 163; break;
                case 150: key = 158; break;
                case 151: key = 47; break;
                case 152: key = 124; break;
                case 153: key = 143; break;
                case 154: key = 4; break;
                case 155: key = 203; break;
                case 156: key = 253; break;
                case 157: key = 170; break;
                case 158: key = 68; break;
                case 159: key = 217; break;
                case 160: key = 61; break;
                case 161: key = 31; break;
                case 162: key = 218; break;
                case 163: key = 27; break;
                case 164: key = 213; break;
                case 165: key = 189; break;
                case 166: key = 104; break;
                case 167: key = 12; break;
                case 168: key = 121; break;
                case 169: key = 88; break;
                case 170: key = 87; break;
                case 171: key = 15; break;
                case 172: key = 176; break;
                case 173: key = 25; break;
                case 174: key = 48; break;
                case 175: key = 238; break;
                case 176: key = 200; break;
                case 177: key = 187; break;
                case 178: key = 65; break;
                case 179: key = 1; break;
                case 180: key = 214; break;
                case 181: key = 120; break;
                case 182: key = 64; break;
                case 183: key = 175; break;
                case 184: key = 226; break;
                case 185: key = 250; break;
                case 186: key = 235; break;
                case 187: key = 199; break;
                case 188: key = 74; break;
                case 189: key = 128; break;
                case 190: key = 220; break;
                case 191: key = 149; break;
                case 192: key = 100; break;
                case 193: key = 70; break;
                case 194: key = 139; break;
                case 195: key = 155; break;
                case 196: key = 114; break;
                case 197: key = 57; break;
                case 198: key = 13; break;
                case 199: key = 40; break;
                case 200: key = 111; break;
                case 201: key = 252; break;
                case 202: key = 179; break;
                case 203: key = 113; break;
                case 204: key = 38; break;
                case 205: key = 62; break;
                case 206: key = 21; break;
                case 207: key = 135; break;
                case 208: key = 9; break;
                case 209: key = 75; break;
                case 210: key = 174; break;
                case 211: key = 117; break;
                case 212: key = 138; break;
                case 213: key = 144; break;
                case 214: key = 35; break;
                case 215: key = 162; break;
                case 216: key = 160; break;
                case 217: key = 131; break;
                case 218: key = 33; break;
                case 219: key = 83; break;
                case 220: key = 173; break;
                case 221: key = 22; break;
                case 222: key = 145; break;
                case 223: key = 150; break;
                case 224: key = 132; break;
                case 225: key = 119; break;
                case 226: key = 90; break;
                case 227: key = 130; break;
                case 228: key = 197; break;
                case 229: key = 201; break;
                case 230: key = 209; break;
                case 231: key = 78; break;
                case 232: key = 182; break;
                case 233: key = 30; break;
                case 234: key = 86; break;
                case 235: key = 69; break;
                case 236: key = 55; break;
                case 237: key = 23; break;
                case 238: key = 185; break;
                case 239: key = 51; break;
                case 240: key = 198; break;
                case 241: key = 63; break;
                case 242: key = 129; break;
                case 243: key = 164; break;
                case 244: key = 151; break;
                case 245: key = 97; break;
                case 246: key = 116; break;
                case 247: key = 102; break;
                case 248: key = 180; break;
                case 249: key = 54; break;
                case 250: key = 79; break;
                case 251: key = 168; break;
                case 252: key = 159; break;
                case 253: key = 242; break;
                case 254: key = 108; break;
                default: key = 239; break;
            }
            // The low byte of s minus the base key, wrapped into 0..255. For example, s = 369
            // (0x171) has low byte 113, so a base key of 11 would give 102.
            int lo = (s & 0xff) - key;
            if (lo < 0) { lo += 256; }
            // Masking to 16 bits before the shift keeps the second byte correct when s is
            // negative. With s = 369 the high byte is 1, so a base key of 11 gives -10, which
            // wraps to 246.
            int hi = ((s & 0x0000FFFF) >>> 8) - key;
            if (hi < 0) { hi += 256; }
            // Even positions use the lo key stream and odd positions use hi. After each character,
            // that stream is rotated right by 3 within 8 bits and XORed with the decoded
            // character, so every later character depends on the earlier output.
            for (int i = 0; i < str.length; i++) {
                if (i % 2 == 0) {
                    str[i] ^= lo;
                    lo = (((lo >>> 3) | (lo << 5)) ^ str[i]) & 255;
                } else {
                    str[i] ^= hi;
                    hi = (((hi >>> 3) | (hi << 5)) ^ str[i]) & 255;
                }
            }
            // The string is stored only after the whole array has been decoded, so the cache never
            // holds partial text.
            cache[index] = new String(str).intern();
        }
        return cache[index];
    }


    /**
     * At construction no color or font setter has run yet, so buildLayout creates the sample
     * fields with null colors and fonts; showFont applies the real values later.
     */
    public FontPanel(
            Frame    ownerFrame,
            DalsalioComp dalsalioComp,
            TabdStylDialog tabStyleDialog) {
        this.ownerFrame = ownerFrame;
        this.tabStyleDialog = tabStyleDialog;
        this.dalsalioComp = dalsalioComp;
        buildLayout();
    }

    private void syncControlsFromSample() {

        // identify target font sample
        Font sampleFont = null;
        // getSelectedIndex returns -1 when nothing is selected, and 0 stands for all samples.
        int sampleIndex = sampleList.getSelectedIndex();
        // Only 1..5 name a single sample. Anything else, such as 0 for all or -1 for none, falls
        // back to 1, so the controls show the match font.
        if (sampleIndex >= 1 && sampleIndex <= 5) {;
        } else {
            sampleIndex = 1;
        }
        // A single field stands for each group: match, insert, delete, linumSample1 and
        // fillrSample. The mirror fields are never read here.
        if (sampleIndex == 1) sampleFont = matchSample.getFont();
        if (sampleIndex == 2) sampleFont = insertSample.getFont();
        if (sampleIndex == 3) sampleFont = deleteSample.getFont();
        if (sampleIndex == 4) sampleFont = linumSample1.getFont();
        if (sampleIndex == 5) sampleFont = fillrSample.getFont();

        // select target font family
        String toSelect = sampleFont.getName();
        if (indexOfFamily(familyNames, toSelect) >= 0) {
            familyList.setSelectedValue(toSelect, true);
        } else {
            familyList.setSelectedIndex(0);
        }

        // select target font size
        int iSelect = sampleFont.getSize();
        String result = String.valueOf(iSelect);
        int selIdx = indexOfSize(sizeComboBox, result);
        if (selIdx >= 0) {
            sizeComboBox.setSelectedIndex(selIdx);
        } else {
            sizeComboBox.setSelectedIndex(0);
        }

        // select target font style
        final int sfm = 1;  // bold style font mask
        final int sfd = 0;  // bold style font bit
        int sfl = sampleFont.getStyle();
        if ((sfl & (sfm << sfd)) != 0) {
            boldCheckBox.setSelected(true);
        } else {
            boldCheckBox.setSelected(false);
        }
        // bfm << bfd is 2, the Font.ITALIC bit.
        final int bfm = 1;  // italic style font mask
        final int bfd = 1;  // italic style font bit
        if ((sfl & (bfm << bfd)) != 0) {
            italicCheckBox.setSelected(true);
        } else {
            italicCheckBox.setSelected(false);
        }

    }

    @Override
    public Dimension getPreferredSize() {
        // The height scales with the panel's own font. For example, a line height of 15 gives 18 ×
        // 15 + 40 = 310 pixels, and the width is always 600.
        FontMetrics fm = getFontMetrics(getFont());
        int height = 18 * fm.getHeight();
        int width  = 580;
        return new java.awt.Dimension(width+20, height+40);
    }

    private void buildLayout() {
        // One constraints object is reused for every component. setConstraints stores a copy, so
        // each block must reset every field it needs, since unset values carry over from the block
        // before.
        GridBagConstraints gc;
        GridBagLayout gb;

        /** The content panel holds three bands:
         * the field, font and style controls at the top,
         * the sample panel below them
         * and the button panel at the bottom
         */
        gb = new GridBagLayout();
        contentPanel.setLayout(gb);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        // Row 14 sits below the sample band at rows 11 to 13, which keeps the buttons at the
        // bottom.
        gc.gridy = 14; // bottom row
        gc.gridwidth = 4;
        gc.gridheight = 1;
        gc.weightx = 1;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.SOUTH;
        gc.fill = GridBagConstraints.BOTH;

        JPanel buttonPanel = new JPanel();
        // One listener serves all three buttons and tells them apart by action command.
        ButtonActionListener2 listener2 = new ButtonActionListener2();
        // Labels pass through ReBu.grbGet, but action commands are raw decrypt results. The
        // handler compares against the same decrypt arguments, so the two must stay in step.
        defaultButton = new JButton(ReBu.grbGet(decrypt(-21607, 369)));
        defaultButton.addActionListener(listener2);
        defaultButton.setActionCommand(decrypt(-21609, 15133));
        buttonPanel.add(defaultButton);
        JButton applyButton = new JButton(ReBu.grbGet(decrypt(-21620, -4639)));
        applyButton.addActionListener(listener2);
        applyButton.setActionCommand(decrypt(-21628, 27551));
        buttonPanel.add(applyButton);
        // The button panel is placed before Cancel is added. That is fine because Cancel goes into
        // the button panel's own layout, not the grid.
        gb.setConstraints(buttonPanel, gc);
        contentPanel.add(buttonPanel);

        JButton cancelButton = new JButton(ReBu.grbGet(decrypt(-21626, 16696)));
        cancelButton.addActionListener(listener2);
        cancelButton.setActionCommand(decrypt(-21631, -15497));
        buttonPanel.add(cancelButton);

        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.weightx = 0.3;
        gc.weighty = 1.0;
        gc.gridwidth = 1;
        // The sample list fills column 0 across rows 0 to 9, next to the family list and style
        // controls.
        gc.gridheight = 10;

        sampleList = new javax.swing.JList(sampleNames);
        gb.setConstraints(sampleList, gc);
        contentPanel.add(sampleList);
        SampleListSelectionListener samplisSellist = new SampleListSelectionListener();
        // Ignored until initialized is set; after that, picking a sample points the controls at
        // its font.
        sampleList.addListSelectionListener(samplisSellist);

        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridx = 1;
        gc.gridy = 0;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.gridwidth = 1;
        gc.gridheight = 7;
        Properties syspropslist = new Properties(System.getProperties());
        syspropslist.getProperty(decrypt(-21600, 26207));
        GraphicsEnvironment gepro = GraphicsEnvironment
                .getLocalGraphicsEnvironment();
        // The order of this array fixes the family list's row order and the indices that
        // indexOfFamily searches.
        familyNames = gepro.getAvailableFontFamilyNames();
        familyList = new javax.swing.JList(familyNames);
        // Seven visible rows, matching the seven grid rows the scroll pane spans.
        familyList.setVisibleRowCount(7);
        familyScrollPane = new JScrollPane(familyList);
        gb.setConstraints(familyScrollPane, gc);
        contentPanel.add(familyScrollPane);

        gc.anchor = GridBagConstraints.NORTHEAST;
        gc.weighty = 0.0;
        gc.weightx = 0.3;
        gc.gridx = 2;
        gc.gridy = 0;
        gc.gridheight = 1;
        // The size label and size box share row 0 in columns 2 and 3, above the check boxes in
        // column 2.
        JLabel sizeLabel = new JLabel(ReBu.grbGet(decrypt(-21604, -30086)));
        gb.setConstraints(sizeLabel, gc);
        contentPanel.add(sizeLabel);

        // Item order fixes the indices used by indexOfSize and the index-0 fallback in
        // syncControlsFromSample.
        sizeComboBox = new JComboBox();
        sizeComboBox.addItem("");
        sizeComboBox.addItem("");
        sizeComboBox.addItem(decrypt(-21617, -2926));
        sizeComboBox.addItem(decrypt(-21603, 18857));
        sizeComboBox.addItem(decrypt(-21619, -8773));
        sizeComboBox.addItem(decrypt(-21624, 21260));
        sizeComboBox.addItem(decrypt(-21606, -14272));
        sizeComboBox.addItem(decrypt(-21632, -25547));
        sizeComboBox.addItem(decrypt(-21622, 16515));
        gc.weighty = 0.0;
        gc.weightx = 0.2;
        gc.gridx = 3;
        gc.gridy = 0;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gb.setConstraints(sizeComboBox, gc);
        contentPanel.add(sizeComboBox);

        // style check boxes
        italicCheckBox = new JCheckBox(ReBu.grbGet(decrypt(-21605, 21802)));
        gc.gridx = 2;
        gc.gridy = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(italicCheckBox, gc);
        contentPanel.add(italicCheckBox);

        boldCheckBox = new JCheckBox(ReBu.grbGet(decrypt(-21630, 8530)));
        gc.gridx = 2;
        gc.gridy = 2;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(boldCheckBox, gc);
        contentPanel.add(boldCheckBox);

        /* construct the font panel samples */
        JPanel fontPanel = new JPanel();
        // The same layout object also holds the constraints for these sample fields; it stores
        // them per component.
        fontPanel.setLayout(gb);

        // Five-column line number cell at row 0, column 0, next to matchSample.
        linumSample1 = new JTextField(ReBu.grbGet(decrypt(-21613, 5297)), 5);
        linumSample1.setForeground(linumColor);
        linumSample1.setBackground(linumBackgroundColor);
        linumSample1.setFont(linumFont);
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample1, gc);
        fontPanel.add(linumSample1);

        // Thirty-four columns wide. Each text sample uses the same width, so the rows line up.
        matchSample = new JTextField(ReBu.grbGet(decrypt(-21629, 15882)), 34);
        matchSample.setForeground(matchColor);
        matchSample.setBackground(matchBackgroundColor);
        matchSample.setFont(matchFont);
        gc.gridx = 1;
        gc.gridy = 0;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(matchSample, gc);
        fontPanel.add(matchSample);

        linumSample2 = new JTextField(ReBu.grbGet(decrypt(-21623, -30893)), 5);
        linumSample2.setForeground(linumColor);
        linumSample2.setBackground(linumBackgroundColor);
        linumSample2.setFont(linumFont);
        gc.gridx = 0;
        gc.gridy = 1;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample2, gc);
        fontPanel.add(linumSample2);

        // Row 1, column 1: a delete-colored sample on the change background, paired with
        // insertSample2 in column 3 of the same row.
        deleteSample2 = new JTextField(ReBu.grbGet(decrypt(-21616, 5380)), 34);
        deleteSample2.setForeground(deleteColor);
        deleteSample2.setBackground(changeBackgroundColor);
        deleteSample2.setFont(deleteFont);
        gc.gridx = 1;
        gc.gridy = 1;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(deleteSample2, gc);
        fontPanel.add(deleteSample2);

        linumSample3 = new JTextField(ReBu.grbGet(decrypt(-21610, 180)), 5);
        linumSample3.setForeground(linumColor);
        linumSample3.setBackground(linumBackgroundColor);
        linumSample3.setFont(linumFont);
        gc.gridx = 0;
        gc.gridy = 3;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample3, gc);
        fontPanel.add(linumSample3);

        // Starts with the delete font here. showFont gives it the insert font, and
        // applyFontChanges gives it the fillr font.
        fillrBlank1 = new JTextField(" ");
        fillrBlank1.setForeground(fillrColor);
        fillrBlank1.setBackground(fillrBackgroundColor);
        fillrBlank1.setFont(deleteFont);
        gc.gridx = 1;
        gc.gridy = 3;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(fillrBlank1, gc);
        fontPanel.add(fillrBlank1);

        linumSample4 = new JTextField(ReBu.grbGet(decrypt(-21615, 10834)), 5);
        linumSample4.setForeground(linumColor);
        linumSample4.setBackground(linumBackgroundColor);
        linumSample4.setFont(linumFont);
        gc.gridx = 2;
        gc.gridy = 3;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample4, gc);
        fontPanel.add(linumSample4);

        // Row 3, column 3, to the right of linumSample4.
        insertSample = new JTextField(ReBu.grbGet(decrypt(-21599, -4817)), 34);
        insertSample.setForeground(insertColor);
        insertSample.setBackground(insertBackgroundColor);
        insertSample.setFont(insertFont);
        gc.gridx = 3;
        gc.gridy = 3;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(insertSample, gc);
        fontPanel.add(insertSample);

        linumSample5 = new JTextField(ReBu.grbGet(decrypt(-21623, -30893)), 5);
        linumSample5.setForeground(linumColor);
        linumSample5.setBackground(linumBackgroundColor);
        linumSample5.setFont(linumFont);
        gc.gridx = 0;
        gc.gridy = 2;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample5, gc);
        fontPanel.add(linumSample5);

        // Row 2, column 1; fillrBlank2 fills column 3 of that row.
        deleteSample = new JTextField(ReBu.grbGet(decrypt(-21621, -29485)), 34);
        deleteSample.setForeground(deleteColor);
        deleteSample.setBackground(deleteBackgroundColor);
        deleteSample.setFont(deleteFont);
        gc.gridx = 1;
        gc.gridy = 2;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(deleteSample, gc);
        fontPanel.add(deleteSample);

        linumSample6 = new JTextField(ReBu.grbGet(decrypt(-21610, 180)), 5);
        linumSample6.setForeground(linumColor);
        linumSample6.setBackground(linumBackgroundColor);
        linumSample6.setFont(linumFont);
        gc.gridx = 2;
        gc.gridy = 2;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample6, gc);
        fontPanel.add(linumSample6);

        fillrBlank2 = new JTextField(" ");
        fillrBlank2.setForeground(fillrColor);
        fillrBlank2.setBackground(fillrBackgroundColor);
        fillrBlank2.setFont(deleteFont);
        gc.gridx = 3;
        gc.gridy = 2;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(fillrBlank2, gc);
        fontPanel.add(fillrBlank2);

        linumSample7 = new JTextField(ReBu.grbGet(decrypt(-21613, 5297)), 5);
        linumSample7.setForeground(linumColor);
        linumSample7.setBackground(linumBackgroundColor);
        linumSample7.setFont(linumFont);
        gc.gridx = 2;
        gc.gridy = 0;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample7, gc);
        fontPanel.add(linumSample7);

        // Row 0, column 3: uses the match font with the select colors.
        matchSample2 = new JTextField(ReBu.grbGet(decrypt(-21608, 21024)), 34);
        matchSample2.setForeground(selectColor);
        matchSample2.setBackground(selectBackgroundColor);
        matchSample2.setFont(matchFont);
        gc.gridx = 3;
        gc.gridy = 0;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(matchSample2, gc);
        fontPanel.add(matchSample2);

        linumSample8 = new JTextField(ReBu.grbGet(decrypt(-21615, 10834)), 5);
        linumSample8.setForeground(linumColor);
        linumSample8.setBackground(linumBackgroundColor);
        linumSample8.setFont(linumFont);
        gc.gridx = 2;
        gc.gridy = 1;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample8, gc);
        fontPanel.add(linumSample8);

        // Row 1, column 3: uses the insert font on the change background color.
        insertSample2 = new JTextField(ReBu.grbGet(decrypt(-21616, 5380)), 34);
        insertSample2.setForeground(insertColor);
        insertSample2.setBackground(changeBackgroundColor);
        insertSample2.setFont(insertFont);
        gc.gridx = 3;
        gc.gridy = 1;
        gc.weighty = 1;
        gc.weightx = 0.42;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(insertSample2, gc);
        fontPanel.add(insertSample2);

        linumSample9 = new JTextField(ReBu.grbGet(decrypt(-21625, 14656)), 5);
        linumSample9.setForeground(linumColor);
        linumSample9.setBackground(linumBackgroundColor);
        linumSample9.setFont(linumFont);
        gc.gridx = 0;
        gc.gridy = 4;
        gc.weighty = 1;
        gc.weightx = 0.05;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(linumSample9, gc);
        fontPanel.add(linumSample9);

        // Spans three columns. Its weight of 0.89 is about 0.42 + 0.05 + 0.42, so it lines up with
        // the cells above.
        fillrSample = new JTextField(ReBu.grbGet(decrypt(-21614, 10230)), 34);
        fillrSample.setForeground(fillrColor);
        fillrSample.setBackground(fillrBackgroundColor);
        fillrSample.setFont(fillrFont);
        gc.gridx = 1;
        gc.gridy = 4;
        gc.weighty = 1;
        // Set only for this cell; the blocks above each set their own weight.
        gc.weightx = 0.89;
        gc.gridwidth = 3;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(fillrSample, gc);
        fontPanel.add(fillrSample);

        // The sample band spans all four columns at rows 11 to 13, between the controls and the
        // buttons.
        gc.gridx = 0;
        gc.gridy = 11; // samples below the controls
        gc.weighty = 1.0;
        gc.weightx = 1;
        gc.gridwidth = 4;
        gc.gridheight = 3;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(fontPanel, gc);
        contentPanel.add(fontPanel);

        // These listeners are attached last, so every sample field that applyFontChanges writes
        // already exists. They still do nothing until initialized is set.
        FamilyListSelectionListener familylistSelListener = new FamilyListSelectionListener();
        familyList.addListSelectionListener(familylistSelListener);
        StyleItemListener styleItems = new StyleItemListener();
        sizeComboBox.addItemListener(styleItems);
        italicCheckBox.addItemListener(styleItems);
        boldCheckBox.addItemListener(styleItems);
    }

    /**********************************
     * reset every sample to the current colors and fonts and select the match sample
     **********************************/
    public void showFont() {

        // Clears the flags so an OK or Apply from an earlier showing is not reported again.
        okHit = false;
        applyHit = false;

        // line number samples
        linumSample1.setForeground(linumColor);
        // Every sample is reset from the stored fields, which throws away font edits that were not
        // applied.
        linumSample1.setBackground(linumBackgroundColor);
        linumSample1.setFont(linumFont);
        linumSample1.setText(ReBu.grbGet(decrypt(-21613, 5297)));

        linumSample4.setForeground(linumColor);
        linumSample4.setBackground(linumBackgroundColor);
        linumSample4.setFont(linumFont);
        linumSample4.setText(ReBu.grbGet(decrypt(-21615, 10834)));

        linumSample3.setForeground(linumColor);
        linumSample3.setBackground(linumBackgroundColor);
        linumSample3.setFont(linumFont);
        linumSample3.setText(ReBu.grbGet(decrypt(-21610, 180)));

        linumSample5.setForeground(linumColor);
        linumSample5.setBackground(linumBackgroundColor);
        linumSample5.setFont(linumFont);
        linumSample5.setText(ReBu.grbGet(decrypt(-21623, -30893)));

        linumSample6.setForeground(linumColor);
        linumSample6.setBackground(linumBackgroundColor);
        linumSample6.setFont(linumFont);
        linumSample6.setText(ReBu.grbGet(decrypt(-21610, 180)));

        linumSample7.setForeground(linumColor);
        linumSample7.setBackground(linumBackgroundColor);
        linumSample7.setFont(linumFont);
        linumSample7.setText(ReBu.grbGet(decrypt(-21613, 5297)));

        linumSample8.setForeground(linumColor);
        linumSample8.setBackground(linumBackgroundColor);
        linumSample8.setFont(linumFont);
        linumSample8.setText(ReBu.grbGet(decrypt(-21615, 10834)));

        linumSample2.setForeground(linumColor);
        linumSample2.setBackground(linumBackgroundColor);
        linumSample2.setFont(linumFont);
        linumSample2.setText(ReBu.grbGet(decrypt(-21623, -30893)));

        // text samples
        matchSample.setForeground(matchColor);
        matchSample.setBackground(matchBackgroundColor);
        matchSample.setFont(matchFont);
        matchSample.setText(ReBu.grbGet(decrypt(-21629, 15882)));

        insertSample.setForeground(insertColor);
        insertSample.setBackground(insertBackgroundColor);
        insertSample.setFont(insertFont);
        insertSample.setText(ReBu.grbGet(decrypt(-21599, -4817)));

        fillrBlank1.setForeground(fillrColor);
        fillrBlank1.setBackground(fillrBackgroundColor);
        // The fillr blanks get the insert font here, not the fillr font.
        fillrBlank1.setFont(insertFont);
        fillrBlank1.setText(" ");

        deleteSample.setForeground(deleteColor);
        deleteSample.setBackground(deleteBackgroundColor);
        deleteSample.setFont(deleteFont);
        deleteSample.setText(ReBu.grbGet(decrypt(-21621, -29485)));

        fillrBlank2.setForeground(fillrColor);
        fillrBlank2.setBackground(fillrBackgroundColor);
        fillrBlank2.setFont(insertFont);
        fillrBlank2.setText(" ");

        // Uses the select colors, so the second match cell previews selected text.
        matchSample2.setForeground(selectColor);
        matchSample2.setBackground(selectBackgroundColor);
        matchSample2.setFont(matchFont);
        matchSample2.setText(ReBu.grbGet(decrypt(-21608, 21024)));

        insertSample2.setForeground(insertColor);
        // Both mirror cells in row 1 use the change background color.
        insertSample2.setBackground(changeBackgroundColor);
        insertSample2.setFont(insertFont);
        insertSample2.setText(ReBu.grbGet(decrypt(-21616, 5380)));

        deleteSample2.setForeground(deleteColor);
        deleteSample2.setBackground(changeBackgroundColor);
        deleteSample2.setFont(deleteFont);
        deleteSample2.setText(ReBu.grbGet(decrypt(-21616, 5380)));

        // fillr samples
        linumSample9.setForeground(linumColor);
        linumSample9.setBackground(linumBackgroundColor);
        linumSample9.setFont(linumFont);
        linumSample9.setText(ReBu.grbGet(decrypt(-21625, 14656)));

        fillrSample.setForeground(fillrColor);
        fillrSample.setBackground(fillrBackgroundColor);
        fillrSample.setFont(fillrFont);
        fillrSample.setText(ReBu.grbGet(decrypt(-21614, 10230)));

        // matchFont must already be set: getSize is called on it, and a null font would throw
        // NullPointerException here.
        matchFont.getSize();
        // On the first call initialized is still false, so the sample listener ignores this change
        // and sync is called directly. On later calls the listener runs sync as well, and the
        // control changes inside sync fire applyFontChanges.
        sampleList.setSelectedIndex(1); // default to select match text fcmp
        syncControlsFromSample();

        // From here on, all three listener classes handle events.
        initialized = true;
    }

    public JButton getDefaultButton() {
        return defaultButton;
    }

    /**
     * True only if OK was pressed since the last showFont.
     */
    public boolean getOKHit() {
        return okHit;
    }

    /**
     * True only if Apply was pressed since the last showFont. It stays set when the dialog is
     * later closed with Cancel.
     */
    public boolean getApplyHit() {
        return applyHit;
    }

    /**
     * These getters return the value from the setter or the last OK or Apply, not the live font of
     * a sample field.
     */
    public Font getMatchFont() {
        return matchFont;
    }

    public Font getInsertFont() {
        return insertFont;
    }

    public Font getDeleteFont() {
        return deleteFont;
    }

    public Font getLinumFont() {
        return linumFont;
    }

    public Font getFillrFont() {
        return fillrFont;
    }

    /**
     * The color setters only store values. The sample fields change on the next showFont call.
     */
    public void setMatchColor(Color matchColor) {
        this.matchColor = matchColor;
    }

    public void setMatchBackgroundColor(Color matchBackgroundColor) {
        this.matchBackgroundColor = matchBackgroundColor;
    }

    public void setInsertColor(Color insertColor) {
        this.insertColor = insertColor;
    }

    public void setInsertBackgroundColor(Color insertBackgroundColor) {
        this.insertBackgroundColor = insertBackgroundColor;
    }

    public void setDeleteColor(Color deleteColor) {
        this.deleteColor = deleteColor;
    }

    public void setDeleteBackgroundColor(Color deleteBackgroundColor) {
        this.deleteBackgroundColor = deleteBackgroundColor;
    }

    public void setChangeBackgroundColor(Color changeBackgroundColor) {
        this.changeBackgroundColor = changeBackgroundColor;
    }

    public void setSelectColor(Color selectColor) {
        this.selectColor = selectColor;
    }

    public void setSelectBackgroundColor(Color selectBackgroundColor) {
        this.selectBackgroundColor = selectBackgroundColor;
    }

    public void setLinumColor(Color linumColor) {
        this.linumColor = linumColor;
    }

    public void setLinumBackgroundColor(Color linumBackgroundColor) {
        this.linumBackgroundColor = linumBackgroundColor;
    }

    public void setFillrColor(Color fillrColor) {
        this.fillrColor = fillrColor;
    }

    public void setFillrBackgroundColor(Color fillrBackgroundColor) {
        this.fillrBackgroundColor = fillrBackgroundColor;
    }

    /**
     * The font setters likewise take effect in the sample fields only at the next showFont call.
     */
    public void setMatchFont(Font matchFont) {
        this.matchFont = matchFont;
    }

    public void setInsertFont(Font insertFont) {
        this.insertFont = insertFont;
    }

    public void setDeleteFont(Font deleteFont) {
        this.deleteFont = deleteFont;
    }

    public void setLinumFont(Font linumFont) {
        this.linumFont = linumFont;
    }

    public void setFillrFont(Font fillrFont) {
        this.fillrFont = fillrFont;
    }

    /**********************************
     * apply the chosen family, size and style to the selected samples
     * and resize every sample to the chosen size
     **********************************/
    private void applyFontChanges() {

        // Skipped until showFont has run, so building or filling the controls does not rewrite the
        // samples.
        if (!initialized) {
            return;
        }

        // Indices come back in ascending order, so an "all" selection always shows up as element 0
        // and is expanded to every sample. An empty selection skips the loop and only relays out
        // the panel.
        int[] selections = sampleList.getSelectedIndices();
        if (selections.length > 0 && selections[0] == 0) {
            selections = new int[] { 1, 2, 3, 4, 5 };
        }
        for (int i = 0; i < selections.length; i++) {
            int sampleIndex = selections[i];

            // get target font family
            String famString = (String) familyList.getSelectedValue();
            familyList.getSelectedIndex();

            String sizeString = (String) sizeComboBox.getSelectedItem();
            int fontSize = 0;
            // For example, PLAIN is 0, adding ITALIC (2) and then 1 for bold gives 3, which is
            // Font.BOLD | Font.ITALIC.
            int fontStyle = Font.PLAIN;
            if (italicCheckBox.isSelected()) {
                fontStyle = fontStyle + Font.ITALIC;
            }
            if (boldCheckBox.isSelected()) {
                fontStyle++;
            }
            // The size item must be a decimal integer. Otherwise Integer.parseInt throws
            // NumberFormatException and the remaining samples are not updated.
            fontSize = Integer.parseInt(sizeString);
            Font globfont = new Font(famString, fontStyle, fontSize);
            // Each index updates its representative field and its mirrors. Index 4 covers all nine
            // line number cells.
            if (sampleIndex == 1) {
                matchSample.setFont(globfont);
                matchSample2.setFont(globfont);
            }
            if (sampleIndex == 2) {
                insertSample.setFont(globfont);
                insertSample2.setFont(globfont);
            }
            if (sampleIndex == 3) {
                deleteSample.setFont(globfont);
                deleteSample2.setFont(globfont);
            }
            if (sampleIndex == 4) {
                linumSample1.setFont(globfont);
                linumSample4.setFont(globfont);
                linumSample5.setFont(globfont);
                linumSample3.setFont(globfont);
                linumSample6.setFont(globfont);
                linumSample7.setFont(globfont);
                linumSample8.setFont(globfont);
                linumSample2.setFont(globfont);
                linumSample9.setFont(globfont);
            }
            if (sampleIndex == 5) {
                fillrSample.setFont(globfont);
            }

            // target font size
            int selSize = Integer.parseInt(sizeString);

            // resize every sample to the target size
            Font matFont = matchSample.getFont();
            String matName = matFont.getName();
            int matStyle = matFont.getStyle();
            Font matNFont = new Font(matName, matStyle, selSize);
            matchSample.setFont(matNFont);
            // Text is reset along with the font, which undoes any edits typed into the sample
            // fields.
            matchSample.setText(ReBu.grbGet(decrypt(-21629, 15882)));
            matchSample2.setFont(matNFont);
            matchSample2.setText(ReBu.grbGet(decrypt(-21608, 21024)));

            Font insFont = insertSample.getFont();
            String insName = insFont.getName();
            int insStyle = insFont.getStyle();
            Font insNFont = new Font(insName, insStyle, selSize);
            insertSample.setFont(insNFont);
            insertSample.setText(ReBu.grbGet(decrypt(-21599, -4817)));
            insertSample2.setFont(insNFont);
            insertSample2.setText(ReBu.grbGet(decrypt(-21616, 5380)));

            Font delFont = deleteSample.getFont();
            String delName = delFont.getName();
            int delStyle = delFont.getStyle();
            Font delNFont = new Font(delName, delStyle, selSize);
            deleteSample.setFont(delNFont);
            deleteSample.setText(ReBu.grbGet(decrypt(-21621, -29485)));
            deleteSample2.setFont(delNFont);
            deleteSample2.setText(ReBu.grbGet(decrypt(-21616, 5380)));

            // linumSample1 is the source, so all nine line number cells end up with its name and
            // style at the new size.
            Font linFont = linumSample1.getFont();
            String linName = linFont.getName();
            int linStyle = linFont.getStyle();
            Font linNFont = new Font(linName, linStyle, selSize);
            linumSample1.setFont(linNFont);
            linumSample1.setText(ReBu.grbGet(decrypt(-21613, 5297)));

            linumSample7.setFont(linNFont);
            linumSample7.setText(ReBu.grbGet(decrypt(-21613, 5297)));
            linumSample2.setFont(linNFont);
            linumSample2.setText(ReBu.grbGet(decrypt(-21623, -30893)));
            linumSample8.setFont(linNFont);
            linumSample8.setText(ReBu.grbGet(decrypt(-21615, 10834)));
            linumSample5.setFont(linNFont);
            linumSample5.setText(ReBu.grbGet(decrypt(-21623, -30893)));
            linumSample6.setFont(linNFont);
            linumSample6.setText(ReBu.grbGet(decrypt(-21610, 180)));
            linumSample4.setFont(linNFont);
            linumSample4.setText(ReBu.grbGet(decrypt(-21615, 10834)));
            linumSample3.setFont(linNFont);
            linumSample3.setText(ReBu.grbGet(decrypt(-21610, 180)));
            linumSample9.setFont(linNFont);
            linumSample9.setText(ReBu.grbGet(decrypt(-21625, 14656)));

            // Both fillr blanks take the resized fillr font, which replaces the font that showFont
            // gave them.
            Font fillFont = fillrSample.getFont();
            String fillName = fillFont.getName();
            int fillStyle = fillFont.getStyle();
            Font fillNFont = new Font(fillName, fillStyle, selSize);
            fillrSample.setFont(fillNFont);
            fillrSample.setText(ReBu.grbGet(decrypt(-21614, 10230)));
            fillrBlank1.setFont(fillNFont);
            fillrBlank1.setText(ReBu.grbGet(" "));

            fillrBlank2.setFont(fillNFont);
            fillrBlank2.setText(ReBu.grbGet(" "));

        }
        // Larger or smaller fonts change the fields' preferred sizes, so the panel is marked
        // invalid and laid out again.
        this.invalidate();
        this.validate();
    }

    /**
     * Linear search for the first exact, case-sensitive match; returns -1 if there is none.
     * famName must be non-null because equals is called on it.
     */
    private int indexOfFamily(String[] familyNames, String famName) {
        int retIdx = -1;
        for (int i = 0; i < familyNames.length; i++) {
            if (famName.equals(familyNames[i])) {
                retIdx = i;
                break;
            }
        }
        return retIdx;
    }

    /**********************************
     * index of the size item equal to value, or -1
     **********************************/
    private int indexOfSize(JComboBox scb, String value) {

        // Returns the first item equal to value, or -1. value must be non-null, and only String
        // items can match.
        int retIdx = -1;
        for (int i = 0; i < scb.getItemCount(); i++) {
            if (value.equals(scb.getItemAt(i))) {
                retIdx = i;
                break;
            }
        }
        return retIdx;
    }

    /**
     * Handles OK, Apply and Cancel. OK and Cancel hide the dialog, while Apply keeps it open.
     */
    private class ButtonActionListener2 implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            boolean doClose = false;
            String scom = evt.getActionCommand();
            // Standard OK, Apply and Cancel processing
            if (scom.equals(decrypt(-21609, 15133))) {
                // click on OK
                storeSampleFonts();
                // The flag is set after the fonts are stored, so a caller that sees it reads the
                // new fonts.
                okHit = true;
                doClose = true;
            } else if (scom.equals(decrypt(-21628, 27551))) {
                // click on Apply
                storeSampleFonts();
                // Apply stores the fonts but leaves the dialog visible.
                applyHit = true;
            } else if (scom.equals(decrypt(-21631, -15497))) {
                // click on Cancel
                doClose = true;
            }
            if (doClose) {
                // Hiding the dialog is the only effect of Cancel. The stored fonts keep their
                // earlier values.
                tabStyleDialog.setVisible(false);
            }
        }

        /**
         * Copies each representative field's font into the matching font field. Mirror cells are
         * not read because applyFontChanges keeps them on the same font.
         */
        private void storeSampleFonts() {
            matchFont = matchSample.getFont();
            insertFont = insertSample.getFont();
            deleteFont = deleteSample.getFont();
            linumFont = linumSample1.getFont();
            fillrFont = fillrSample.getFont();
        }
    }

    /**
     * After initialization, a change of sample points the controls at that sample's font.
     */
    private class SampleListSelectionListener implements
            javax.swing.event.ListSelectionListener {

        public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
            if (!initialized) {
                return;
            }
            // show the font of the newly selected sample
            syncControlsFromSample();
        }
    }

    /**
     * After initialization, each family list selection event runs applyFontChanges. The events are
     * not filtered on getValueIsAdjusting, so dragging across rows can run it several times.
     */
    private class FamilyListSelectionListener implements
            javax.swing.event.ListSelectionListener {

        public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
            if (!initialized) {
                return;
            }
            applyFontChanges();
        }
    }

    /**
     * Shared by the size box and both check boxes. A combo box change fires a deselect and a
     * select event, so applyFontChanges runs twice for one size change.
     */
    private class StyleItemListener implements java.awt.event.ItemListener {

        public void itemStateChanged(java.awt.event.ItemEvent evt) {

            if (!initialized) {
                return;
            }
            applyFontChanges();
        }
    }

}
