/*
 * Menu entry that starts a presentation's survey. When the inherited presentation's data has a
 * non-blank getSid value, a tap opens QuestionDisplayActivity with that data attached. Otherwise a
 * long toast reports that the survey is unavailable.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;
import com.velnevio.stsevents.R;

public class SurveyMenuItem extends SecondaryMenuItem {

  @Override
  protected CharSequence getLabel(Context context) {
    return context.getResources().getString(R.string.survey);
  }

  @Override
  public View.OnClickListener getClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The presentation and its data must be non-null here; only the getSid value decides
        // whether a survey opens.
        if (EventUtils.isNotBlank(presentation.getPresentationData().getSid())) {
          Context context = v.getContext();
          PresentationData presentationData = presentation.getPresentationData();

          Intent presentationIntent =
              new Intent(context, QuestionDisplayActivity.class);
          // The whole PresentationData travels under the key "presentation", so anything reading
          // the extra must use that key.
          presentationIntent.putExtra("presentation", presentationData);
          context.startActivity(presentationIntent);
        } else {
          Toast.makeText(
              v.getContext(), "Survey is unavailable for this presentation.", Toast.LENGTH_LONG)
              .show();
        }
      }
    };
  }

  @Override
  public int getIconResId() {
    return R.drawable.menu2iconsurvey;
  }

}
