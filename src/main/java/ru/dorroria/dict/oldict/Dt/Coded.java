package ru.dorroria.dict.oldict.Dt;

/**
 * Этот интерфейс поддерживает класс DtObj и его наследников. По нему производится
 * определение кодировки у объектов. Пока интерфейс простейший -
 * определяет только один метод.
 */
//*********************************************************************************
public interface Coded
{
    /**
     * Implemented by DtGrp, whose coding stays an empty string unless tag 0xD1 is read.
     */
    public String getCoding();
}
