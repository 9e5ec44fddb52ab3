/*
 * Checks that the machine's hardware UUID, read through dmidecode and SHA-256 hashed by
 * generalFunc, equals the text of a given file, and reports the flag and message in a
 * ResultSystemBean. With code "dev" the command step is skipped, and the file is compared against
 * the unhashed initial UUID value.
 */
package com.selvetec.dhj.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;

public class FindSystemUtil {

    /**
     * Returns success only when the file text equals the UUID hash; otherwise logdata holds the
     * exception message or "not match uuid".
     */
    public ResultSystemBean loadSystemUUID(String code,String filePath){
        ResultSystemBean resultSystemBean;
        String readfilepath = filePath;
        resultSystemBean=new ResultSystemBean();
        resultSystemBean.setaBoolean(false);
        String line = "";
        StringBuilder sb = new StringBuilder("");
        String systemuuid="1234";
        if(!(code.equals("dev"))){
        try {
            String[] CMD_ARRAY = { "/bin/sh", "-c", "dmidecode | grep \"UUID: \" | awk '{print $2}'"};
            if(code.equals("dev"))CMD_ARRAY[2]="ls -al";
            Process p = Runtime.getRuntime().exec(CMD_ARRAY);
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            // The output is read to its end before waiting, so the child process cannot stall on a
            // full pipe.
            p.waitFor();
            p.destroy();
            resultSystemBean.setaBoolean(true);
            systemuuid = sb.toString();
            if(code.equals("dev"))systemuuid="1234";
            // the system UUID is compared in its SHA-256 hex form
            resultSystemBean=this.generalFunc(systemuuid);
            // A hashing failure is returned as is, with its message.
            if(!resultSystemBean.getaBoolean())return resultSystemBean;
            systemuuid=resultSystemBean.getLogdata();
            // Clears the dmidecode output so that the buffer holds only the file text next.
            sb.setLength(0);
        } catch (Exception e) {
            resultSystemBean.setLogdata(e.getMessage());
            return resultSystemBean;
        }
        }
        try {
            BufferedReader in = new BufferedReader(new FileReader(readfilepath));
            line = "";
            // Lines are joined without separators, so a trailing newline in the file does not
            // affect the match.
            while ((line = in.readLine()) != null) {sb.append(line);}
            resultSystemBean.setLogdata(sb.toString());
            in.close();
        } catch (IOException e) {
            resultSystemBean.setLogdata(e.getMessage());
            resultSystemBean.setaBoolean(false);
            return resultSystemBean;
        }
        // The comparison is exact and case-sensitive, so the stored hash must be lowercase hex.
        if(systemuuid.equals(resultSystemBean.getLogdata())){
            resultSystemBean.setaBoolean(true);
        }else{
            resultSystemBean.setLogdata("not match uuid");
            resultSystemBean.setaBoolean(false);
        }
        return resultSystemBean;
    }
    public ResultSystemBean generalFunc(String word){
        ResultSystemBean resultSystemBean=new ResultSystemBean();
        resultSystemBean.setaBoolean(false);
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(word.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking turns the signed byte into 0 to 255, so -1 gives "ff". The byte 10 gives
                // "a", which is padded to "0a", keeping 64 hex characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            resultSystemBean.setaBoolean(true);
            resultSystemBean.setLogdata(hexString.toString());
        }catch (Exception ex){
            resultSystemBean.setLogdata(ex.getMessage().toString());
        }
        return resultSystemBean;
    }
}
