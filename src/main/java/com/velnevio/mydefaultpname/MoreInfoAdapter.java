/*
 * Renders more-info rows, each with a coloured title bar and, for the first element type, a
 * collapsible HTML body. Rows come from the adapter's own items list, so getCount and getItem are
 * overridden to read it. Expanded state lives on each MoreInfoItem. Tapping a bar flips it, and
 * notifyDataSetChanged makes getView rebuild the rows, which then show or hide the body and rotate
 * the arrow.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoAdapter extends ArrayAdapter {
   /**
    * Backing rows. ArrayAdapter's own list stays empty because the constructor passes no items to
    * super.
    */
   ArrayList<MoreInfoItem> items;
   private int backgroundColor;
   private int foregroundColor;
   private int barColor;
   private int textColor;

   public static class MoreInfoItem {
      /**
       * Per-row expansion flag, false until the row's bar is tapped. It is kept on the item rather
       * than the view, so it survives view recycling.
       */
      Boolean expanded = false;
      MoreInfoElement element;

      public MoreInfoItem(MoreInfoElement element) {
         this.element = element;
      }
   }

   /**
    * The list must really be an ArrayList of MoreInfoItem, since it is cast to one and read as
    * one. The colours are ARGB ints applied to every row.
    */
   public MoreInfoAdapter(Context context, int rowLayoutId, List items, int foregroundColor, int backgroundColor, int barColor, int textColor) {
      super(context, rowLayoutId);
      this.items = (ArrayList<MoreInfoItem>) items;
      this.backgroundColor = backgroundColor;
      this.foregroundColor = foregroundColor;
      this.barColor = barColor;
      this.textColor = textColor;
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public Object getItem(int i) {
      return this.items.get(i);
   }

   @Override
   public long getItemId(int i) {
      return (long)i;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      //Inflate the row layout when no recycled view is available
      MoreInfoAdapter.ViewHolder holder = null;
      // Child lookups are cached in a ViewHolder stored as the view's tag, so recycled rows skip
      // findViewById.
      if(convertView == null) {
         LayoutInflater vi = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = vi.inflate(R.layout.event_more_info_row, parent, false);
         holder = new MoreInfoAdapter.ViewHolder();
         holder.body = (WebView)convertView.findViewById(R.id.bodyWebview);
         holder.title = (TextView)convertView.findViewById(R.id.moreInfoTitle);
         holder.arrow = (ImageView)convertView.findViewById(R.id.arrow_iv);
         holder.webViewContainer = (LinearLayout)convertView.findViewById(R.id.webViewContainer);
         holder.coloredBar = (RelativeLayout)convertView.findViewById(R.id.moreInfoColoredBar);
         convertView.setTag(holder);
      } else {
         holder = (MoreInfoAdapter.ViewHolder)convertView.getTag();
      }

      MoreInfoElement element = this.items.get(position).element;
      holder.coloredBar.setBackgroundColor(barColor);
      holder.title.setTextColor(textColor);
      holder.title.setText(element.getTitle());
      //Tint the arrow with the text color
      ImageViewCompat.setImageTintList(holder.arrow, ColorStateList.valueOf(textColor));

      // The branch follows the enum constant's declaration position. Ordinal 0 gets the expandable
      // body, ordinals 1 to 3 get a plain title bar, and any other ordinal gets nothing extra.
      switch(element.getInfoElementType().ordinal()) {
         case 0:
            // The listener captures this position. Each tap flips that item's flag, and
            // notifyDataSetChanged re-runs getView so the new state is drawn.
            View.OnClickListener isExpanded = new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  items.get(position).expanded = !items.get(position).expanded.booleanValue();
                  notifyDataSetChanged();
               }
            };
            if(!this.items.get(position).expanded.booleanValue()) {
               // A collapsed body takes no space and the arrow points right, an expanded one
               // rotates 90 degrees.
               holder.webViewContainer.setVisibility(View.GONE);
               holder.arrow.setRotation(0.0F);
            } else {
               holder.webViewContainer.setVisibility(View.VISIBLE);
               holder.arrow.setRotation(90.0F);
            }

            holder.webViewContainer.setBackgroundColor(backgroundColor);
            // Colours reach the HTML as Integer.toHexString of the ARGB int, alpha first; for
            // example, opaque white 0xFFFFFFFF becomes "ffffffff".
            UiHelper.loadColoredHtml(holder.body, element.getText(),
                                     UiHelper.getHeadingFontSize(), Integer.toHexString(backgroundColor),
                                     Integer.toHexString(foregroundColor));
            holder.arrow.setVisibility(View.VISIBLE);
            holder.coloredBar.setOnClickListener(isExpanded);
            break;
         case 1:
         case 2:
         case 3:
            // These resets are needed because a recycled view may come from an expandable row and
            // still carry its visible body, arrow and click listener.
            holder.webViewContainer.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            holder.coloredBar.setOnClickListener(null);
            holder.coloredBar.setClickable(false);
            break;
         default:
            break;
      }

      return convertView;
   }

   /**
    * Holds the child views of one inflated row and is stored as that row's tag.
    */
   public class ViewHolder {
      public RelativeLayout coloredBar;
      public ImageView arrow;
      public TextView title;
      public WebView body;
      public LinearLayout webViewContainer;
   }
}
