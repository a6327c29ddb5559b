/*
 * Runs an account update as a DownloadQueue task for one account, event and client. download
 * builds the request URL from the conference config and hands it to the downloader that the
 * registry picks for that URL. An AccountXmlHandler parses the reply into the conference's
 * account.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.download.DownloaderRegistry;
import com.velnevio.mydefaultpname.network.DownloadQueue;

public class AccountUpdateTask implements DownloadQueue {

	private final String accountId;
	private final String eventId;
	private final String clientId;
	private Conference conference;
	
	public AccountUpdateTask(Conference conf, String accountId, String eventId, String clientId) {
		super();
		this.conference = conf;
		this.accountId = accountId;
		this.eventId = eventId;
		this.clientId = clientId;
	}
	
	@Override
	public boolean download() {
		// The server URL and update path are joined with no separator, so the config values must
		// supply any slash between them.
		String url = String.format("%s%s?accountID=%s&eventID=%s&clientID=%s",
				conference.getConfig().getServerUrl(), conference.getConfig().getAccountUpdateUrl(), accountId, eventId, clientId);
		return DownloaderRegistry.getInstance().getDownloader(url).download(url, new AccountXmlHandler(EventScribeApplication.getInstance(), conference, 
				conference.getAccount()), null);
	}
	
	@Override
	public boolean isEnabled() {
		// download reads the config without a null check, so callers check this first.
		return conference.getConfig() != null;
	}

}
