package ru.dorroria.dict;

/**
 * An item of a menu, with its codes.
 */
public class DtParMenuItem extends DtDrawObject {

    private DtParMenuItem() {
    }

    /**
     * Appends the new item to the menu's items, with the code as its first code.
     */
    public DtParMenuItem(DtParMenuBase menu, String id, DtGSLCode code) {
        menu.getItems().add(this);
        setId(id);
        getCodes().add(code);
    }
}
