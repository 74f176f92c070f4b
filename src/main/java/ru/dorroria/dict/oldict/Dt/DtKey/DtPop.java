/*
 * Runs a script named by an '@' reference in str and turns its output into two aligned
 * comma-joined lists: coding gets each line's key part, and str gets the whole line for display.
 * Nothing happens unless str starts with '@' and coding is empty, so setStr must come first. The
 * script must lie under XJOB/scripts in the geocluster.appliroot directory, and failures only
 * print to stderr.
 */
package ru.dorroria.dict.oldict.Dt.DtKey;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringTokenizer;

public class DtPop {
    /**
     * Holds the '@' script reference, whose text may carry space-separated arguments, until
     * readScript replaces it with the display list.
     */
    private String str = "";
    private String coding = "";
    private String name_script = "";

public void     setStr(String s){
    str = s;
}

public String   getStr(){
    return str;
}

public String   getName_script() {
    return name_script;
}

public void     setCoding(String c){
    coding = c;
}

public String   getCoding(){
    return coding;
}

public void     readScript(){
  if(str.length() != 0 && coding.length() == 0) {
    if(str.charAt(0) == '@') {
         name_script = str;  /* В str задан путь к скрпипту */
         String sepSys = System.getProperty("file.separator");
         String full_path_script = System.getProperty("geocluster.appliroot") + sepSys  + "XJOB" + sepSys + "scripts" + sepSys + name_script.substring(1);
         Process process = null;
         DataInputStream fp = null;
         try {
             Path scriptsDir = Paths.get(System.getProperty("geocluster.appliroot") + sepSys + "XJOB" + sepSys + "scripts").toAbsolutePath().normalize();
             StringTokenizer tokens = new StringTokenizer(full_path_script);
             // Only the first token is checked, because it is the program exec runs; normalize
             // folds .. segments first, so "@../x" resolves outside scriptsDir and is refused.
             Path command = Paths.get(tokens.hasMoreTokens() ? tokens.nextToken() : "").toAbsolutePath().normalize();
             if (!command.startsWith(scriptsDir) || command.equals(scriptsDir)) {
                 throw new IOException("script " + name_script + " is not located in directory " + scriptsDir);
             }
             process = Runtime.getRuntime().exec(full_path_script);
             fp = new DataInputStream(process.getInputStream());
         } catch (Exception e) {
             System.err.println("Exception of reading script file " + full_path_script + " with message:\n" + e.getMessage() + ".\nStatus: ignored" );
             // A failed launch empties both fields, so the reference is lost.
             str = coding = "";
             if(process != null) {
                process.destroy();
             }
             return;
         }

         char sep = ',';
         char new_sep = '-';
         char slash = '\\';

         char ch_gsl;
         StringBuilder rstr = new StringBuilder();
         StringBuilder ch_gsl_buffer = new StringBuilder();
         StringBuilder ch_str_buffer = new StringBuilder();

       try {
           // The loop ends only by exception: EOFException is the normal end of output, and a last
           // line without a newline is dropped.
           while(true) {
                 rstr.setLength(0);
                 /* читаем очередную строку */
                 while((ch_gsl = (char) fp.readUnsignedByte()) != '\n') {
                     // Each byte becomes the char with the same code 0–255, with no charset
                     // decoding.
                     rstr.append(ch_gsl);
                 }

                 if (rstr.length() == 0) {
                     continue; // empty string
                 }

                 // Finds the first comma not preceded by a backslash, starting at index 1; for
                 // "x\,y,z" i stops at 4 and the key is "x\,y".
                 int i = 1;
                 
                 while(i < rstr.length() && (rstr.charAt(i) != sep || rstr.charAt(i - 1) == slash)) {
                     ++i;
                 }

                 // A line with no unescaped comma adds nothing to either list.
                 if(i == rstr.length()) continue;

                 if(ch_gsl_buffer.length() > 0 || ch_str_buffer.length() > 0) {
                     ch_gsl_buffer.append(sep);
                     ch_str_buffer.append(sep);
                 }

                 ch_gsl_buffer.append(rstr.substring(0,i));

                 // Every comma, escaped or not, turns into '-': "A1,North" gives key "A1" and text
                 // "A1-North".
                 String ch2 = rstr.toString().replace(sep, new_sep);

                 // The line " ," is stored as one space, matching its key " ".
                 if (ch2.equals(" " + new_sep)) {
                     ch_str_buffer.append(" ");
                 } else {
                     ch_str_buffer.append(ch2);
                 }
           } /* end of while */
       } catch (EOFException eOFException) {
           if (process != null) {
               process.destroy();
           }

       } catch (IOException ioe) {
           // A read error clears coding but leaves str holding the reference.
           System.err.println( "IOException of reading result work script " +  full_path_script + ". Status: ignored");
           coding = "";
           return;
       } catch (Exception e) {
           e.printStackTrace();
           System.err.println("MEGA Exception: " + e.getMessage());
           if (process != null) {
               process.destroy();
           }

           // only the coding is taken from a partially read result
           if(name_script.substring(1).equals("requestplot") ) {
               ch_gsl_buffer.insert(0, " " + sep);
               ch_str_buffer.insert(0, " " + sep);
           }

           if (ch_gsl_buffer.length() > 0 && ch_gsl_buffer.charAt(ch_gsl_buffer.length() - 1) == sep) {
               ch_gsl_buffer.delete(ch_gsl_buffer.length() - 1, ch_gsl_buffer.length());
           }

           if (ch_str_buffer.length() > 0 && ch_str_buffer.charAt(ch_str_buffer.length() - 1) == sep) {
               ch_str_buffer.delete(ch_str_buffer.length() - 1, ch_str_buffer.length());
           }

           coding = ch_gsl_buffer.toString();
           return;
       } finally {
           if (process != null) {
               process.destroy();
           }

       }

       // For the requestplot script both lists gain a leading " ," entry; with no accepted lines,
       // trimming leaves just " ".
       if(name_script.substring(1).equals("requestplot") ) {
           ch_gsl_buffer.insert(0, " " + sep);
           ch_str_buffer.insert(0, " " + sep);
       }

       if (ch_gsl_buffer.length() > 0 && ch_gsl_buffer.charAt(ch_gsl_buffer.length() - 1) == sep) {
           ch_gsl_buffer.delete(ch_gsl_buffer.length() - 1, ch_gsl_buffer.length());
       }

       if (ch_str_buffer.length() > 0 && ch_str_buffer.charAt(ch_str_buffer.length() - 1) == sep) {
           ch_str_buffer.delete(ch_str_buffer.length() - 1, ch_str_buffer.length());
       }

       coding = ch_gsl_buffer.toString();
       // str is replaced only here, after the output was read to its end.
       str = ch_str_buffer.toString();
   }
 }
}

}
