package pridanor.ecore;

import de.schlichtherle.io.File;

import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class FileUtils {
	/**
	 * Methode zum Extrahieren des relativen Pfades einer Datei oder eines
	 * Unterverzeichnisses bezüglich einer in einem JTree angezeigten
	 * Rootdirectory.
	 * 
	 * @param tree
	 *            Der JTree
	 * @param node
	 *            Der TreeNode einer Datei oder eines Unterverzeichnisses
	 * @return Der String mit relativer Pfadangabe bezüglich des Roots des
	 *         übergebenen trees, getrennt durch File-separatoren.
	 */
	public static String extractRelPath(JTree tree, FileNode node) {
		File root = ((FileNode) ((DefaultTreeModel) tree.getModel()).getRoot())
				.getFile();
		File file = node.getFile();
		return calcRelPath(file, root);
	}

	/**
	 * Methode zum Extrahieren des relativen Pfades einer Datei oder eines
	 * Unterverzeichnisses bezüglich einer in einem JTree angezeigten
	 * Rootdirectory.
	 * 
	 * @param tree
	 *            Der JTree
	 * @param path
	 *            Der absolute Pfad der Datei/des Unterverzeichnisses
	 * @return Der String mit relativer Pfadangabe bezüglich des Roots des
	 *         übergebenen trees, getrennt durch File-separatoren.
	 */
	public static String extractRelPath(JTree tree, String path) {
		File root = ((FileNode) ((DefaultTreeModel) tree.getModel()).getRoot())
				.getFile();
		return calcRelPath(path, root);
	}

	/**
	 * Berechnet die relative Pfadangabe einer Datei bzw. eines
	 * Unterverzeichnisses bezüglich eines übergebenen Rootverzeichnisses
	 * 
	 * @param file
	 *            Die zu untersuchende Datei
	 * @param root
	 *            Das übergebene Rootdirectory
	 * @return Der extrahierte relative Pfad
	 */
	public static String calcRelPath(File file, File root) {
		String canFileName;
		String canRootName;
		try {
			canFileName = file.getCanonicalPath();
		} catch (IOException e) {
			System.out.println(decode(1, new Object[] { "" }));
			canFileName = "";
		}
		try {
			canRootName = root.getCanonicalPath();
		} catch (IOException e) {
			System.out.println(decode(0, new Object[] { "" }));
			canRootName = "";
		}
		return calcRelativePath(canFileName, canRootName);
	}

	/**
	 * Berechnet die relative Pfadangabe einer Datei bzw. eines
	 * Unterverzeichnisses bezüglich eines übergebenen Rootverzeichnisses
	 * 
	 * @param fileName
	 *            Der absolute Pfad als String der zu untersuchenden Datei
	 * @param root
	 *            Das übergebene Rootdirectory
	 * @return Der extrahierte relative Pfad
	 */
	public static String calcRelPath(String fileName, File root) {
		String canRootName;
		String canFileName = fileName;
		try {
			canRootName = root.getCanonicalPath();
		} catch (IOException e) {
			System.out.println(decode(0, new Object[] { "" }));
			canRootName = "";
		}
		return calcRelativePath(canFileName, canRootName);
	}

	/**
	 * Methode zum extrahieren eines String der relativen Pfadangabe von Datei
	 * und Rootpfad
	 * 
	 * @param fileName
	 *            String mit Pfadangabe zur fraglichen Datei (oder zum
	 *            Verzeichnis)
	 * @param rootName
	 *            String mit Pfadangabe des gewaehlten Rootdirectories
	 * @return String, welcher den von fileName zu rootName fuehrenden Pfad
	 *         enthaelt
	 */
	public static String calcRelativePath(String fileName, String rootName) {
		if ((File.separatorChar == '\\') && (rootName.length() > 1)
				&& (fileName.length() > 1) && (rootName.charAt(1) == ':')
				&& (fileName.charAt(1) == ':'))
		// Wenn es sich um Windowssysteme handelt, und der Anfang des
		// Pfadnamens wie C:\datei1.txt aussieht, werden die
		// Laufwerksbuchstaben beider Strings gross geschrieben
		{
			String fi = fileName.substring(0, 1).toUpperCase();
			String ro = rootName.substring(0, 1).toUpperCase();
			fileName = fi + fileName.substring(1);
			rootName = ro + rootName.substring(1);
		}
		int x = fileName.indexOf(rootName);
		if (x != -1) {
			String path = fileName.substring(x + rootName.length());
			if (path.startsWith(File.separator)) {
				path = path.substring(1);
			}
			return path;
		} else {
			if (File.separatorChar == '\\') {
				String path = fileName.substring(rootName.length());
				if (path.startsWith(File.separator)) {
					path = path.substring(1);
				}
				return path;
			}
			return "";
		}
	}

	/**
	 * Methode zum extrahieren des Pfadnamens, resp. des
	 * Parent-Directory-Strings aus dem ganzen Pfad
	 * 
	 * @param fileName
	 *            String mit Pfadangabe zur fraglichen Datei (oder zum
	 *            Verzeichnis)
	 * @return String, welcher Parentdirectory enthaelt
	 */
	public static String calcParentNameFromPath(String fileName) {

		int x = fileName.lastIndexOf(File.separator);
		if (x != -1) {
			String path = fileName.substring(0, x);
			if (path.startsWith(File.separator)) {
				path = path.substring(1);
			}
			return path;
		} else {
			return "";
		}
	}

	/**
	 * Methode zum extrahieren des Dateinamens bzw. Directoryname aus dem
	 * vollstaendigen Pfad
	 * 
	 * @param fileName
	 *            String mit Pfadangabe zur fraglichen Datei (oder zum
	 *            Verzeichnis)
	 * @return String, welcher den Datei- bzw. Verzeichnisnamen enthaelt
	 */
	public static String calcNameFromPath(String fileName) {

		int x = fileName.lastIndexOf(File.separator);
		if (x != -1) {
			return fileName.substring(x + 1);
		} else {
			return fileName;
		}
	}

	private static final String[] decodedStrings;

	// Entschluesselt die Stringtabelle (XOR mit fuenfstelligem Schluessel)
	static {
		String[] encoded = new String[] { "", "" };
		String[] decoded = new String[2];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 18;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			decoded[index] = new String(chars).intern();
		}
		decodedStrings = decoded;
	}

	private static String decode(int i, Object[] args) {
			return decodedStrings[i];
	}
}
