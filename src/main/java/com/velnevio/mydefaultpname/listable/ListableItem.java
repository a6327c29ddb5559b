/*
 * Base row model for the list adapters: subclasses override the getters they need, and the
 * defaults return empty strings, nulls or false so the adapter can blank or hide unused row
 * fields. Several capability checks are decided by the concrete subclass type unless a subclass
 * overrides them: isPlayer and hasSecondSubhead hold for PlayerListItem, hasIcon and hasSubhead
 * for AppInfoListItem, hasTimestamp and hasFilesize for PhotoListItem. Flags given at construction
 * form a bit field that subclasses test with hasFlag.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;

import com.velnevio.mydefaultpname.appusers.AppUserListItem;
import com.velnevio.mydefaultpname.apps.AppInfoListItem;
import com.velnevio.mydefaultpname.booths.BoothItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.domain.lead.retrieval.LeadListItem;
import com.velnevio.mydefaultpname.photos.PhotoListItem;
import com.velnevio.mydefaultpname.tasks.players.PlayerListItem;

public abstract class ListableItem {
	
	protected Conference conference = null;
	
	protected int flags = 0;

    /**
     * True only when every bit of flag is set: with flags 6 (binary 110), flag 2 gives true and
     * flag 3 gives false; flag 0 always gives true.
     */
    protected boolean hasFlag(int flag) {
        return ((flags & flag) == flag);
    }

	public ListableItem(int flags) {
		this.flags = flags;
	}
		
	public ListableItem(Conference conf, int flags) {
		conference = conf;
		this.flags = flags;
	}
	
	public boolean isPlayer() {
		return this instanceof PlayerListItem;
	}
	
	public void onBookmarkToggled() {}

	public void onRecycled() {}

	public String getDescription() {
		return null;
	}
	
	public String getLocation() {
		return null;
	}

    /**
     * Default rank text is the plain decimal number, so 3 becomes "3"; the adapter looks for a
     * font tag in this text to decide whether to parse HTML.
     */
    public String formatPosition(int position) {
        return position + "";
    }
	
	public String getFilesize() {
		return "";
	}
	
	public String getSectionHeader() {
		return "";
	}
	
	public String getIconUrl() {
		return "";
	}
	

	public int getIconVisibility() {
		// GONE by default, so rows hide their icon view unless a subclass says otherwise.
		return View.GONE;
	}
	
	public CharSequence getFormattedTitle() {
		return null;
	}
	
	public String getSubtitle() {
		return null;
	}

    public String getSecondSubhead() {
        return "";
    }

    public String getSubhead() {
        return "";
    }
	
	public String getTimestamp() {
		return "";
	}
	
	public String getTitle2() {
		return "";
	}
	
	public boolean isSelectable() {
        return false;
    }
	
	public boolean isBookmarkable() {
		return this instanceof AppUserListItem;
	}

    public boolean isExpandable() {
        return false;
    }
	
	public boolean hasFilesize() {
		return this instanceof PhotoListItem;
	}
	
	public boolean hasIcon() {
		return this instanceof AppInfoListItem;
	}

    public boolean isHighlighted() {
        return false;
    }

    public boolean hasSecondSubhead() {
        return this instanceof PlayerListItem;
    }

    public boolean hasSubhead() {
        return this instanceof AppInfoListItem;
    }

	public boolean hasTimestamp() {
		return this instanceof PhotoListItem;
	}
	
	public boolean isBookmarked() {return false;}

    public boolean isSpeakerRow() {
        return this instanceof LeadListItem;
    }

	public boolean isSession() {
		return this instanceof BoothItem;
	}
}
