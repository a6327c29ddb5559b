/*
 * Fills a meeting row's subtitle TextView and may append a credits line. When the item carries a
 * presentation, the subtitle first goes through the CME resolver with the presentation number. The
 * credits line appears only when the item has credits and the settings flag
 * getCeShowCreditsOnMyPlan is "1"; it is built from string resources and rendered as HTML.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.interfaces.StringResolver;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class CreditTextBinder implements ViewBinder {
  private final StringResolver creditFormatter;
  private final StringResolver cmeFormatter;
  private final PresentationSettings settings;

  public CreditTextBinder(StringResolver creditFormatter, StringResolver cmeFormatter, PresentationSettings settings) {
    this.creditFormatter = creditFormatter;
    this.cmeFormatter = cmeFormatter;
    this.settings = settings;
  }

  @Override
  public void bind(Object item, View view, int position) {
    final MeetingItem meetingItem = (MeetingItem) item;
    final TextView sub = (TextView) view;
    final Resources resources = sub.getContext().getResources();

    // Items with a presentation get three lines; others get white text (the row's own colour) and
    // no line limit, so a recycled view keeps no three-line limit from a presentation row.
    if (meetingItem.hasPresentation()) {
      sub.setMaxLines(3);
    } else {
      sub.setMaxLines(Integer.MAX_VALUE);
      sub.setTextColor(sub.getContext().getColor(R.color.white));
    }

    String subText;

    if (meetingItem.getPresentation() != null) {
      // The resolver receives the presentation number and the subtitle, and its output is treated
      // as HTML below.
      subText = cmeFormatter.resolve(meetingItem.getPresentation().getNumber(), meetingItem.getSubtitle());
    } else if (meetingItem.hasPresentation()) {
      // This branch is reached only when the presentation is null, so there is no number to format.
      subText = meetingItem.getSubtitle();
    } else {
      subText = meetingItem.getSubtitle();
    }

    if (EventUtils.isNotEmpty(meetingItem.getCredits())
        && settings.getCeShowCreditsOnMyPlan().equals("1")) {

      String ceTG;

      // Credits that parse as a number go through the numeric format: for example "1.5" becomes
      // the double 1.5. Text such as "TBD" throws NumberFormatException and is inserted as-is
      // through the plain format. Both results are trimmed.
      try {
        double d = Double.parseDouble(meetingItem.getCredits());
        ceTG = String.format(resources.getString(R.string.CME_Text_Number),
            meetingItem.getCreditType(),
            d,
            meetingItem.getCreditDetail()).trim();
      } catch (NumberFormatException n) {
        ceTG = String.format(resources.getString(R.string.CME_Text),
            meetingItem.getCreditType(),
            meetingItem.getCredits(),
            meetingItem.getCreditDetail()).trim();
      }

      // The credit HTML and the formatted credit text are placed into the CME_HTML template before
      // conversion.
      Spanned creditText = Html.fromHtml(String.format(
          resources.getString(R.string.CME_HTML),
          meetingItem.getCreditHtml(),
          ceTG));

      // Any row that shows credits is limited to three lines, including rows without a
      // presentation that were set to unlimited above.
      sub.setMaxLines(3);
      // The credit text follows the subtitle directly; no separator is added here.
      sub.setText(TextUtils.concat(Html.fromHtml(subText), creditText));
    } else {
      sub.setText(Html.fromHtml(subText));
    }
  }

  @Override
  public void bound(View view) {
    TextView sub = (TextView) view;
  }
}
