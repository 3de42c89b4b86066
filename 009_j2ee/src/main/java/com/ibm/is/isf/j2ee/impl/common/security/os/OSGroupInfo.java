package com.ibm.is.isf.j2ee.impl.common.security.os;

import java.util.HashSet;
import java.util.Arrays;

/**
 * A group of the OS group file (name:password:gid:member,member,...).
 */
public class OSGroupInfo {

	private String groupName;
	private String password;
	private long groupId;
	private HashSet<String> grpMembers = null;

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getGroupId() {
		return this.groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the member user names, or null when the group has none.
	 */
	public HashSet<String> getGrpMembers() {
		return this.grpMembers;
	}

	/**
	 * Adds the members of a comma separated list (one user name or the member field of the group file).
	 */
	public void setGrpMembers(String members) {
		if (this.grpMembers == null) {
			this.grpMembers = new HashSet<String>();
		}
		this.grpMembers.addAll(Arrays.asList(members.split(",")));
	}

	@Override
	public String toString() {
		return "GroupName : " + this.groupName + " \n Group id " + this.groupId + " \n Members " + this.grpMembers;
	}
}
