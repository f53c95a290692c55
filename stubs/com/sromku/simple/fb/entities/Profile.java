package com.sromku.simple.fb.entities;

/**
 * Stand-in for Simple Facebook's Profile: the signed-in user's details.
 */
public class Profile {

	/**
	 * Only these five details are kept; the library's Profile holds more, read from the Graph API.
	 */
	private final String mId;
	private final String mFirstName;
	private final String mLastName;
	private final String mEmail;
	private final String mBirthday;

	public Profile(String pId, String pFirstName, String pLastName, String pEmail, String pBirthday) {
		mId = pId;
		mFirstName = pFirstName;
		mLastName = pLastName;
		mEmail = pEmail;
		mBirthday = pBirthday;
	}

	public String getId() {
		return mId;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getLastName() {
		return mLastName;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getBirthday() {
		return mBirthday;
	}
}
