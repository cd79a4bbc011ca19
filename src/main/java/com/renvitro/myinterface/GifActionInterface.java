package com.renvitro.myinterface;

/**
 * the shell gif label interface
 */
public interface GifActionInterface {
	/** 
	 * @param status ok or error
	 * @param gifResId the shell layout resource id
	 */
	public void parseOk(boolean status,int gifResId);
}
