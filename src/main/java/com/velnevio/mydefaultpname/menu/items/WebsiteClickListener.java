/*
 * Chooses which web address a secondary menu item opens, and how. Without a truthy button web
 * link, or when the account role is "7", it falls back to a booth, presenter or poster presenter
 * website, or shows a toast. Otherwise it builds an account-aware link from the button link and
 * opens it as a URL or as a document.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.stsevents.R;

public final class WebsiteClickListener implements View.OnClickListener {
    /**
     * Read on every click, so changes to the item's fields after construction affect which link
     * opens.
     */
    public final SecondaryMenuItem menuItem;

    public WebsiteClickListener(SecondaryMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        String link;
        // This fallback branch is taken when there is no button, the web link is not truthy, or
        // the role is "7". It always returns without using the button.
        if (this.menuItem.button == null || !EventUtils.isTruthyString(this.menuItem.button.getWebLink()) || "7".equals(this.menuItem.account.getRole())) {
            // Order of preference: the booth company website, then the presenter's two social
            // websites, then the poster presenter's web and web2. For example, a presenter with
            // only a second website opens that one.
            if (this.menuItem.booth != null && EventUtils.isTruthyString(this.menuItem.booth.getCompanyWebsite())) {
                ActivityNavigator.openUrl(view.getContext(), this.menuItem.booth.getCompanyWebsite());
            } else if (this.menuItem.presenter != null) {
                if (EventUtils.isTruthyString(this.menuItem.presenter.getSocialWebsite())) {
                    ActivityNavigator.openUrl(view.getContext(), this.menuItem.presenter.getSocialWebsite());
                } else if (EventUtils.isTruthyString(this.menuItem.presenter.getSocialWebsite2())) {
                    ActivityNavigator.openUrl(view.getContext(), this.menuItem.presenter.getSocialWebsite2());
                } else {
                    EventUtils.showToast(view.getContext(), view.getContext().getString(R.string.no_website_available_for_person));
                }
            } else if (this.menuItem.posterPresenterData != null) {
                if (EventUtils.isTruthyString(this.menuItem.posterPresenterData.getWeb())) {
                    ActivityNavigator.openUrl(view.getContext(), this.menuItem.posterPresenterData.getWeb());
                } else if (EventUtils.isTruthyString(this.menuItem.posterPresenterData.getWeb2())) {
                    ActivityNavigator.openUrl(view.getContext(), this.menuItem.posterPresenterData.getWeb2());
                } else {
                    EventUtils.showToast(view.getContext(), view.getContext().getString(R.string.no_website_available));
                }
            } else {
                EventUtils.showToast(view.getContext(), view.getContext().getString(R.string.no_website_available));
            }
            return;
        } else if (this.menuItem.presenter != null) {
            link = new AccountLinkBuilder(this.menuItem.account, this.menuItem.button.getWebLink(), this.menuItem.presenter).build();
        } else if (this.menuItem.presentation != null) {
            link = new AccountLinkBuilder(this.menuItem.account, this.menuItem.button.getWebLink(), this.menuItem.presentation).build();
        } else if (this.menuItem.contact != null) {
            link = new AccountLinkBuilder(this.menuItem.account, this.menuItem.button.getWebLink(), this.menuItem.contact).build();
        } else if (this.menuItem.poster != null) {
            link = new AccountLinkBuilder(this.menuItem.button.getWebLink(), this.menuItem.poster).build();
        } else {
            link = new AccountLinkBuilder(this.menuItem.account, this.menuItem.button.getWebLink()).build();
        }
        // A booth replaces whatever link was built above. The booth link uses the raw button web
        // link with the account id and key.
        if (this.menuItem.booth != null) {
            link = this.menuItem.booth.getBoothARSLinks(this.menuItem.button.getWebLink(), this.menuItem.account.getAccountID(), this.menuItem.account.getAccountKey());
        }
        // External links open as a URL; all others go through openDocument.
        if (this.menuItem.button.isExternalLink()) {
            ActivityNavigator.openUrl(view.getContext(), link);
        } else {
            ActivityNavigator.openDocument(view.getContext(), link);
        }
    }
}
