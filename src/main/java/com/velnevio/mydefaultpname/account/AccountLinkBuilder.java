/*
 * Fills a link template by replacing "@@@@NAME@@@@" placeholders with URL-encoded values from an
 * account and, depending on the constructor, from a presenter, presentation, person or poster.
 * Each entity constructor substitutes its own fields first and then calls fillAccountFields for
 * the account fields. build returns the template as it stands after these replacements. Every
 * placeholder handed to replacePlaceholder is removed from the output, either by its encoded value
 * or, when the value is blank, by an empty string.
 */
package com.velnevio.mydefaultpname.account;

import android.util.Base64;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.people.Person;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountLinkBuilder {

	private String template;
	
	/**
	 * The account is optional here; with a null account the template is returned without any
	 * substitution.
	 */
	public AccountLinkBuilder(AccountDetails ad, String template) {
		this.template = template;
        if (ad != null) {
        	fillAccountFields(ad);
        }
	}

	/**
	 * The account must not be null in this constructor and the two below, since fillAccountFields
	 * reads from it without a check.
	 */
	public AccountLinkBuilder(AccountDetails ad, String template, Presenter p)
	{
		this.template = template;
		replacePlaceholder("@@@@HARVESTERID@@@@", p.getHarvestId());
		replacePlaceholder("@@@@USERNAME@@@@", p.getUsername());
		fillAccountFields(ad);
	}

	public AccountLinkBuilder(AccountDetails ad, String template, Presentation p)
	{
		this.template = template;
		replacePlaceholder("@@@@PRESENTATIONID@@@@", p.getId());
		replacePlaceholder("@@@@HARVESTERID@@@@", p.getHarvesterId());
		fillAccountFields(ad);
	}

	public AccountLinkBuilder(AccountDetails ad, String template, Person p)
	{	
		this.template = template;
		// Entity values go in before account values, so a token set by both keeps the entity's
		// value. For example, ACCOUNTID is filled here from the person, and the later ACCOUNTID
		// replace in fillAccountFields finds no token left.
		replacePlaceholder("@@@@ACCOUNTID@@@@", p.getAccountId());
		replacePlaceholder("@@@@USERNAME@@@@", p.getUsername());
		replacePlaceholder("@@@@HARVESTERID@@@@", p.getHarvesterId());
		fillAccountFields(ad);
	}

	/**
	 * Only HARVESTERID is filled; account placeholders in the template stay as written.
	 */
	public AccountLinkBuilder(String template, PosterData cf)
    {
        this.template = template;
        replacePlaceholder("@@@@HARVESTERID@@@@", cf.getPosterHarvesterPID());
    }

	private void fillAccountFields(AccountDetails ad) {
        replacePlaceholder("@@@@FIRSTNAME@@@@", ad.getAccountFirstName());
        replacePlaceholder("@@@@LASTNAME@@@@", ad.getAccountLastName());
        replacePlaceholder("@@@@EMAIL@@@@", ad.getAccountEmail());
        if (DefaultValues.isNotBlank(ad.getAccountEmail())) {
        	// Base64.DEFAULT pads with '=' and ends with a newline, and replacePlaceholder strips
        	// both after encoding. For example, "ab" becomes "YWI=\n", which is URL-encoded to
        	// "YWI%3D%0A" and then reduced to "YWI".
        	replacePlaceholder("@@@@EMAIL64@@@@", Base64.encodeToString(ad.getAccountEmail().getBytes(), Base64.DEFAULT));
        }
        replacePlaceholder("@@@@KEY@@@@", ad.getAccountKey());
        replacePlaceholder("@@@@ACCOUNTID@@@@", ad.getAccountID());
        if (DefaultValues.isNotBlank(ad.getAccountID())) {
        	replacePlaceholder("@@@@ACCOUNTID64@@@@", Base64.encodeToString(ad.getAccountID().getBytes(), Base64.DEFAULT));
        }
		replacePlaceholder("@@@@LEVEL@@@@", ad.getAccountAccessLevel());

		replacePlaceholder("@@@@CUSTOM1@@@@", ad.getAccountCustom1());
		replacePlaceholder("@@@@CUSTOM2@@@@", ad.getAccountCustom2());
		replacePlaceholder("@@@@CUSTOM3@@@@", ad.getAccountCustom3());
		replacePlaceholder("@@@@CUSTOM4@@@@", ad.getAccountCustom4());
		replacePlaceholder("@@@@CUSTOM5@@@@", ad.getAccountCustom5());
		replacePlaceholder("@@@@CUSTOM6@@@@", ad.getAccountCustom6());
		replacePlaceholder("@@@@CUSTOM7@@@@", ad.getAccountCustom7());
		replacePlaceholder("@@@@CUSTOM8@@@@", ad.getAccountCustom8());
		replacePlaceholder("@@@@CUSTOM9@@@@", ad.getAccountCustom9());
		replacePlaceholder("@@@@CUSTOM10@@@@", ad.getAccountCustom10());

        replacePlaceholder("@@@@ACCOUNTASSOCID@@@@", ad.getAccountAssocID());

        replacePlaceholder("@@@@ACCOUNTREGID@@@@", ad.getAccountRegID());

        // PROFILEEMAIL receives the same value as EMAIL, and MEMBERID below mirrors
        // ACCOUNTASSOCID.
        replacePlaceholder("@@@@PROFILEEMAIL@@@@", ad.getAccountEmail());

        replacePlaceholder("@@@@EVENTID@@@@", ad.getAccountEventID());

        replacePlaceholder("@@@@MEMBERID@@@@", ad.getAccountAssocID());

        if (DefaultValues.isNotBlank(ad.getAccountAssocID())) {
            replacePlaceholder("@@@@MEMBERID64@@@@", Base64.encodeToString(ad.getAccountAssocID().getBytes(), Base64.DEFAULT));
        } else {
            // Unlike EMAIL64 and ACCOUNTID64, this token is cleared explicitly when the source
            // value is blank.
            replacePlaceholder("@@@@MEMBERID64@@@@", "");
        }

        replacePlaceholder("@@@@POSITION@@@@", ad.getAccountPosition());

		replacePlaceholder("@@@@ORGANIZATION@@@@", ad.getAccountOrganization());

	}

	/**
	 * A blank value erases the placeholder. A non-blank value is form-encoded as UTF-8, so "Ann
	 * Lee" becomes "Ann+Lee" and then "Ann%20Lee". A literal '+' in the value was already encoded
	 * as %2B, so only spaces become %20.
	 */
	protected void replacePlaceholder(String placeholder, String value) {
		if (DefaultValues.isNotBlank(value)) {
			try {
				value = URLEncoder.encode(value, "UTF-8");
                value = value.replaceAll("\\+", "%20");
                // strip encoded '=' and line breaks
                value = value.replaceAll("%3D", "");
                value = value.replaceAll("%0A", "");
                // String.replace substitutes every occurrence, so a token that appears twice in
                // the template is filled in both places.
                template = template.replace(placeholder, value);
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the placeholder is left in the template unchanged.
				e.printStackTrace();
			}
		} else {
			template = template.replace(placeholder, "");
		}
	}

	public String build() {
		return template;
	}
	
}
