/*
 * Dialog button handler that asks the given practice fragment to show its summary; it does not
 * cancel or dismiss the dialog itself.
 */
package app.mcqs.adapter;

import android.content.DialogInterface;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

public class ResetQuizClickListener implements DialogInterface.OnClickListener {

    public final McqsPracticeFragment fragment;

    public ResetQuizClickListener(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.showSummary();
    }
}
