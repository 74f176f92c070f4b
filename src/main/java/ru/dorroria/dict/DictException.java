package ru.dorroria.dict;

/**
 * A problem with the new dictionary, such as a file that can't be written.
 */
public class DictException extends Exception {

    public DictException(String message, Throwable cause) {
        super(message, cause);
    }
}
