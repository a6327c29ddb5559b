/*
 * Queues an account's profile for later upload by writing sync records rather than contacting a
 * server. syncAccount creates one SyncData header for the account. It then stores, against that
 * header, one SyncParam per profile field and, when a photo change applies, either a delete-flag
 * param or a SyncFile. The header is created before the params and the file that take it as their
 * owner.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;

public class AccountLoginTask {

	private final SyncDataDao syncClient;
	private final SyncParamDao paramSyncer;
	private final SyncFileDao fileSyncer;
	
	public AccountLoginTask(SyncDataDao paramSyncClient, SyncParamDao psyncer, SyncFileDao fsyncer) {
		syncClient = paramSyncClient;
		paramSyncer = psyncer;
		fileSyncer = fsyncer;
	}

	/**
	 * Queues the account's profile fields, and any photo change, for syncing.
	 * 
	 * @param details the account to sync
	 * @param customImagePath path of a new profile image, if any
	 * @param excludeProfileImage if set, the profile photo is flagged for deletion
	 */
	public void syncAccount(AccountDetails details, String customImagePath, boolean excludeProfileImage){
		// The header is keyed by the account ID and typed ACCOUNT_SYNCABLE, and it is stored
		// before anything that refers to it is saved.
		SyncData client = new SyncData();
		client.setDataId(details.getAccountID());
		client.setDataType(SyncData.ACCOUNT_SYNCABLE);
		syncClient.createForCurrentEvent(client);

		// Thirty-six params are always added below; a capacity of 37 leaves room for the optional
		// PhotoDeleteFlag without the list growing.
		ArrayList<SyncParam> pl = new ArrayList<SyncParam>(37);
		pl.add(new SyncParam(client,"accountID", details.getAccountID()));
		pl.add(new SyncParam(client,"eventID", details.getAccountEventID()));
		pl.add(new SyncParam(client,"clientID", details.getAccountClientID()));
		// Profile fields use the Share getters, while the custom fields below use the plain
		// getters.
		pl.add(new SyncParam(client,"firstName", details.getAccountShareFirstName()));
		pl.add(new SyncParam(client,"lastName", details.getAccountShareLastName()));
		pl.add(new SyncParam(client,"position", details.getAccountSharePosition()));
		pl.add(new SyncParam(client,"org", details.getAccountShareOrganization()));
		pl.add(new SyncParam(client,"city", details.getAccountShareCity()));
		pl.add(new SyncParam(client,"state", details.getAccountShareState()));
		pl.add(new SyncParam(client,"country", details.getAccountShareCountry()));
		pl.add(new SyncParam(client,"cellPhone", details.getAccountShareTelephoneCell()));
		pl.add(new SyncParam(client,"officePhone", details.getAccountShareTelephoneOffice()));
		pl.add(new SyncParam(client,"email", details.getAccountShareEmail()));
		pl.add(new SyncParam(client,"asf", details.getAccountShareFlag()));
		pl.add(new SyncParam(client,"custom1", details.getAccountCustom1()));
		pl.add(new SyncParam(client,"custom2", details.getAccountCustom2()));
		pl.add(new SyncParam(client,"custom3", details.getAccountCustom3()));
		pl.add(new SyncParam(client,"custom4", details.getAccountCustom4()));
		pl.add(new SyncParam(client,"custom5", details.getAccountCustom5()));
		pl.add(new SyncParam(client,"custom6", details.getAccountCustom6()));
		pl.add(new SyncParam(client,"custom7", details.getAccountCustom7()));
		pl.add(new SyncParam(client,"custom8", details.getAccountCustom8()));
		pl.add(new SyncParam(client,"custom9", details.getAccountCustom9()));
		pl.add(new SyncParam(client,"custom10", details.getAccountCustom10()));
		pl.add(new SyncParam(client,"biography", details.getAccountShareBiography()));
		pl.add(new SyncParam(client,"linkedin", details.getAccountShareLinkedIn()));
		pl.add(new SyncParam(client,"facebook", details.getAccountShareFacebook()));
		pl.add(new SyncParam(client,"twitter", details.getAccountShareTwitter()));
		pl.add(new SyncParam(client,"blog", details.getAccountShareBlog()));
		pl.add(new SyncParam(client,"website", details.getAccountShareWebsite()));
		pl.add(new SyncParam(client,"shareFavesWithAttendeees", details.getAccountShareFavFlag()));  
		pl.add(new SyncParam(client,"shareInfoWithExhibitors", details.getAccountShareCompaniesFlag()));  
		// The ribbon, track and category values are sent exactly as their getters return them.
		pl.add(new SyncParam(client,"ribbons", details.getRibbonIDs()));  
		pl.add(new SyncParam(client,"educationalTracks", details.getTrackIDs()));  
		pl.add(new SyncParam(client,"exhibitorCategories", details.getCategoryIDs()));  
		pl.add(new SyncParam(client,"pronouns", details.getPronouns()));
	
		// excludeProfileImage takes priority: when it is set, customImagePath is ignored and no
		// file is queued. When neither applies, no photo entry is added.
		if (excludeProfileImage) {
			pl.add(new SyncParam(client,"PhotoDeleteFlag", "1"));
		} else if (DefaultValues.isNotBlank(customImagePath)) {
			// The file is saved right away, before any params, under the same SyncData header.
			SyncFile sf = new SyncFile(client, "zzz", customImagePath, 1000000, 600);
			fileSyncer.save(sf);
		}
		
		// Params are saved one by one in list order, so the photo flag, added last, is saved last.
		for (int i=0; i<pl.size(); i++)
		{
			SyncParam curParam = pl.get(i);
			paramSyncer.save(curParam);
		}
	}
}
