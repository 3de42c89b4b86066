/*
 * Holds one user record as read from a seven-field, colon-separated line: name, password field,
 * user id, primary group id, real name, home directory and login shell. OSUserGroupCache fills it
 * through the setters, and the ids remain 0 until they are set.
 */
package com.ibm.is.isf.j2ee.impl.common.security.os;

public class OSUserInfo {
	private String userName;
	private String encPasswd;
	private long userId;
	private long groupId;
	private String realName;
	private String homeDir;
	private String loginShell;
	
	public OSUserInfo ( ) {
		
	}

	/**
	 * Puts each field on its own line separated by " \n ", including the password field text
	 * exactly as read, so anything that logs this object also writes that text.
	 */
	@Override
	public String toString  ( ) { 
		return "UserName : " + this.getUserName( ) + " \n " +
		"Password : " + this.getEncPasswd( ) + " \n " +
		"User id " + this.getUserId( ) + " \n " +
		"Group id " + this.getGroupId( ) + " \n " +
		"Real Name " + this.getRealName( ) + " \n " +
		"Home dir " + this.getHomeDir( ) + " \n " +
		"Shell " + this.getLoginShell( ) ;
		}
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getUserId() {
		return this.userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getGroupId() {
		return this.groupId;
	}
	/**
	 * The primary group id; OSUserGroupCache uses its decimal form to find the user's group.
	 */
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public String getRealName() {
		return this.realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setEncPasswd(String encPasswd) {
		this.encPasswd = encPasswd;
	}
	public String getEncPasswd() {
		return this.encPasswd;
	}

	public void setHomeDir(String homeDir) {
		this.homeDir = homeDir;
	}
	public String getHomeDir() {
		return this.homeDir;
	}

	public void setLoginShell(String loginShell) {
		this.loginShell = loginShell;
	}
	public String getLoginShell() {
		return this.loginShell;
	}
	
}
