/*
 * Tests for the practice screen: answering and scoring, reaching the summary, quitting,
 * explanations, images and sharing, the paid-version gate and the random-order notice. answer
 * finds a choice by comparing its shown text with the answer rendered from HTML, so a marked-up
 * answer still matches its button. Tests open practice through openPractice or a unit row, then
 * read and set the fragment's fields directly. Paid state is set through PurchaseStandIn, which
 * AppTest clears after each test.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

import org.junit.Test;

import app.mcqs.adapter.SyllabusUnit;
import app.mcqs.dialog.ImageDialogFragment;
import billing.PurchaseStandIn;

public class PracticeTest extends AppTest {

    /** Taps the right choice, or a wrong one, of the question shown. */
    private RadioButton answer(McqsPracticeFragment practice, boolean right) {
        // Choice buttons show rendered text, so the answer is rendered too before comparing; with
        // right false, the first choice whose text differs is tapped.
        String answer = HtmlCompat.fromHtml(practice.currentQuestion.getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
        for (int i = 0; i < practice.currentQuestion.getChoices().size(); i++) {
            RadioButton choice = (RadioButton) practice.choicesGroup.getChildAt(i);
            if (choice.getText().toString().equals(answer) == right) {
                choice.performClick();
                idle();
                return choice;
            }
        }
        // Reached when no choice qualifies, for instance when asking for a right answer that no
        // button shows.
        throw new AssertionError("no such choice");
    }

    /**
     * Ends on the last question in the list that has a solution note, then redraws; if none has
     * one, the current question stays.
     */
    private void showQuestionWithNote(McqsPracticeFragment practice) {
        for (McqQuestion question : practice.questions) {
            if (question.getSolutionNote() != null) practice.currentQuestion = question;
        }
        practice.showQuestion();
    }

    @Test
    public void practiceUnitFromFirstQuestionToSummary() throws InterruptedException {
        clickRow(openUnitList(R.id.cardViewPractice), 0);
        McqsPracticeFragment practice = practice();
        assertEquals("Question: 1/5", practice.questionCounterView.getText().toString());

        RadioButton wrong = answer(practice, false);
        assertEquals(R.drawable.radio_flat_wrong, backgroundRes(wrong));
        assertEquals("Score: 0", practice.scoreView.getText().toString());
        McqQuestion first = practice.currentQuestion;
        click(R.id.btn_next);
        assertNotSame(first, practice.currentQuestion);
        assertEquals("Question: 2/5", practice.questionCounterView.getText().toString());
        // After question i is answered right the score reads i - 1; Next is skipped on question 5,
        // whose button reads Finish.
        for (int i = 2; i <= 5; i++) {
            RadioButton right = answer(practice, true);
            assertEquals(R.drawable.radio_flat_selected, backgroundRes(right));
            assertEquals("Score: " + (i - 1), practice.scoreView.getText().toString());
            if (i < 5) click(R.id.btn_next);
        }
        assertEquals("Finish", practice.nextButton.getText().toString());
        click(R.id.btn_next);

        assertEquals(R.id.mcqsSummaryFragment, destination());
        assertTrue(texts(fragment().getView()).containsAll(java.util.Arrays.asList(
                "Total questions: 5", "Correct: 4", "Percentage: 80.0%")));
    }

    @Test
    public void everyUnitOpensOnAQuestionWithItsAnswerAmongTheChoices() throws InterruptedException {
        launch();
        for (SyllabusUnit unit : SyllabusUnit.defaultUnits()) {
            McqsPracticeFragment practice = openPractice(unit.id, unit.fileName);
            for (McqQuestion question : practice.questions) {
                String answer = question.getAnswer();
                // The file name is the failure message, so a failing assertion names the unit's
                // file.
                assertEquals(unit.fileName, unit.id, question.getCategoryId());
                assertTrue(unit.fileName, question.getChoices().contains(answer));
                // the shipped answers are plain text
                assertEquals(answer, HtmlCompat.fromHtml(answer, HtmlCompat.FROM_HTML_MODE_COMPACT).toString());
            }
            activity.navController.popBackStack();
            idle();
        }
    }

    @Test
    public void answerWithMarkupScoresWhenTapped() throws Exception {
        launch();
        McqsPracticeFragment practice = openPractice(1, "GS_C4_Unit_1.txt");
        McqQuestion question = practice.currentQuestion;
        String marked = "<b>" + question.getAnswer() + "</b>";
        question.getChoices().set(question.getChoices().indexOf(question.getAnswer()), marked);
        set(question, "answer", marked);
        practice.showQuestion();
        answer(practice, true);
        assertEquals("Score: 1", practice.scoreView.getText().toString());
    }

    @Test
    public void quitAsksFirst() throws InterruptedException {
        clickRow(openUnitList(R.id.cardViewPractice), 0);
        McqsPracticeFragment practice = practice();
        answer(practice, true);
        click(R.id.btn_next);

        click(R.id.buttonQuit);
        AlertDialog quit = (AlertDialog) latestDialog();
        assertEquals("Are you sure, you want to quit!", ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quit.isShowing());
        assertEquals(R.id.mcqsPracticeFragment, destination());

        click(R.id.buttonQuit);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.mcqsSummaryFragment, destination());
        assertTrue(texts(fragment().getView()).contains("Correct: 1"));
    }

    @Test
    public void explanationPictureAndShare() throws InterruptedException {
        launch();
        McqsPracticeFragment practice = openPractice(1, "GS_C4_Unit_1.txt");
        showQuestionWithNote(practice);
        answer(practice, true);
        assertEquals(View.VISIBLE, practice.solutionFab.getVisibility());
        click(R.id.fabSolutionNote);
        Dialog explanation = latestDialog();
        String note = HtmlCompat.fromHtml(practice.currentQuestion.getSolutionNote(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
        assertEquals(note, ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
        explanation.dismiss();

        for (McqQuestion question : practice.questions) {
            if (question.getMcqImage() != null) practice.currentQuestion = question;
        }
        practice.showQuestion();
        click(R.id.buttonMcqImage);
        // The image dialog is found among the activity's fragments, and its root ImageView must
        // hold a picture.
        ImageDialogFragment image = (ImageDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImageDialogFragment).findFirst().get();
        assertNotNull(((ImageView) image.getView()).getDrawable());

        click(R.id.iv_share_mcqs_practice);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(practice.currentQuestion.getQuestionText()));
        assertTrue(shared, shared.endsWith("Answer: " + practice.currentQuestion.getAnswer()));
    }

    @Test
    public void fullVersionGatesUnpaidThenPaid() throws InterruptedException {
        RecyclerView units = openUnitList(R.id.cardViewPractice);
        clickRow(units, 2);
        assertEquals(R.id.mcqCategoryFragment, destination());
        clickRow(units, 1);
        McqsPracticeFragment unit2 = practice();
        answer(unit2, true);
        McqQuestion shown = unit2.currentQuestion;
        click(R.id.btn_next);
        assertSame(shown, unit2.currentQuestion);

        McqsPracticeFragment unit68 = openPractice(68, "GEO_C6_Unit_1.txt");
        showQuestionWithNote(unit68);
        answer(unit68, true);
        // Keeps the last showing dialog, possibly null, to tell whether the next tap opens a new
        // one.
        Dialog before = latestDialog();
        click(R.id.fabSolutionNote);
        assertSame(before, latestDialog());

        // The flag takes effect on the already open screen, with no reopening.
        PurchaseStandIn.setPurchased(true);
        click(R.id.fabSolutionNote);
        assertNotSame(before, latestDialog());
        latestDialog().dismiss();
        click(R.id.btn_next);
        assertEquals("Question: 2/5", unit68.questionCounterView.getText().toString());
        activity.navController.popBackStack(R.id.mcqCategoryFragment, false);
        idle();
        clickRow(activity.findViewById(R.id.recycler_mcqs_category), 2);
        assertEquals(3, practice().categoryId);
    }

    @Test
    public void randomOrderNoticeCountsUpToThree() throws InterruptedException {
        launch();
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        assertEquals(0, preferences.getInt("dialog_shown", -1));
        // commit writes synchronously, so the value is stored before the practice screen reads it.
        preferences.edit().putInt("dialog_shown", 2).commit();

        openPractice(1, "GS_C4_Unit_1.txt");
        Dialog notice = latestDialog();
        assertEquals("Note: All of the MCQs and their appropriate options will be presented randomly!",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertEquals(3, preferences.getInt("dialog_shown", -1));
        notice.dismiss();

        activity.navController.popBackStack();
        idle();
        openPractice(1, "GS_C4_Unit_1.txt");
        assertNull(latestDialog());
        assertEquals(3, preferences.getInt("dialog_shown", -1));
    }
}
