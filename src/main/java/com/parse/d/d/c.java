package com.parse.d.d;

import java.io.Serializable;

public abstract class c implements Serializable 
{
	private String b;	
	private String c;	
	/**
	 * Transient, so after deserialization this field is null: field initializers of a Serializable
	 * class do not run when it is read back. a(byte[]) creates it again then.
	 */
	private transient com.parse.a.a.a_2 a = new com.parse.a.a.a_2();

	public String b() {
		return b;
	}
	
	public String c() {
		return c;
	}
	public void a(String name) {
		this.b = name;
	}
	
	public void b(String label) {
		this.c = label;
	}
	
	protected String a(byte[] arr) {
		if (a == null) a = new com.parse.a.a.a_2();
    	return new String(a.c(arr));
    }	

	public abstract String a();
	
	public abstract String a(com.parse.d.c.b_2 decoder, com.parse.d.c.a_2 encoder) throws com.parse.d.b.d;
}
