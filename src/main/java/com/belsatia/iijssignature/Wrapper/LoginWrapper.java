/*
 * Holds the login id, name, user type and company name as strings.
 */
package com.belsatia.iijssignature.Wrapper;

public class LoginWrapper 
{
	    public String loginId;
		public String name;
		public String user_type;
		public String company_name;

}
