package ru.dorroria.dict.oldict.Dt.DtKey;

    /**
     * min and max are kept as strings; nothing here parses them or checks that min is not above
     * max.
     */
    public class DtVal {   /* Описатель словаря (части contextual search screen */
    private  String min = ""; /* минимальное значение */
    private  String max = ""; /* максимальное значение */
    private  char    type = 0;	/* тип данных */
 	  /* тип количественного объекта; 	0 - объект не является количественным;
                                        1 - FLOAT 2 - INT; 3 - EVEN 4 - ODD   */
    private  String unit = ""; /* единица измерения */
  
/**
 * Codes for type; 0, meaning not quantitative, has no constant.
 */
public static final byte   FLOAT 	=  1;	/* дробное */
public static final byte   INT 	=  2;	/* целое */
public static final byte   EVEN 	=  3;	/* четное */
public static final byte   ODD 	=  4;	/* нечетное */
    
public void setMin(String mn){
	min = mn;
}

public String  getMin(){
	return min;
}

public void	setMax(String mx){
	max = mx;
}

public String getMax(){
	return max;
}

public void  setType(char tp){
	type = tp;
}

public char	getType() {
	return type;
}

public void setUnit(String s) {
	unit = s;
}

public String getUnit(){
	return unit;
}

}
