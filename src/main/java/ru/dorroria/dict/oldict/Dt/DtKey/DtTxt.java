/*
 * Holds text-field settings with defaults: lmax 64, mode_fsb off, file selection, file coding and
 * a null mask; the setters store values unchecked.
 */
package ru.dorroria.dict.oldict.Dt.DtKey;

public class DtTxt {
    private char  lmax = 64;
    private boolean mode_fsb = false;
    private char selection_file_or_dir = SELECTION_FILE;
    private char code_file_or_path = CODE_FILE;
    private String mask = null;

    /**
     * These are byte constants for the char fields; both pairs use the values 1 and 2, so the file
     * variants are the defaults.
     */
    public static final byte   SELECTION_FILE   = 0b00000001;
    public static final byte   SELECTION_DIR	= 0b00000010;
    public static final byte   CODE_FILE 		= 0b00000001;
    public static final byte   CODE_PATH 		= 0b00000010;


    public void setLmax(char lm){
        lmax = lm;
    }

    public char getLmax(){
        return lmax;
    }

public void setMode_fsb(boolean mf) {
    mode_fsb = mf;
}

public boolean getMode_fsb(){
    return mode_fsb;
}

public void setSelection_file_or_dir(char selection_file_or_dir) {
    this.selection_file_or_dir = selection_file_or_dir;
}

public char getSelection_file_or_dir() {
    return selection_file_or_dir;
}

public void setCode_file_or_path(char code_file_or_path) {
    this.code_file_or_path = code_file_or_path;
}

public char getCode_file_or_path(){
    return code_file_or_path;
}

public void setMask(String ms){
    mask = ms;
}

public String getMask(){
    return mask;
}

}
