/*
 * Tests for browsing the app: the dashboard cards, subject-wise and class-wise unit lists, unit
 * search with highlighting, the solved-answers list and quiz mode. Each test moves through the
 * screens with AppTest helpers and checks the destination, the toolbar title, the arguments on the
 * back stack entry or the adapter's contents. scopedUnitList walks from a subject-wise or
 * class-wise card to the Practice list for one choice. scopedUnits keeps that adapter and pops
 * back to the dashboard, so the next call can start from there. The literal counts and titles pin
 * down the app's built-in unit list.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.navigation.NavBackStackEntry;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

import org.junit.Test;

import app.mcqs.adapter.CategoryAdapter;
import app.mcqs.adapter.SolvedMcqsAdapter;
import app.mcqs.adapter.SyllabusUnit;

public class BrowseTest extends AppTest {

    /**
     * The top back stack entry, read for the arguments its destination was opened with.
     */
    private NavBackStackEntry current() {
        return activity.navController.getCurrentBackStackEntry();
    }

    /**
     * Pops one destination, then idles so the fragment transaction finishes before the next check.
     */
    private void back() {
        activity.navController.popBackStack();
        idle();
    }

    /**
     * The unit title shown in the row at position, once that row is laid out.
     */
    private String rowText(RecyclerView list, int position) throws InterruptedException {
        return ((TextView) row(list, position).itemView.findViewById(R.id.tv_item_facts_category)).getText().toString();
    }

    /** From the dashboard's subject-wise or class-wise card: the choice titled title, then Practice. */
    private RecyclerView scopedUnitList(int card, String title) {
        // Assumes the dashboard is showing, since the card is looked up in the current activity
        // views.
        click(card);
        // The subject or class screen's root view is itself a ListView whose items are the title
        // strings.
        ListView choices = (ListView) fragment().getView();
        // Scans for the title from the top, so the title must be one of the listed choices.
        int position = 0;
        while (!choices.getItemAtPosition(position).equals(title)) position++;
        // Fires the list's item-click listener as a tap on that row would.
        shadowOf(choices).performItemClick(position);
        idle();
        // A choice opens the MCQs hub, retitled with the chosen subject or class.
        assertEquals(R.id.mcqsFragment, destination());
        assertEquals(title, activity.toolbar.getTitle().toString());
        // The hub's Practice card then opens the unit list limited to that choice.
        click(R.id.cardViewPractice);
        return activity.findViewById(R.id.recycler_mcqs_category);
    }

    /**
     * Pops to the dashboard without removing it, so several scopes can be read in one test; the
     * kept adapter stays readable after its screen is gone.
     */
    private CategoryAdapter scopedUnits(int card, String title) {
        CategoryAdapter units = (CategoryAdapter) scopedUnitList(card, title).getAdapter();
        activity.navController.popBackStack(R.id.dashboardFragment, false);
        idle();
        return units;
    }

    /**
     * Each card is followed by a back to the dashboard; the subject-wise and class-wise cards
     * share one destination and are told apart by a boolean argument.
     */
    @Test
    public void dashboardCardsOpenTheirScreens() {
        launch();
        click(R.id.cardViewMcqs);
        assertEquals(R.id.mcqsFragment, destination());
        back();
        click(R.id.cardViewMockTests);
        assertEquals(R.id.mockTestsDashboardFragment, destination());
        back();
        click(R.id.cardViewSubjectWise);
        assertEquals(R.id.subjectWiseFragment, destination());
        assertTrue(current().getArguments().getBoolean("is_subject_wise"));
        back();
        click(R.id.cardViewClassWise);
        assertEquals(R.id.subjectWiseFragment, destination());
        assertTrue(current().getArguments().getBoolean("is_class_wise"));
    }

    /**
     * Checks every unit in filteredCategories, the list the adapter shows: 27 Geography units, 14
     * Class 4 units, and 12 Combined Classes units, all with grade 0.
     */
    @Test
    public void subjectsAndClassesScopeTheUnitList() throws InterruptedException {
        launch();
        CategoryAdapter geography = scopedUnits(R.id.cardViewSubjectWise, "Geography");
        assertEquals(27, geography.getItemCount());
        geography.filteredCategories.forEach(unit -> assertEquals(5, unit.categoryId));

        CategoryAdapter class4 = scopedUnits(R.id.cardViewClassWise, "Class 4");
        assertEquals(14, class4.getItemCount());
        class4.filteredCategories.forEach(unit -> assertEquals(4, unit.grade));

        CategoryAdapter combined = scopedUnits(R.id.cardViewClassWise, "Combined Classes");
        assertEquals(12, combined.getItemCount());
        combined.filteredCategories.forEach(unit -> assertEquals(0, unit.grade));
    }

    /**
     * The first Chemistry unit is expected to open practice with categoryId 5 and three questions.
     */
    @Test
    public void subjectWiseChemistryPractisesItsFirstUnit() throws InterruptedException {
        launch();
        clickRow(scopedUnitList(R.id.cardViewSubjectWise, "Chemistry"), 0);
        McqsPracticeFragment practice = practice();
        assertEquals(5, practice.categoryId);
        assertEquals("Question: 1/3", practice.questionCounterView.getText().toString());
    }

    @Test
    public void combinedClassUnitsAreLabelledSo() throws InterruptedException {
        // The Practice card is tapped on the MCQs hub, after openUnitList has opened it from the
        // dashboard.
        RecyclerView units = openUnitList(R.id.cardViewPractice);
        assertEquals("Class 4 General Science Unit 1 Understanding Ourselves", rowText(units, 0));
        // The lower-case query is expected to match the row titled in mixed case and leave five
        // rows.
        activity.searchView.setQuery("combined classes - english", false);
        waitFor(() -> units.getAdapter().getItemCount() == 5);
        assertEquals("Combined Classes - English Unit 1 Synonyms", rowText(units, 0));
    }

    /**
     * The full list holds every default unit; the query narrows it to two rows, and clearing the
     * query restores the full count.
     */
    @Test
    public void searchFiltersAndHighlightsUnits() throws InterruptedException {
        RecyclerView units = openUnitList(R.id.cardViewPractice);
        int all = SyllabusUnit.defaultUnits().size();
        assertEquals(all, units.getAdapter().getItemCount());

        // Submitting is off, so the text change alone filters; the result arrives later, hence the
        // wait.
        activity.searchView.setQuery("earth as", false);
        waitFor(() -> units.getAdapter().getItemCount() == 2);
        Spanned title = (Spanned) ((TextView) row(units, 0).itemView.findViewById(R.id.tv_item_facts_category)).getText();
        ForegroundColorSpan[] highlight = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, highlight.length);
        // The single span covers the match in the title's own case, "Earth as", though the query
        // was typed in lower case.
        assertEquals("Earth as", title.subSequence(title.getSpanStart(highlight[0]), title.getSpanEnd(highlight[0])).toString());

        activity.searchView.setQuery("", false);
        waitFor(() -> units.getAdapter().getItemCount() == all);
    }

    /**
     * Opens the first unit of the Solved card, checks how answers and notes are drawn, taps
     * favorite and share, then reopens the unit to see that the favorite was kept.
     */
    @Test
    public void solvedListShowsAnswersNotesFavoritesAndShare() throws InterruptedException {
        clickRow(openUnitList(R.id.cardViewSovled), 0);
        assertEquals(R.id.solvedMcqsFragment, destination());
        assertEquals("Cl: 4 Ch: 1 Understanding Ourselves", activity.toolbar.getTitle().toString());
        RecyclerView list = (RecyclerView) fragment().getView();
        waitFor(() -> list.getAdapter() != null);
        SolvedMcqsAdapter adapter = (SolvedMcqsAdapter) list.getAdapter();
        assertEquals(5, adapter.getItemCount());

        McqQuestion first = adapter.filteredItems.get(0);
        SolvedMcqsAdapter.SolvedMcqViewHolder holder = (SolvedMcqsAdapter.SolvedMcqViewHolder) row(list, 0);
        // Choices are matched by text: the one equal to the answer should use radio_flat_selected
        // and every other one radio_flat_regular.
        for (int i = 0; i < first.getChoices().size(); i++) {
            RadioButton choice = (RadioButton) holder.binding.radioGroupMcqs.getChildAt(i);
            int expected = choice.getText().toString().equals(first.getAnswer()) ? R.drawable.radio_flat_selected : R.drawable.radio_flat_regular;
            assertEquals(expected, backgroundRes(choice));
        }
        // The note starts clipped at two lines, and a tap lifts the limit to Integer.MAX_VALUE.
        assertEquals(2, holder.binding.textViewSolutionNote.getMaxLines());
        holder.binding.textViewSolutionNote.performClick();
        assertEquals(Integer.MAX_VALUE, holder.binding.textViewSolutionNote.getMaxLines());

        holder.binding.imageViewFavorite.performClick();
        assertEquals(1, first.getFavorite());
        holder.binding.imageViewShare.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Going back re-creates the unit list; reopening the row reads favorites again, and
        // findFirst().get() throws if none is marked.
        back();
        clickRow(activity.findViewById(R.id.recycler_mcqs_category), 0);
        RecyclerView reopened = (RecyclerView) fragment().getView();
        waitFor(() -> reopened.getAdapter() != null);
        SolvedMcqsAdapter again = (SolvedMcqsAdapter) reopened.getAdapter();
        assertEquals(first.getId(), again.filteredItems.stream().filter(q -> q.getFavorite() == 1).findFirst().get().getId());
    }

    /**
     * In quiz mode a row opens quiz settings with a category_name argument; two backs leave quiz
     * settings and the quiz list, returning to the hub where Quiz Scores is tapped.
     */
    @Test
    public void quizModeOpensQuizSettingsAndScores() throws InterruptedException {
        RecyclerView units = openUnitList(R.id.cardViewQuiz);
        assertEquals("Quiz Categories", activity.toolbar.getTitle().toString());
        clickRow(units, 0);
        assertEquals(R.id.quizSettingsFragment, destination());
        assertEquals("Class 4 Ch: 1 Understanding Ourselves", current().getArguments().getString("category_name"));
        back();
        back();
        click(R.id.cardViewQuizScores);
        assertEquals(R.id.quizTopLevelDetailsFragment, destination());
    }
}
