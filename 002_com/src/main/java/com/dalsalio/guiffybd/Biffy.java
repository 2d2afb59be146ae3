package com.dalsalio.guiffybd;

import java.io.File;
import java.io.PipedWriter;

import javax.swing.SwingUtilities;

/**
 * Thread that computes the <i>binary diffs</i> of two
 * files with BDelta. Methods are used to set the parameters
 * that are fed to the BiffWriter which outputs the results.
 */
public class Biffy extends Thread {
    
    private DalsalioBD dalsalio = null;				// the calling DalsalioBD object
    public String excepMsg = null;				// an exception message for thread
    private boolean pipRnot = true;
    private StringBuffer strBuf = null;
    
    private String file1Name;					// names of file to be diff'd
    private String file2Name;
    private long length = -1;
    private long length2 = -1;
    
    private PipedWriter pipe;					// the stream to push the compares
    
    private long pointer;						// pointer to current placement
    
    int digits = 0;								// number of hex chars needed to name large file size
    private String encoding;
    private boolean showOnlyDiffs;
    private boolean showContextDiffs;
    private int  contextSize;
    private boolean showChars;
    
	private  static final String errorPrefix;

    // decodes the obfuscated prefix
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 58;
                    break;
                case 4:
                    key = 64;
                    break;
                case 5:
                    key = 25;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        errorPrefix = new String(chars).intern();
    }
        
    /**
     * The main algorithm class has only one constructor.
     * 
     * @param pipedWriter the stream to push the diffs on
     */
    public Biffy(PipedWriter pipedWriter) {
    	super();
        file1Name = null;
        file2Name = null;
        this.pipe = pipedWriter;
        pointer = 0;
        showOnlyDiffs = false;
        showContextDiffs = false;
        contextSize = 16;
        encoding = null;
        showChars = true;  
        excepMsg = null;
        pipRnot = true;
    }

    /**
     * Set the name of the first file to be diff'd.
     * 
     * @param file1 name of 1st file to be diff'd
     */
    public void set1stFile(String file1) {
        file1Name = file1;
    }
    
    /**
     * Set the name of the 2nd file to be diff'd.
     * 
     * @param file2 string giving name of 2nd file to be diff'd
     */
    public void set2ndFile(String file2) {
        file2Name = file2;
    }
    
    /**
     * Set the file encoding passed to the writer.
     * 
     * @param encode the type of encoding to be used
     */
    public void setFileEncoding(String encode) {
        encoding = encode;
    }
    
    /**
     * Sets flag to only show different chunks during dif.
     * @param OnlyDiffs set true to only show differences
     */
    public void setShowOnlyDiffs(boolean OnlyDiffs) {
        showOnlyDiffs = OnlyDiffs;
        if (showOnlyDiffs)
            showContextDiffs = false;
    }

    /**
     * Sets flag to only show different chunks during dif.
     * @param ContextDiffs set true to only show diffs and their context
     */
    public void setShowContextDiffs(boolean ContextDiffs) {
        showContextDiffs = ContextDiffs;
        if (showContextDiffs)
            showOnlyDiffs = false;
    }
 
    /**
     * Sets the context size of context diffs, limited to 1..8.
     * @param csize the context size
     */
    public void setShowContextSize(int csize) {
        contextSize = csize;
        if (contextSize < 1) contextSize = 1;
        if (contextSize > 8) contextSize = 8;
    }

    /**
     * Sets flag to show/generate printable ascii chars.
     * @param toShow set true to show printable chars
     */
    public void setShowChars(boolean toShow) {
        showChars = toShow;
    }
    
    /**
     * Sets the pipRnot flag passed to the writer.
     * @param t true to push object
     */
    public void setpipRnot(boolean t) {
        pipRnot = t;
    }

    /**
     * Sets the strBuf passed to the writer.
     * @param toBuf the buffer to write notifications to
     */
    public void setStrBuf(StringBuffer toBuf) {
        strBuf = toBuf;
    }
    
    /**
     * Sets the UI component that may require updates.
     * @param dalsalio the DalsalioBD component
     */
    public void setDalsalioComp(DalsalioBD dalsalio) {
    	this.dalsalio = dalsalio;
    }
    
    /**
     * Returns the exception message if one has been set.
     */
    public String getExcepMessage() {
       return excepMsg;
    }
    
    /**
     * @return length of the first file
     */
    public long getLength() {
    	return this.length;
    }
    
    /**
     * @return the pointer
     */
    public long getPointer() {
		return pointer;
	}

	/**
	 * @param pointer the pointer to set
	 */
	public void setPointer(long pointer) {
		this.pointer = pointer;
	}
    
	/**
     * Run is kicked off by java.lang.Thread.start().<BR>
     * creates the writer, starts BDelta algorithm and
     * closes the pipe when done.
     */
    @Override
    public void run() {
        digits = 0;
        
        BDelta delta = new BDelta();
        
        BiffWriter writer = new BiffWriter(pipe, this);		// output writer this "running" instance
        File file1 = new File(file1Name);
        File file2 = new File(file2Name);
        long maxSize = 0;
        int seg = 0;
        length = file1.length();
        length2 = file2.length();
        pointer = 0;
        if (!pipRnot)
            if (dalsalio != null) {
                SwingUtilities.invokeLater(new UpdateTask(this));
                
            }
        maxSize = (length > length2) ? length : length2;
        seg = 0;
        long tmp = maxSize;
        while (tmp > 0) {
            tmp = tmp / 0x10;
            seg++;
        }
        if (seg < 1)
            seg = 1;
        digits = seg + 1;
        
        int chunkSize = 16;
        
        // adjust chunkSize by size of files
        if (maxSize > 1024)
        	chunkSize = 32;
        
        if (maxSize > 4096)
        	chunkSize = 64;
        
        if (maxSize > 16384)
        	chunkSize = 128;
        
        if (maxSize > 32768)
        	chunkSize = 256;
        
       	if (maxSize > 50*1024*1000)
       		chunkSize = 512;
        
       	if (maxSize > 100*1024*1000)
       		chunkSize = 1024;
        try {
            writer.set1stFile(file1Name);
            writer.set2ndFile(file2Name);
            writer.setNoDigs(digits);
            writer.setEncoding(encoding);
            writer.setShowOnly(showOnlyDiffs, showContextDiffs, contextSize,showChars);
            writer.setPipRnot(pipRnot, strBuf, dalsalio);
            
        	delta.setChunkSize(chunkSize);
            delta.compute(file1, file2, writer);
            writer.flush();
            writer.close();
            
        } 
        catch (Exception e) {
            System.err.println(errorPrefix + e);
            excepMsg = new String(e.toString()); 
        }
        
        if (pipe != null) {
            try {
                pipe.flush();
            	pipe.close();
            }
            catch (Exception e) {
                // do nothing
            }
        }
        delta = null;
        writer = null;
    }

    /**
     * Gives UpdateTask access to the DalsalioBD component.
     */
    static DalsalioBD getDalsalio(Biffy biffy) {
        return biffy.dalsalio;
    }
}
