/*
 * Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): plain, it
 * sends and records nothing; written from its callers in this tree.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType {
		REGISTERED
	}

	public enum Gender {
		MALE, FEMALE
	}

	public static TDGAAccount setAccount(String accountId) {
		return new TDGAAccount();
	}

	public void setAccountType(AccountType type) {
	}

	public void setAccountName(String name) {
	}

	public void setLevel(int level) {
	}

	public void setGender(Gender gender) {
	}

	public void setGameServer(String server) {
	}
}
