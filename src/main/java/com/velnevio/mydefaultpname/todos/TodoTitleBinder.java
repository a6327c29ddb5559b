package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public class TodoTitleBinder implements ViewBinder {

    @Override
    public void bound(View widget) {
        TextView view = (TextView) widget;
    }

    @Override
    public void bind(Object model, View view, int position) {
        TodoData todo = (TodoData) model;
        TextView todoTextView = (TextView) view;
        todoTextView.setText(todo.getTitle());
    }
}
