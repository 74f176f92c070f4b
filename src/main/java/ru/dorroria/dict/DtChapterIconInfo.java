package ru.dorroria.dict;

/**
 * How a chapter is drawn: an icon file and a shape.
 */
public class DtChapterIconInfo {

    public enum ShapeType {
        RECTANGLE, RHOMB, OVAL
    }

    private String iconFile;
    private ShapeType shapeKind;

    private DtChapterIconInfo() {
    }

    public DtChapterIconInfo(String iconFile) {
        this.iconFile = iconFile;
    }

    public void setShapeKind(ShapeType shapeKind) {
        this.shapeKind = shapeKind;
    }
}
