/*
 * Takes the result object of a completed task, casts it to h_2, and gets a RequestRecord from it
 * through its b call. It keeps only the text of createdAt before the first space in loginDate,
 * then passes that to LoginDateCallback.
 */
package app.torsanor.screens;

import com.mivitix.torsanor.RewardBoxActivity;

import f.e.a.c.m.f_2;
import f.e.d.y.h_2;
import app.model.RequestRecord;

public class RewardBoxDateListener implements f_2 {
    public final RewardBoxActivity activity;
    public final RewardBoxActivity.LoginDateCallback callback;

    public RewardBoxDateListener(RewardBoxActivity activity, RewardBoxActivity.LoginDateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void d(Object result) {
        h_2 dataSnapshot = (h_2) result;
        RequestRecord mapper = dataSnapshot.b(RequestRecord.class);
        activity.loginDate =
                String.valueOf(mapper.getCreatedAt()).split(" ")[0];
        callback.onLoginDate(activity.loginDate);
    }
}
