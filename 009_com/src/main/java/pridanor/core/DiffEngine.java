package pridanor.core;

/**
 * What the folder panels call when the user picks a file present on both sides: compare takes the
 * file's path relative to the compared folders (TwinFolderPanel, TogetherFolderPanel).
 */
public interface DiffEngine {
	void compare(String relativePathName);
}
