package ru.dorroria.dict.oldict.Dt.DtKey;

public class DtSer { 	/* Описатель словаря */
    /**
     * Bit set of the flags below; the default has only RANDOM set, that is, key codes are
     * unordered.
     */
    private short  type = RANDOM;	/* текущий тип словаря */
    private String min = ""; /* минимальное значение ключа */
    private String max = ""; /* максимальное значение ключа */
    private short  dir = ANY_DIRECTION;	/* направление кода   1 - произвольное,2 - возрастающие,3 - убывающие   */
    private String unit = ""; /* единица измерения */

    private boolean occurDir = false;	/* если TRUE - значение "dir" возникло в результате запроса к серверу */

    public 	static final byte   UNIQUE  = 0b00010000;	/* уникальность элементов  - 1 - уникальный 0 - не уникальный */
    public 	static final byte   RANDOM  = 0b00001000;	/* упорядоченность кодов ключа 1 - нет ; 0 - есть */
    public 	static final byte   SIMPLE  = 0b00000100;	/* сложность кода ключа   1 - «простой»; 0 - «сложный» */
    public 	static final byte   INC 	= 0b00000010;	/* возрастание кода ключа 1 - возрастает; 0 - убывает  */
    public 	static final byte   GRP 	= 0b00000001;	/* группировка кода ключа 1 - - нет; 0 - да */

    /**
     * Values for dir, compared as whole numbers, not as bit masks.
     */
    public static final byte   ANY_DIRECTION  =   0b001;				/* Произвольные значения кодов */
    public static final byte   INCREASE   	  =   0b010;				/* Коды ключа возрастающие */
    public static final byte   DECREASE       =   0b011;



/**
 * Sets bits f when v is nonzero and clears them otherwise. Example: type 0b01000 with
 * set_Bit((char)UNIQUE, 1) gives 0b11000.
 */
public void   set_Bit(char f, char v){
    type = (short)(v != 0 ? (type | f): (type & (~f)));
}

public short getType() {
    return type;
}

public void setMin(String mn){
    min = mn;
}

public String getMin(){
    return min;
}

public void setMax(String mx){
   max = mx;
}

public String getMax(){
   return max;
}

public void setUnit(String u){
    unit = u;
}

public String getUnit() {
    return unit;  
}

public void setDir(short d) {
    dir = d;
}

public short getDir() {
    return dir;
}

public void  setOccurDir(boolean b){
    occurDir = b;
}

public boolean getOccurDir(){
    return occurDir;
}
    
}
