/*
 * Reads and records whether the account has signed the consent form, updating the shared account
 * object and persisting it through AccountDao.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;

public class GdprSignatureManager {

	private final AccountDetails accountDetails;
	private final AccountDao accountDao;

	public GdprSignatureManager(AccountDetails accountDetails, AccountDao accountDao) {
		this.accountDetails = accountDetails;
		this.accountDao = accountDao;
	}

	public void markGdprSigned() {
		accountDetails.setGdprSigned(true);
		accountDao.update(accountDetails);
	}

	/**
	 * True only when the privacy consent value is set, is not "1", and the account is not yet
	 * marked signed. For example, null gives false, and "0" on an unsigned account gives true.
	 */
	public boolean needsGdprSigning() {
		return accountDetails.getPrivacyConsent() != null &&
				!"1".equals(accountDetails.getPrivacyConsent()) &&
				!accountDetails.isGdprSigned();
	}
}
