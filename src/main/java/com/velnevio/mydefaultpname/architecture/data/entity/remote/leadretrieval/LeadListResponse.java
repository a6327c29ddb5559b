/*
 * Parses a leadInformation XML body into an optional validation token and a list of LeadData
 * records, then turns each record into a local LeadEntity. Simple XML fills the annotated fields
 * by reflection. Each LeadData field keeps the value exactly as parsed, and each setter stores its
 * argument unchanged. Decoding happens only on read: every getter passes the raw value through
 * normalize. toEntity reads through those getters, so the entity gets decoded values while this
 * object, including what Serializable writes out, stays in wire form. Because strict is false and
 * no element is required, unknown elements are skipped and missing ones leave fields null.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval;

import androidx.annotation.Keep;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Response holding the list of leads and a validation token.
 */
@Root(name = "leadInformation", strict = false)
@Keep
public class LeadListResponse implements Serializable {

    /**
     * Returned exactly as parsed. Unlike the LeadData fields, the token never goes through
     * normalize or ShareUtils.decodeBase64Safe. It stays null when the element is absent.
     */
    @Element(name = "validationToken", required = false)
    String validationToken;

    /**
     * With inline = true, the leadData elements sit directly under the root element instead of
     * inside a wrapper element, and each becomes one LeadData. Because the list is not required, a
     * body with no leadData elements can leave this field null rather than an empty list, so
     * callers should check for null before iterating.
     */
    @ElementList(inline = true, name = "leadData", entry = "leadData", required = false)
    List<LeadData> leadData;

    /**
     * Returns the field itself, not a copy, so changes made through the returned list show up in
     * this response. It may be null.
     */
    public List<LeadData> getLeadData() {
        return leadData;
    }

    /**
     * Returns the raw value. No decoding is applied, in contrast to the LeadData getters.
     */
    public String getValidationToken() {
        return validationToken;
    }

    /**
     * Stores the reference as given. Passing null makes getLeadData return null.
     */
    public void setLeadData(List<LeadData> leadData) {
        this.leadData = leadData;
    }

    /**
     * Stored unchanged and later returned unchanged.
     */
    public void setValidationToken(String validationToken) {
        this.validationToken = validationToken;
    }

    @Override
    public String toString() {
        // Prints the raw token and relies on List.toString for the records. LeadData declares no
        // toString, so each record prints in Object's default class-and-hash form and none of its
        // field values appear.
        return "LeadListResponse{" +
                "validationToken='" + validationToken + '\'' +
                ", leadData=" + leadData +
                '}';
    }

    /**
     * Response object for Lead data. Also provides
     * a helper method to create entity objects.
     */
    public static class LeadData implements Serializable {

        /**
         * No element here is required, so an absent element leaves its field null. Every field
         * holds the text as it arrived, and only the matching getter decodes it.
         */
        @Element(name = "accountID", required = false)
        String accountID;
        @Element(name = "answersJson", required = false)
        String answersJson;
        @Element(name = "bio", required = false)
        String bio;
        @Element(name = "cell", required = false)
        String cell;
        @Element(name = "city", required = false)
        String city;
        @Element(name = "cred", required = false)
        String cred;
        @Element(name = "cust1", required = false)
        String cust1;
        /**
         * cust1 through cust10 are parsed and have getters and setters, but toEntity does not copy
         * them, so their values never reach LeadEntity.
         */
        @Element(name = "cust10", required = false)
        String cust10;
        @Element(name = "cust2", required = false)
        String cust2;
        @Element(name = "cust3", required = false)
        String cust3;
        @Element(name = "cust4", required = false)
        String cust4;
        @Element(name = "cust5", required = false)
        String cust5;
        @Element(name = "cust6", required = false)
        String cust6;
        @Element(name = "cust7", required = false)
        String cust7;
        @Element(name = "cust8", required = false)
        String cust8;
        @Element(name = "cust9", required = false)
        String cust9;
        @Element(name = "da", required = false)
        String da;
        @Element(name = "depart", required = false)
        String depart;
        @Element(name = "email", required = false)
        String email;
        @Element(name = "fb", required = false)
        String fb;
        @Element(name = "fn", required = false)
        String fn;
        @Element(name = "fulln", required = false)
        String fulln;
        @Element(name = "fulln2", required = false)
        String fulln2;
        @Element(name = "id", required = false)
        String id;
        @Element(name = "lin", required = false)
        String lin;
        @Element(name = "ln", required = false)
        String ln;
        @Element(name = "mi", required = false)
        String mi;
        @Element(name = "office", required = false)
        String office;
        @Element(name = "org", required = false)
        String org;
        @Element(name = "photoURL", required = false)
        String photoURL;
        @Element(name = "pos", required = false)
        String pos;
        @Element(name = "pre", required = false)
        String pre;
        @Element(name = "pronouns", required = false)
        String pronouns;
        @Element(name = "stars", required = false)
        String stars;
        @Element(name = "state", required = false)
        String state;
        @Element(name = "suff", required = false)
        String suff;
        @Element(name = "tags", required = false)
        String tags;
        @Element(name = "twitter", required = false)
        String twitter;
        @Element(name = "web", required = false)
        String web;
        @Element(name = "country", required = false)
        String country;
        @Element(name = "notes", required = false)
        String notes;

