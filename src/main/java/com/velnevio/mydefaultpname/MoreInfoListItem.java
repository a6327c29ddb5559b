/*
 * Adapts one MoreInfoElement into the ListableItem row model. Title, text, type and colours are
 * read from the element, and most other row properties are fixed blanks, nulls or false. Colours
 * are parsed from the element's values, each with its own default. Expansion is stored on the
 * element itself, so every holder of the same element sees the same state.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Color;
import android.view.View;

import com.velnevio.mydefaultpname.apps.AppInfoListItem;
import com.velnevio.mydefaultpname.booths.BoothItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.InfoElementTypes;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.domain.lead.retrieval.LeadListItem;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.tasks.players.PlayerListItem;

public class MoreInfoListItem extends ListableItem {
   private MoreInfoElement element;

   /**
    * Black is the fallback handed to parseColorOr for the background. The bucket background
    * defaults to white, the bucket foreground to black, and the foreground to white.
    */
   public int getBackgroundColor() {
      return DefaultValues.parseColorOr(element.getBackGroundColor(), Color.BLACK);
   }

   public int getBucketBackgroundColor() {
      return DefaultValues.parseColorOr(element.getBucketBackgroundColor(), Color.WHITE);
   }

   public int getBucketForegroundColor() {
      return DefaultValues.parseColorOr(element.getBucketForegroundColor(), Color.BLACK);
   }

   @Override
   public String getDescription() {
      return null;
   }

   @Override
   public String getFilesize() {
      return "";
   }

   public int getForegroundColor() {
      return DefaultValues.parseColorOr(element.getForegroundColor(), Color.WHITE);
   }

   @Override
   public String getIconUrl() {
      return "";
   }

   @Override
   public int getIconVisibility() {
      return View.GONE;
   }

   @Override
   public String getLocation() {
      return null;
   }

   @Override
   public String getSectionHeader() {
      // Returns the constant "yes" for every item, so all items share one section header value.
      return "yes";
   }

   @Override
   public String getSecondSubhead() {
      return "";
   }

   @Override
   public String getSubhead() {
      return "";
   }

   @Override
   public String getTimestamp() {
      return "";
   }

   /**
    * The conference and displayPositionOffset go straight to ListableItem.
    */
   public MoreInfoListItem(MoreInfoElement element, Conference conference, int displayPositionOffset) {
      super(conference, displayPositionOffset);
      this.element = element;
   }

   public InfoElementTypes getInfoElementType() {
      return this.element.getInfoElementType();
   }

   public MoreInfoElement getMoreInfoElement() {
      return this.element;
   }

   public String getText() {
      return this.element.getText();
   }

   public boolean isExpanded() {
      return this.element.isExpanded();
   }

   /**
    * Flips the element's flag: expanded becomes collapsed, and collapsed becomes expanded.
    */
   public void toggleExpanded() {
      if(this.element.isExpanded()) {
         this.element.setExpanded(false);
      } else {
         this.element.setExpanded(true);
      }

   }

   /**
    * True only when this object is also a LeadListItem. The isSession, isPlayer, hasSubhead and
    * hasSecondSubhead overrides use the same instanceof pattern with other types.
    */
   @Override
   public boolean isSpeakerRow() {
      return (Object) this instanceof LeadListItem;
   }

   @Override
   public boolean isSession() {
      return (Object) this instanceof BoothItem;
   }

   /**
    * Reports false regardless of the element's expanded flag or type.
    */
   @Override
   public boolean isExpandable() {
      return false;
   }

   @Override
   public boolean isHighlighted() {
      return false;
   }

   @Override
   public boolean isBookmarked() {
      return false;
   }

   @Override
   public boolean isPlayer() {
      return (Object) this instanceof PlayerListItem;
   }

   @Override
   public void onBookmarkToggled() {
   }

   @Override
   public void onRecycled() {
   }

   @Override
   public String formatPosition(int pos) {
      return super.formatPosition(pos);
   }

   /**
    * The displayed title is the element's own title. getFormattedTitle returns null, so no
    * formatted version is offered.
    */
   @Override
   public String getTitle2() {
      return this.element.getTitle();
   }

   @Override
   public CharSequence getFormattedTitle() {
      return null;
   }

   @Override
   public boolean hasSubhead() {
      return (Object) this instanceof AppInfoListItem;
   }

   @Override
   public boolean hasSecondSubhead() {
      return (Object) this instanceof PlayerListItem;
   }

   @Override
   public boolean isSelectable() {
      return false;
   }
}
