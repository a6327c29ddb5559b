/*
 * RxJava Function that turns an AppUser into LeadSubmitData, wrapping an AppUserModel built from
 * the photo, the full name and this mapper's license ID as text.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData;
import com.velnevio.mydefaultpname.domain.user.appuser.AppUserModel;

public final class AppUserToLeadMapper implements io.reactivex.rxjava3.functions.Function {
    public final int licenseId;

    public AppUserToLeadMapper(final int licenseId) {
        this.licenseId = licenseId;

    }
    @Override
    public final Object apply(Object value) {
        int licenseId = this.licenseId;
        AppUser user = (AppUser) value;
        String photo=user.getPhoto();
        // A null photo becomes an empty string before the model is built.
        if(photo==null)
            photo="";
        // Names are joined with one space, so "Ann" and "Lee" give "Ann Lee", and license 42
        // becomes "42".
        AppUserModel appUser = new AppUserModel(photo,user.getFirstName() + " " +
                user.getLastName(),
                String.valueOf(licenseId));
        return new LeadSubmitData(appUser);
    }

}
