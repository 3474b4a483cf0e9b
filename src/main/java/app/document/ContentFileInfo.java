/*
 * Holds a display name and a size that may be null for one content file, and registers the class
 * with ClassRegistry once, when the class is first initialized.
 */
package app.document;

import registry.ClassRegistry;

public final class ContentFileInfo {
    public final String displayName;
    public final Long size;
    public static final int ZERO = 0;

    static {
        ClassRegistry.register(ContentFileInfo.class);
    }

    public ContentFileInfo(String displayName, Long size) {
        this.displayName = displayName;
        this.size = size;
    }

    @Override
    public final String toString() {
        // A null name or size is printed as the text null.
        return new StringBuilder().append("ContentFileInfo{").append("displayName='")
                .append(this.displayName).append("'")
                .append(", ")
                .append("size=").append(this.size).append("}").toString();
    }
}
