/*
 * Message reads, for example: Parameter "Width" is not a Value.
 */
package ru.dorroria.dict.oldict.Dt;

class ParamException extends Exception
{
    public ParamException(String name, String failParam) {
        super("Parameter \"" + name + "\" is not a " + failParam);
    }
}
