package com.dalsalio.inside;

import java.util.List;

/**
 * One chunk ("hunk") of a unified diff, as PatchU reads it from a patch file and applies it.
 */
public class UnifiedChunk {
	/** the chunk header and its line counts agree */
	public boolean valid;
	/** the lines the chunk removes were found in the data */
	public boolean contextFound;
	/** the chunk has been applied to the data */
	public boolean applied;
	/** where the context was found, relative to oldStartLine */
	public int contextLineOffset;

	/** first line (0-based) and line count in the original file */
	public int oldStartLine;
	public int oldRange;
	/** first line (0-based) and line count in the patched file */
	public int newStartLine;
	public int newRange;

	/** context and removed lines: what must be found in the data */
	public List<String> deletelines;
	/** context and added lines: what replaces them */
	public List<String> lines;
	/** the chunk as it stands in the patch, header first */
	public List<String> chunklines;
}