        /**
         * Builds a new LeadEntity and calls each getter once, so every copied value is the decoded
         * result of normalize. A field holding null arrives as null and an empty string arrives as
         * empty. The 31 fields other than cust1 to cust10 are each copied into one entity setter.
         * Entity properties not set here keep whatever the LeadEntity no-argument constructor
         * leaves them as.
         */
        public LeadEntity toEntity() {
            LeadEntity leadEntity = new LeadEntity();
            // The id is decoded like every other field, so the entity's lead id is the decoded
            // value, not the raw element text.
            leadEntity.setLeadId(getId());
            leadEntity.setCountry(getCountry());
            leadEntity.setLastName(getLn());
            leadEntity.setNotes(getNotes());
            leadEntity.setCity(getCity());
            leadEntity.setFirstName(getFn());
            leadEntity.setAnswersJson(getAnswersJson());
            leadEntity.setBio(getBio());
            leadEntity.setOffice(getOffice());
            leadEntity.setCell(getCell());
            leadEntity.setLinkedIn(getLin());
            leadEntity.setAccountId(getAccountID());
            leadEntity.setPhotoUrl(getPhotoURL());
            leadEntity.setTwitter(getTwitter());
            leadEntity.setSuffix(getSuff());
            leadEntity.setPosition(getPos());
            leadEntity.setWebsite(getWeb());
            leadEntity.setState(getState());
            leadEntity.setMiddleInitial(getMi());
            leadEntity.setDepartment(getDepart());
            leadEntity.setEmail(getEmail());
            leadEntity.setCredentials(getCred());
            leadEntity.setPrefix(getPre());
            leadEntity.setFullName(getFulln());
            leadEntity.setFullName2(getFulln2());
            leadEntity.setOrganization(getOrg());
            leadEntity.setStars(getStars());
            leadEntity.setTags(getTags());
            leadEntity.setPronouns(getPronouns());
            leadEntity.setFacebook(getFb());
            // A new XML element reaches LeadEntity only if it is declared as a field, given a
            // getter and also copied here.
            leadEntity.setDateAdded(getDa());

            return leadEntity;
        }

        // Decodes non-empty values; null and empty values are returned unchanged.
        private String normalize(String value) {
            // The null test comes first so that isEmpty is never called on null. Only non-empty
            // text reaches ShareUtils.decodeBase64Safe, and its result is returned as is.
            return (value != null && !value.isEmpty()) ? ShareUtils.decodeBase64Safe(value) : value;
        }

        //region [ Getters / Setters ]
        public String getAccountID() {
            // Each getter decodes again on every call and never writes the result back, so the
            // field keeps its raw form and repeated calls repeat the decode. For example,
            // setAccountID(x) followed by getAccountID() returns normalize(x), not x.
            return normalize(accountID);
        }

        public String getAnswersJson() {
            return normalize(answersJson);
        }

        public String getBio() {
            return normalize(bio);
        }

        public String getCell() {
            return normalize(cell);
        }

        public String getCity() {
            return normalize(city);
        }

        public String getCred() {
            return normalize(cred);
        }

