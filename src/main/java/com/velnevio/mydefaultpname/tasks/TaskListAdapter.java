/*
 * Renders one list row per task, showing its logo, its title unless hidden, a new flag, and either
 * a points count or a completed check with points. Each row's child views are cached in a
 * ViewHolder kept in the row's tag, so lookups by id happen only when a row is first inflated.
 * Labels come from the TaskStrings fields at the POINTS and COMPLETED positions.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.stsevents.R;

import java.util.List;

public class TaskListAdapter extends ArrayAdapter {
	/**
	 * The super constructor gets no items, so getCount and getItem read this list instead of the
	 * ArrayAdapter's own storage.
	 */
	List<TaskData> tasks = null;
	ImageLoader imageLoader = null;
	LayoutInflater inflater = null;
	TaskStrings strings = null;

	public TaskListAdapter(Context context, int resourceId,
			List<TaskData> tasks, ImageLoader imageLoader, TaskStrings strings) {
		super(context, resourceId);
		this.tasks = tasks;
		this.imageLoader = imageLoader;
		EventScribeApplication.getAccountDetails();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.strings = strings;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		TextView listContent;
		ImageView icon;
		ImageView newFlag;
		ImageView completedIcon;
		TextView points;
		TextView pointsLabel;
        TextView pointsCompleted;
		Group pointsHolder;
		Group pointsCompletedHolder;
		// A null convertView means there is no row to recycle: inflate one without attaching it,
		// since the list view adds it itself, and cache its views.
		if (row == null) {
                row = inflater.inflate(R.layout.task_list_row1, parent, false);

			icon = (ImageView) row.findViewById(R.id.task_row_icon);
			listContent = (TextView) row.findViewById(R.id.list_content);
			newFlag = (ImageView) row.findViewById(R.id.is_new_flag);
            completedIcon = (ImageView) row.findViewById(R.id.completed);
            points = (TextView) row.findViewById(R.id.points);
			pointsHolder = row.findViewById(R.id.points_holder);
			pointsCompletedHolder = row.findViewById(R.id.points_completed_holder);
			pointsLabel = row.findViewById(R.id.points_label);
            pointsCompleted = row.findViewById(R.id.points_completed);

			ViewHolder holder = new ViewHolder();
			holder.listContent = listContent;
			holder.icon = icon;
			holder.newFlag = newFlag;
            holder.completedIcon = completedIcon;
            holder.points = points;
            holder.pointsLabel = pointsLabel;
            holder.pointsCompletedHolder = pointsCompletedHolder;
            holder.pointsHolder = pointsHolder;
            holder.pointsCompleted = pointsCompleted;

			row.setTag(holder);
		} else {
			// A recycled row may still show an earlier task, so every branch below sets both
			// visibility and text rather than relying on the layout defaults.
			ViewHolder holder = (ViewHolder) row.getTag();
			icon = holder.icon;
			listContent = holder.listContent;
			newFlag = holder.newFlag;
            completedIcon = holder.completedIcon;
            points = holder.points;
            pointsLabel = holder.pointsLabel;
            pointsHolder = holder.pointsHolder;
            pointsCompletedHolder = holder.pointsCompletedHolder;
            pointsCompleted = holder.pointsCompleted;
		}

        final TaskData task = tasks.get(position);
        imageLoader.displayImageWithListener(icon, task.getLogo(), new ProgressImageListener());

		// A task counts as completed only when it has an achievement whose status EventUtils
		// treats as truthy; a task with no achievement shows plain points.
		if (task.getAchievement() != null && EventUtils.isTruthyString(task.getAchievement().getStatus())) {
            imageLoader.displayPlaceholder(completedIcon, "drawable://" + R.drawable.ic_baseline_check_black_24);
            // With points "10", this shows "10 " followed by the COMPLETED label.
            pointsCompleted.setText(task.getPoints() + " " + strings.getField(TaskStrings.COMPLETED));

            // INVISIBLE keeps the hidden group's space in the layout, so switching between the two
            // groups does not shift the row.
            pointsHolder.setVisibility(View.INVISIBLE);
            pointsCompletedHolder.setVisibility(View.VISIBLE);
		} else {
            points.setText(task.getPoints());
            pointsLabel.setText(strings.getField(TaskStrings.POINTS));

            pointsCompletedHolder.setVisibility(View.INVISIBLE);
            pointsHolder.setVisibility(View.VISIBLE);
		}

		// GONE removes the title's space entirely, so the row collapses where a title would be.
		if (task.hideTitle()) {
			listContent.setVisibility(View.GONE);
		} else {
			listContent.setVisibility(View.VISIBLE);
			listContent.setText(task.getTitle());
		}

		if (EventUtils.isTruthyString(task.getIsNewFlag())) {
			newFlag.setVisibility(View.VISIBLE);
		} else {
			newFlag.setVisibility(View.INVISIBLE);
		}

		return row;
	}

	/**
	 * Holds the row's child views found at inflation, so getView can rebind a recycled row without
	 * calling findViewById again.
	 */
	private static class ViewHolder {
		public TextView listContent;
                        public ImageView icon;
                        public ImageView newFlag;
        public ImageView completedIcon;
        public TextView points;
        public TextView pointsCompleted;
        public TextView pointsLabel;
		public Group pointsHolder;
		public Group pointsCompletedHolder;
	}
}
