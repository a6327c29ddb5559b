/*
 * Narrows the parent presentation query to rows whose presentationRoom is not the empty string,
 * and sorts them by presentationTimeStartUNIX.
 */
package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor;

public class GlancePresentationLoader extends PresentationInteractor {

    public GlancePresentationLoader(PresentationInteractor.Builder builder) {
        super(builder);
    }

    @Override
    protected QueryParams buildParams() {
        // Starts from the parent's parameters so their filters still apply alongside the room
        // filter.
        QueryParams params = super.buildParams();
        params.addNotEqualFilter("presentationRoom", "");
        return params;
    }

    @Override
    protected String sortOrder() {
        return "presentationTimeStartUNIX";
    }

}
