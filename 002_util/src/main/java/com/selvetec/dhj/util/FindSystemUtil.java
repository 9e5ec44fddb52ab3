/*
 * Builds a hardware fingerprint for the running machine and checks it against text stored in a
 * file. On Windows, loadSystemUUID collects CPU ProcessorId values and hashes them with
 * generalFunc into lowercase SHA-256 hex. On other systems it runs a shell pipeline and uses its
 * sha256sum output line as is. The file's lines are then joined, lowercased and compared with that
 * value. One ResultSystemBean carries the flag, a message or the file text, and the fingerprint
 * back to the caller.
 */
package com.selvetec.dhj.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;

public class FindSystemUtil {
	
	/**
	 * Returns success true only when the fingerprint equals the lowercased file text; otherwise
	 * logdata holds an exception message or "not match uuid". With code "dev" no probe runs and
	 * the fingerprint is "1234".
	 */
	public ResultSystemBean loadSystemUUID(String code,String filePath) {
		
       String osName = System.getProperty("os.name");
       
       ResultSystemBean resultSystemBean = new ResultSystemBean();
       resultSystemBean.setaBoolean(false);
       
       // This buffer first gathers the probe output, then, after being cleared, the file text.
       StringBuilder sb = new StringBuilder();
       
       String uuid = "";
       Boolean windowEnvFlag = false;
       
       //檢查系統使用環境
       //window =====================
       if(!code.equals("dev")) {
    	   try {
 	   		Process p = null;
 	   		// Matches any os.name containing "windows" in any case, e.g. "Windows 10"; every other
 	   		// OS takes the shell branch.
 	   		if(osName.toLowerCase().indexOf("windows") != -1) 
 	   		{
 	   			Runtime runtime = Runtime.getRuntime();
 	   			String cmd_01 = "wmic cpu get ProcessorId /format:VALUE";
 	   			p = runtime.exec(cmd_01);
 	   			
 	   			InputStream is = p.getInputStream();
 	   			InputStreamReader isr = new InputStreamReader(is);
 	   			BufferedReader br = new BufferedReader(isr);
 	   			String                      line = null;
 	   			
 	   			while ((line = br.readLine()) != null) {
 	   				if (!line.equals("") && line.indexOf("ProcessorId") != -1) {
 	   					// Keeps the part after "=", so "ProcessorId=ABC" appends "ABC"; several
 	   					// matching lines append their IDs back to back.
 	   					line = line.split("=")[1];
 	   					sb.append(line);
 	   				}
 	   			}
 	   			
 	   			windowEnvFlag = true; //找到windows資訊
 	   		} //windows
 	   		//檢查系統使用環境
 	   		//Linux =====================
     		else 
     		{
     			//# 01 根據 主機板資訊
     			//# 04 根據 mac位址 與 根目錄磁碟 UUID (實際使用)
     			
         		String[] cmd_01 = { "/bin/sh", "-c", "dmidecode | grep \"UUID: \" | awk '{print $2}'"};
         		String[] cmd_02 = { "/bin/sh", "-c", "echo $( ifconfig -a | grep ether | awk '{print $2}'| sed 's/://g' ) $( blkid | grep -oP 'UUID=\"\\K[^\"]+' | sed 's/-//g' ) | sha256sum"};
         		String[] cmd_03 = { "/bin/sh", "-c", "echo $( ifconfig -a | grep ether | awk '{print $2}' | head -1 | sed 's/://g') $(lsblk -f | grep '/' | grep -v /boot | awk '{print $3}') | sha256sum"};
         		String[] cmd_04 = { "/bin/sh", "-c", "echo $( ifconfig -a | grep ether | awk '{print $2}' | head -1 | sed 's/://g') $( lsblk -o UUID,MOUNTPOINT | grep '/$' | awk '{print $1}')  | sha256sum"};
         		
         		p = Runtime.getRuntime().exec(cmd_04);
         		BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                 String s;
                  
                 // Only the first output line is kept.
                 if ((s = br.readLine()) != null) {
                      sb.append(s);
                 }
     		}
     		
     		//4. Sync wait finish, than close process,get code
 	       	p.waitFor();
 	       	p.destroy();
 	       
 	        resultSystemBean.setaBoolean(true);
 	       
 	        uuid = sb.toString();
 	        if(code.equals("dev")) {
 	        	uuid = "1234"; //test
 	        }
 	        
 	        //window, linux 選別加密方式
 	       	if(windowEnvFlag) {
 	       		// Replaces the bean with the new one from generalFunc, so the flag now reflects
 	       		// whether hashing worked.
 	       		resultSystemBean = generalFunc(uuid);
 	       	}
 	       	else {
 	       		//linux: 指令輸出已是 sha256sum 結果
 	       		resultSystemBean.setLogdata(uuid);
 	       	}
 	       
 	       	if(!resultSystemBean.getaBoolean())
 	       		return resultSystemBean;
 	       
 	       	uuid = resultSystemBean.getLogdata();
 	       
 	       	// uuid keeps the fingerprint even if the file comparison later fails.
 	       	resultSystemBean.setUuid(uuid);
 	       
 	       	// Clears the probe output so the file text read below is not appended to it.
 	       	sb.setLength(0);	   
     	}
     	catch(Exception ex) {
     		// Success is still false here, so the caller sees the failure along with the exception
     		// message.
     		resultSystemBean.setLogdata(ex.getMessage());
     		return resultSystemBean;
         }
       }
       else {
    	   	uuid = "1234";
       }
       //4. get file master code
       try {
	        BufferedReader in = new BufferedReader(new FileReader(filePath));
	        String s = "";
	        while ((s = in.readLine()) != null) {
	        	sb.append(s);
	        }
	        // Lines are joined without separators and lowercased, e.g. "AB" and "CD" give "abcd".
	        resultSystemBean.setLogdata(sb.toString().toLowerCase());
	        in.close();
       }
       catch (IOException e) {
    	    // A missing or unreadable file lands here, e.g. as a FileNotFoundException.
    	    resultSystemBean.setLogdata(e.getMessage());
    	    resultSystemBean.setaBoolean(false);
            return resultSystemBean;
       }
       //5. 進行 本地 加密 string  與 檔案 string進行比對
       if( uuid.equals(resultSystemBean.getLogdata()))
       {
    	   resultSystemBean.setaBoolean(true);
       }
       else {
    	   resultSystemBean.setLogdata("not match uuid");
    	   resultSystemBean.setaBoolean(false);
       }
       return resultSystemBean;
	}
	
	/**
	 * Hashes word as UTF-8 with SHA-256 and puts 64 lowercase hex chars in logdata with success
	 * true.
	 */
	public ResultSystemBean generalFunc(String word) {
		
		String base = word;
		
		ResultSystemBean resultSystemBean = new ResultSystemBean();
		resultSystemBean.setaBoolean(false);
		
		try {
			
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking turns a signed byte into 0..255, e.g. -1 becomes 255 and prints "ff".
                String hex = Integer.toHexString(0xff & hash[i]);
                // Pads one-digit values so each byte takes two chars, e.g. 0x0a gives "0a".
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            
            resultSystemBean.setaBoolean(true);
            resultSystemBean.setLogdata(hexString.toString().toLowerCase());
        } catch(Exception ex){
        	// On an exception, success stays false.
        	resultSystemBean.setLogdata(ex.getMessage().toString());
        }
		
		return resultSystemBean;
	}

}
