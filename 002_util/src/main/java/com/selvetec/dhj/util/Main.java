package com.selvetec.dhj.util;

public class Main {
	
	public static void main(String[] args) {
		
		try {
			FindSystemUtil sysutil = new FindSystemUtil();
			// Since "selvetec" is not "dev", the real hardware probe runs. A missing args[0] throws,
			// and the error is printed.
			ResultSystemBean resultSystemBean = sysutil.loadSystemUUID("selvetec",args[0]);
			
			System.out.println(resultSystemBean.getaBoolean());
			System.out.println(resultSystemBean.getLogdata());
			System.out.println(resultSystemBean.getUuid());
		}
		catch(Exception ex) {
			System.out.println(ex);
		}

	}

}
