package ru.dorroria.dict.oldict.old2new;

import java.util.Comparator;

/**
 * Orders strings, null first.
 */
class StringComparator implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
        // Two nulls are equal, and a null sorts before any string.
        if (s1 == null || s2 == null) {
            return s1 == s2 ? 0 : (s1 == null ? -1 : 1);
        }
        // Natural order, so "B" sorts before "a".
        return s1.compareTo(s2);
    }
}
