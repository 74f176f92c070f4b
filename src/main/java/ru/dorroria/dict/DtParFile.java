package ru.dorroria.dict;

/**
 * A file or directory name, chosen with a file browser.
 */
public class DtParFile extends DtParText {

    /**
     * The kind of project resource that the browser offers.
     */
    public enum DataStoreType {
        NONE("none"), INPUT_FILE("input_file");

        private final String value;

        DataStoreType(String value) {
            this.value = value;
        }

        /**
         * @throws IllegalArgumentException for a value that no constant has
         */
        public static DataStoreType fromValue(String value) {
            for (DataStoreType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(value);
        }
    }

    private boolean codedOnlyName;
    private boolean selectionDir;
    private DataStoreType gctProjectResource;

    public void setCodedOnlyName(boolean codedOnlyName) {
        this.codedOnlyName = codedOnlyName;
    }

    public void setSelectionDir(boolean selectionDir) {
        this.selectionDir = selectionDir;
    }

    public void setGctProjectResource(DataStoreType gctProjectResource) {
        this.gctProjectResource = gctProjectResource;
    }
}
