/*
 * Serializable contact name with short and full spelling; all three fields start as empty strings
 * rather than null.
 */
package com.bradelix.view.contact;

import java.io.Serializable;

/** *************联系人信息****************************/
public class ContacterNameInfo implements Serializable {
	public String simpleSpell ; //简拼
	public String wholeSpell ; //全拼
	public String chName ; //中文名
	
	public ContacterNameInfo(){
		simpleSpell = "";
		wholeSpell = "";
		chName = "";
	}
}
