/*
 * Declares a public class with no fields, methods or constructors beyond the default.
 */
package ru.dorroria.dict.oldict.old2new;

public class EditorOld {
}
