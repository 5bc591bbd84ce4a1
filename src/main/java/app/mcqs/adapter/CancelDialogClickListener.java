/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button it is
 * attached to.
 */
package app.mcqs.adapter;

import android.content.DialogInterface;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

public class CancelDialogClickListener implements DialogInterface.OnClickListener{

    public CancelDialogClickListener(McqsPracticeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
