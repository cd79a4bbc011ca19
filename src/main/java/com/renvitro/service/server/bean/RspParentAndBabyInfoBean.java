/*
 * Response holding the parent's and the baby's details and their ids. The two setters copy a
 * modify request into this record so that it matches what was saved; they leave parentID and
 * babyID untouched.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspParentAndBabyInfoBean extends AbstractRspBean
{
	public int parentID = 0;
	public String parentName = "";
	public String parentPhone = "";
	public String parentEmail = "";
	public String parentZip = "";
	public String address = "";
	public String province = "";
	public String city = "";
	public int babyID = 0;
	public String babyName = "";
	public String babyInterest = "";
	public int babySex = 0;
	public String babyBirthday = "";
	public String head = "";

	/**
	 * Copies every field as given, so an empty string in the request empties the stored value.
	 */
	public void setParentInfo(ReqParentInfoModifyBean parent) {
		parentName = parent.parentName;
		parentPhone = parent.parentPhone;
		parentEmail = parent.parentEmail;
		parentZip = parent.parentZip;
		address = parent.address;
		province = parent.province;
		city = parent.city;
	}

	public void setBabyInfo(ReqBabyInfoModifyBean baby) {
		babyName = baby.babyName;
		babyInterest = baby.babyInterest;
		babySex = baby.babySex;
		babyBirthday = baby.babyBirthday;
		head = baby.head;
	}
}
