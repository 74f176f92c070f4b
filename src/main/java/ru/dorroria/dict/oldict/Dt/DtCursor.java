package ru.dorroria.dict.oldict.Dt;

/**
 * Координаты курсора.
 * Описывает положение курсора в данном окне и его размеры.
 */
//*************************************************************************************************
class DtCursor
 {
  /**
   * Plain package-private fields with no checks; the constructor leaves all four at zero.
   */
  int x;  //координата X курсора
  int y;  //координата Y курсора
  int dx; //размер курсора по оси X
  int dy; //размер курсора по оси Y
  
 }
