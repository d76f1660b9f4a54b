/*
 * Holds a message and an error message, both null until set.
 */
package com.belsatia.iijssignature.Wrapper;

public class ForgotPasswordWrapper
{
	public String message;
	public String error_msg;
}
