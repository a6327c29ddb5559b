/*
 * Singleton Callable that reads the lead-retrieval questions from the account details held by
 * EventScribeApplication and returns them, or a new empty list when none are set.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuestionsListCallable implements Callable<List<Question>> {
    public static final QuestionsListCallable INSTANCE
            = new QuestionsListCallable();

    private QuestionsListCallable() {
    }

    @Override
    public final List<Question> call() {
        List<Question> list = EventScribeApplication.getAccountDetails()
                .getLeadJsonObject().getLeadRetrieval().getQuestions();
        List<Question> list2 = list;
        // Each null case yields a new ArrayList, so callers never get null.
        if (list2 == null) {
            list2 = new ArrayList<>();

        }
        return list2;
    }

}