        public String getCust1() {
            // The custom values follow the same decode-on-read rule. Because toEntity skips them,
            // these getters are the only way to read them decoded.
            return normalize(cust1);
        }

        public String getCust10() {
            return normalize(cust10);
        }

        public String getCust2() {
            return normalize(cust2);
        }

        public String getCust3() {
            return normalize(cust3);
        }

        public String getCust4() {
            return normalize(cust4);
        }

        public String getCust5() {
            return normalize(cust5);
        }

        public String getCust6() {
            return normalize(cust6);
        }

        public String getCust7() {
            return normalize(cust7);
        }

        public String getCust8() {
            return normalize(cust8);
        }

        public String getCust9() {
            return normalize(cust9);
        }

        public String getDa() {
            return normalize(da);
        }

        public String getDepart() {
            return normalize(depart);
        }

        public String getEmail() {
            return normalize(email);
        }

        public String getFb() {
            return normalize(fb);
        }

        public String getFn() {
            return normalize(fn);
        }

        public String getFulln() {
            return normalize(fulln);
        }

        public String getFulln2() {
            return normalize(fulln2);
        }

        public String getId() {
            // Decoded like every other field. toEntity stores this decoded value as the entity's
            // lead id.
            return normalize(id);
        }

        public String getLin() {
            return normalize(lin);
        }

        public String getLn() {
            return normalize(ln);
        }

        public String getMi() {
            return normalize(mi);
        }

        public String getOffice() {
            return normalize(office);
        }

        public String getOrg() {
            return normalize(org);
        }

        public String getPhotoURL() {
            return normalize(photoURL);
        }

        public String getPos() {
            return normalize(pos);
        }

        public String getPre() {
            return normalize(pre);
        }

        public String getPronouns() {
            return normalize(pronouns);
        }

        public String getStars() {
            return normalize(stars);
        }

        public String getState() {
            return normalize(state);
        }

        public String getSuff() {
            return normalize(suff);
        }

        public String getTags() {
            return normalize(tags);
        }

        public String getTwitter() {
            return normalize(twitter);
        }

        public String getWeb() {
            return normalize(web);
        }

        public void setAccountID(String accountID) {
            // Setters store the argument as given and do not apply the reverse of normalize. A
            // value set here is still passed to ShareUtils.decodeBase64Safe on read, and only null
            // or empty values are certain to come back unchanged.
            this.accountID = accountID;
        }

        public void setAnswersJson(String answersJson) {
            this.answersJson = answersJson;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCred(String cred) {
            this.cred = cred;
        }

        public void setCust1(String cust1) {
            this.cust1 = cust1;
        }

        public void setCust10(String cust10) {
            this.cust10 = cust10;
        }

        public void setCust2(String cust2) {
            this.cust2 = cust2;
        }

        public void setCust3(String cust3) {
            this.cust3 = cust3;
        }

        public void setCust4(String cust4) {
            this.cust4 = cust4;
        }

        public void setCust5(String cust5) {
            this.cust5 = cust5;
        }

        public void setCust6(String cust6) {
            this.cust6 = cust6;
        }

        public void setCust7(String cust7) {
            this.cust7 = cust7;
        }

        public void setCust8(String cust8) {
            this.cust8 = cust8;
        }

        public void setCust9(String cust9) {
            this.cust9 = cust9;
        }

        public void setDa(String da) {
            this.da = da;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFb(String fb) {
            this.fb = fb;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public void setFulln(String fulln) {
            this.fulln = fulln;
        }

        public void setFulln2(String fulln2) {
            this.fulln2 = fulln2;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLin(String lin) {
            this.lin = lin;
        }

        public void setLn(String ln) {
            this.ln = ln;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public void setPhotoURL(String photoURL) {
            this.photoURL = photoURL;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setPre(String pre) {
            this.pre = pre;
        }

        public void setPronouns(String pronouns) {
            this.pronouns = pronouns;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSuff(String suff) {
            this.suff = suff;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setWeb(String web) {
            this.web = web;
        }

        public String getCountry() {
            // country and notes sit outside the getter and setter region but follow the same
            // decode-on-read rule, and toEntity copies both.
            return normalize(country);
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getNotes() {
            return normalize(notes);
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
        //endregion [ Getters / Setters ]
    }


}
