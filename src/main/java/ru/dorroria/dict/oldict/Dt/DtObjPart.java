package ru.dorroria.dict.oldict.Dt;

import java.util.ArrayList;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class DtObjPart {

    private String name;
    private char id; // object unique identifier.
    private ArrayList children; // I can set it in null and create space when it
    private DtObj parent; // tree is construct.
    // Highest id given to a child so far; set_id raises it by one and hands the new value to the
    // child, so a maxid of 5 gives the child id 6.
    private char maxid; // maximum identifier of child objects. When dictionary
    private int offset;

    public DtObjPart(String n, char input_id, char input_maxid) {
        name = n; // short nonvoid name, shall never be empty string.
        id = input_id;
        children = new ArrayList();
        parent = null;
        maxid = input_maxid;
        offset = 0;
    }

    // object tree is builded, it shall be ascending
    public void setName(String nm) {
        name = nm;
    }

    public String getName() {
        return name;
    }

    public void setMaxId(char mi) {
        maxid = mi;
    }

    public char getMaxId() {
        return maxid;
    }

    public void setId(char i) {
        id = i;
    }

    public char getId() {
        return id;
    }

    // doing for Option objects
    public void setOffset(int of) {
        offset = of;
    }

    public int getOffset() {
        return offset;
    }

    // Adding or reading data
    public void setParent(DtObj par) {
        if (par == null) {
            System.err.println("Set parent in null!!! Ignored");
        }
        // A null parent is reported but still stored; getAscendent then treats this object as the
        // top of the tree.
        parent = par;
    }

    public DtObj getParent() {
        return parent;
    }

    public void setChildren(ArrayList c) {
        if (c == null) {
            System.err.println("Set children in null!!! Ignored");
        }
        children = c;
    }

    public ArrayList getChildren() {
        return children;
    }

}
