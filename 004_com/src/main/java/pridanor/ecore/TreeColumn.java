package pridanor.ecore;

/**
 * One column of an ExpTree and its HeaderPanel: an internal name, the title shown in the
 * header, the width in pixels and the justification of the title (1 = right, else left).
 */
public class TreeColumn {

    /** Internal name, the key for the column's title. */
    public String name;

    /** Title shown in the header. */
    public String text;

    /** Width in pixels; the header and the tree resize it by dragging. */
    public int width;

    /** 1 draws the title right-aligned, any other value left-aligned. */
    public int justification;

    public TreeColumn(String name, String text, int width, int justification) {
        this.name = name;
        this.text = text;
        this.width = width;
        this.justification = justification;
    }

    public TreeColumn(String name, String text, int width) {
        this(name, text, width, 0);
    }

    /** The title is the name until a header text is set. */
    public TreeColumn(String name, int width, int justification) {
        this(name, name, width, justification);
    }

    public TreeColumn(String name, int width) {
        this(name, name, width, 0);
    }
}
