import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Reads an existing /etc/splicsvr.conf into installer variables at install time.
 */
public class SPLicSvrConf extends com.zerog.ia.api.pub.CustomCodeAction{
	private static boolean installTime;

	public void install(InstallerProxy ip) throws InstallException {
		installTime = true;

		String temp = null;
		BufferedReader tempFile = null;
		URL url = null;
		String[] entries = null;
		
		try{
			// If the file is missing or cannot be read, the IOException sets LSCONF_EXISTS to "no"
			// and leaves the *_CONF variables unset.
			url = new URL("file:///etc/splicsvr.conf");
			tempFile = new BufferedReader(new InputStreamReader(url.openStream()));
			entries = readEntries(tempFile);
			String lscvar = "LSCONF_EXISTS";
			// Set once the file has been read, even when it holds no entries.
			ip.setVariable(lscvar, "yes");
			// readEntries returns null when the file has no entries
			int end = (entries == null) ? 0 : entries.length;
			int i = 0;
			
			for (i = 0; i <= end-1; i++) {
				// Keys are matched as prefixes, and the first matching branch wins. The value is
				// everything after the first colon, untrimmed, so "ServerPort: 2999" stores "
				// 2999". With no colon, indexOf gives -1 and the whole line is stored.
				if(entries[i].startsWith("ServerPort")) {
					// Read in the port number, everything after the colon
					int colonLoc = entries[i].indexOf(":");
					lscvar = "LSSERVER_PORT_CONF";
					temp = entries[i].substring(colonLoc + 1);
					ip.setVariable(lscvar, temp);
				}
				else if(entries[i].startsWith("LogDirectory")) {
					// This is the splicsvr.log file dirctory
					int colonLoc = entries[i].indexOf(":");
					lscvar = "LSLOGFILE_DIR_CONF";
					temp = entries[i].substring(colonLoc + 1);
					ip.setVariable(lscvar, temp);
				}
				else if(entries[i].startsWith("ApplicationDirectory")) {
					// This is the LS Application directory
					int colonLoc = entries[i].indexOf(":");
					lscvar = "LSAPPLICATION_DIR_CONF";
					temp = entries[i].substring(colonLoc + 1);
					ip.setVariable(lscvar, temp);
				}
				else if(entries[i].startsWith("ServerDbType")) {
					// This is the LS database type
					int colonLoc = entries[i].indexOf(":");
					lscvar = "LS_SERVER_DB_TYPE_CONF";
					temp = entries[i].substring(colonLoc + 1);
					ip.setVariable(lscvar, temp);
				}
			}
		} catch (IOException eio) {
				// if there's no splicsvr.conf, just put a no in the lscvar.
				String lscvar = "LSCONF_EXISTS";
				ip.setVariable(lscvar, "no");
		} // end catch
		finally {
			if (tempFile != null) {
				try {
					tempFile.close();
				} catch (IOException eclose) {
				}
			}
		}

	} // end install


	public void uninstall(UninstallerProxy up) throws InstallException {
		installTime = false;
	} // end uninstall

	/**
	* Returns a single line help string of what is doing at installation time
	*/
	public String getInstallStatusMessage(){
		String statusMsg = "Reading existing splicsvr.conf";
		return statusMsg;
	} // end getInstallStatusMessage().


	/**
	* Returns a single line help string of what is doing at uninstallation time
	*/
	public String getUninstallStatusMessage(){
		return "";
	} // end getUninstallStatusMessage().

	/**
	 * Returns trimmed lines, skipping blank lines and lines starting with "#", or null when none
	 * remain. Read errors propagate as IOException.
	 */
	private static String[] readEntries(BufferedReader tempFile) throws IOException{
		String temp;
		Vector vec = new Vector(100,10);
		String entryNames[];
		int numEntries = 0;
		entryNames = null;
		try {
			while ((temp = tempFile.readLine()) != null) {
				temp = temp.trim();
				if (!temp.startsWith("#")) {
					if (!temp.equals("")) {
						vec.addElement(temp);
					}
				}
			}
		}catch (IOException ioe) {
			throw new IOException(ioe.getMessage());
		}

		numEntries = vec.size();
		if(numEntries!=0) {
			entryNames = new String[numEntries];
			vec.copyInto(entryNames);
		}
		return entryNames;
	}

} // end class
