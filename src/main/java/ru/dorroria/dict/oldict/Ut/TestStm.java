/*
 * Writes a known binary file and reads it back through Stm to print each value. main writes
 * types.txt via WriteB, reads the header with smallTest, rewinds with init, seeks to offset 17 and
 * rereads the values after the string with smallTest2, so the second block of output should repeat
 * the first block's numbers.
 */
package ru.dorroria.dict.oldict.Ut;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class TestStm {
final String  name;
final int     count;
/**
 * count marks where the int run ends: the first 127 indices are written as bytes, so cnt 10000
 * yields the ints 127 to 10126.
 */
TestStm(String nm, int cnt){ name = nm; count = 127 + cnt;}

public 	void chagneVal(Integer i) {
    
}

public void WriteB(){
DataOutputStream f= null;
try {
  f = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(name))
  );
  String str ="Hello, a'm smog!";
  // The length goes in one byte, 16 for this string, and writeBytes keeps only the low byte of
  // each char.
  f.writeByte((byte)str.length());
  f.writeBytes(str);
  f.writeByte((byte)255);
  f.writeShort((short)1000);
  f.writeShort((short)20000);
  f.writeInt(Integer.MAX_VALUE);
  f.writeInt(Integer.MIN_VALUE);
  int i = 0;
  for( ; i < 127; ++i){
      f.writeByte((byte)i);
  }
  for( ; i < count; ++i){
      f.writeInt(i);
  }
 } catch(Exception msg){
    System.out.println(msg.getMessage());
 } finally {
     try {
     if(f != null) f.close();
 } catch (Exception e){}
  }
}

static void    smallTest(Stm  stm) throws Exception {
    
   char tst = stm.readChar();
   System.out.println("byte: " + tst);
   System.out.println("string: " + stm.readString(tst));
   System.out.println("byte: " + stm.readChar());
   System.out.println("short: " + stm.readShort());
   System.out.println("short: " + stm.readShort());
   System.out.println("int: " + stm.readInt());
   System.out.println("int: " + stm.readInt());
}

static void    smallTest2(Stm  stm) throws Exception {
 
   System.out.println("byte: " + stm.readChar());
   System.out.println("short: " + stm.readShort());
   System.out.println("short: " + stm.readShort());
   System.out.println("int: " + stm.readInt());
   System.out.println("int: " + stm.readInt());
}

public static void main(String [] args) {
    TestStm tstm = new TestStm("types.txt", 10000);
    tstm.WriteB();
    Stm stm = null;
    PrintStream f = null;
    try {
        stm = new Stm(tstm.name, Stm.FILE, Stm.BINARY, "rw");
        f = new PrintStream(
                    new BufferedOutputStream(new FileOutputStream("out.txt"))
        );
        smallTest(stm);
        stm.init();
        // Offset 17 is the length byte plus the 16 string bytes, which lands on the 255 byte; tell
        // then prints 17.
        stm.seek(17, (byte)0);
        System.out.println("byte: " + (stm.tell()));
        smallTest2(stm);
        f.close();
    } catch (Exception exception) {
        System.out.println(exception.getMessage());
    }
    
    finally {
        try {
            if(stm != null) {
                stm.close();
                f.close();
            } 
        } catch (Exception e){} 
        stm = null;
    }
    
}
    
}
