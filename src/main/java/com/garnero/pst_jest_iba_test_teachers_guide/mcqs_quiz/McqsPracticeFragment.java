/*
 * Runs one practice quiz for a chapter: onCreateView decrypts the chapter's questions from an
 * asset file, wires the choice, Next, Quit, favorite, share, image and explanation controls, and
 * starts observing the category's favorites. Tapping a choice scores it, locks the choices,
 * highlights the right answer and advances questionIndex; Next then loads
 * questions.get(questionIndex) through showQuestion, or opens the summary once finished is set.
 * The public fields are the state shared by these listeners, with answered, questionIndex,
 * finished and correctCount carrying progress from one tap to the next. onCreate must run before
 * onCreateView, which uses the view model it builds.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.common.AppUtils;
import app.mcqs.data.FavoriteRepository;
import app.mcqs.data.InsertFavoriteRunnable;
import app.mcqs.data.entity.FavoriteMcqEntity;
import app.mcqs.dialog.ImageDialogFragment;
import app.mcqs.security.CipherKeyProvider;
import app.util.ViewHelpers;

import app.mcqs.adapter.CancelDialogClickListener;
import app.mcqs.adapter.FavoriteMcqsViewModel;
import app.mcqs.adapter.PracticeFavoritesObserver;
import app.mcqs.adapter.ResetQuizClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * The listeners below are anonymous classes that read and write these fields directly, so a value
 * changed in one handler is what the next handler sees.
 */
public class McqsPracticeFragment extends Fragment {
    public int correctCount;
    public FavoriteMcqsViewModel viewModel;
    /**
     * Question id mapped to category id; the favorite handler checks, adds and removes entries
     * here, so it must be set before the icon is tapped.
     */
    public Map<Integer, Integer> favorites;
    public TextView questionCounterView;
    public List<McqQuestion> questions;
    public McqQuestion currentQuestion;
    public String chapterFileName;
    public SharedPreferences preferences;
    public View rootView;
    public TextView scoreView;
    public boolean answered;
    /**
     * Index of the next question to load; it is bumped when a question is answered, not when Next
     * is pressed.
     */
    public int questionIndex;
    public boolean finished;
    public int categoryId;
    public Button quitButton;

    public Button nextButton;
    public ImageView favoriteIcon;
    public RadioGroup choicesGroup;
    public TextView questionView;
    public Button imageButton;
    public FloatingActionButton solutionFab;
    public ImageView shareIcon;
    /**
     * Counts Next presses, starting at 1, to pace ads.
     */
    public int questionNumber = 1;

    /**
     * Builds the summary arguments and navigates away; the percentage is correct over total times
     * 100, so 7 correct of 10 gives 7.0 / 10 * 100 = 70.0, and with no questions the double
     * division yields NaN instead of throwing.
     */
    public final void showSummary() {
        final double scorePercentage = (double) correctCount;

        // Create a new bundle to pass the arguments to the next fragment
        Bundle args = new Bundle();
        args.putInt("total_questions", questions.size());
        args.putInt("correct_questions", correctCount);
        args.putDouble("percentage", (scorePercentage / questions.size()) * 100);

        // Navigate to the summary fragment and pass the arguments
        NavController navController = Navigation.findNavController(rootView);
        navController.navigate(R.id.action_mcqsPracticeFragment_to_mcqsSummaryFragment, args, null);

        // The cast requires the host activity to be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        activity.showAd();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mcqs_practice, container, false);

        questionCounterView = rootView.findViewById(R.id.tv_question_counter);

        scoreView = rootView.findViewById(R.id.tv_score);
        questionView = rootView.findViewById(R.id.tvQuestion);
        choicesGroup = rootView.findViewById(R.id.radio_group_mcqs);

        favoriteIcon = rootView.findViewById(R.id.iv_favorite_mcqs_practice);

        solutionFab = rootView.findViewById(R.id.fabSolutionNote);
        imageButton = rootView.findViewById(R.id.buttonMcqImage);


        // The explanation button only appears once a question is answered, because showQuestion
        // hides it and the choice listener shows it when a note exists.
        solutionFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestion.getSolutionNote() != null) {
                    // This local uses the question's own category, not the categoryId field that
                    // gates the Next button.
                    int categoryId = currentQuestion.getCategoryId();

                    // Explanations for categories above 2 open only when AppUtils.hasAccess returns true;
                    // otherwise the tap does nothing.
                    if (categoryId > 2 && !AppUtils.hasAccess(getContext())) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Explanation");
                    builder.setIcon(R.mipmap.ic_launcher);
                    // The note is rendered as HTML in compact mode, the same mode used for
                    // question and choice text.
                    builder.setMessage(
                            HtmlCompat.fromHtml(
                                    currentQuestion.getSolutionNote(),
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                    );
                    builder.setCancelable(false);

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    // Create the AlertDialog
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestion.getMcqImage() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ImageDialogFragment.newInstance(currentQuestion.getMcqImage()).show(fm, null);
                }
            }
        });

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-memory map decides which way the toggle goes, so both branches update it
                // together with the question's favorite flag and the icon.
                if (favorites.containsKey(currentQuestion.getId())) {
                    // delete from favorites
                    favorites.remove(Integer.valueOf(currentQuestion.getId()));
                    viewModel.deleteFavorite(currentQuestion.getId(), currentQuestion.getCategoryId());
                    currentQuestion.setFavorite(0);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                } else {
                    // add to favorites
                    FavoriteMcqEntity favoriteMcqEntity = new FavoriteMcqEntity(
                            currentQuestion.getId(),
                            currentQuestion.getCategoryId(),
                            LocalDateTime.now()
                    );
                    // Updating the map right away lets a second tap see the question as a favorite
                    // without waiting for the background insert to finish.
                    favorites.put(currentQuestion.getId(), currentQuestion.getCategoryId()); // keep copy in memory
                    // store the favorite in the background
                    FavoriteRepository repository = viewModel.repository;
                    // The insert runs on the repository's executor, off the main thread.
                    repository.executor.execute(new InsertFavoriteRunnable(repository, favoriteMcqEntity));
                    currentQuestion.setFavorite(1);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                }
            }
        });

        quitButton = rootView.findViewById(R.id.buttonQuit);
        // Quit stays disabled until the first Next press re-enables it.
        quitButton.setEnabled(false);

        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetQuiz();
            }
        });

        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setEnabled(false);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In categories above 1, Next works only when AppUtils.hasAccess returns true. Otherwise the
                // press is ignored without advancing or counting toward ads.
                if (categoryId > 1 && !AppUtils.hasAccess(getActivity())) {
                    return;
                }

                // questionNumber is checked before it is incremented, so presses 15, 30, 45 and so
                // on call showAd, and every other press calls loadAd.
                int val = questionNumber % 15;

                MainActivity activity = (MainActivity) getActivity();
                if (val == 0) {
                    activity.showAd();
                } else {
                    activity.loadAd();
                }

                questionNumber++;

                // if not finished
                if (!finished) {
                    // Clearing answered and restoring clickability reopens the choices that the
                    // choice listener locked.
                    answered = false;
                    // disable next button
                    nextButton.setEnabled(false);
                    for (int i = 0; i < choicesGroup.getChildCount(); i++) {
                        // enable radio button selectors
                        ((RadioButton) choicesGroup.getChildAt(i)).setClickable(true);
                    }
                    // display next question
                    currentQuestion = questions.get(questionIndex);
                    showQuestion();
                } else {
                    showSummary();
                }

                // After the first Next press Quit becomes available; this also runs after the
                // summary is opened.
                if (!quitButton.isEnabled()) {
                    quitButton.setEnabled(true);
                }
            }
        });

        shareIcon = rootView.findViewById(R.id.iv_share_mcqs_practice);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) view.getContext()).shareQuestion(currentQuestion);
            }
        });


        // Set an on click listener for the choice radio buttons
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answered flag stops a second tap on the same question from being scored
                // twice.
                if (!answered) {
                    answered = true;
                    if (currentQuestion.getSolutionNote() != null) {
                        solutionFab.setVisibility(View.VISIBLE);
                    } else {
                        solutionFab.setVisibility(View.GONE);
                    }

                    // disable radio button selectors
                    for (int i = 0; i < choicesGroup.getChildCount(); i++) {
                        ((RadioButton) choicesGroup.getChildAt(i)).setClickable(false);
                    }

                    // By the time this listener runs the tapped button is already checked, so the
                    // group's checked id identifies the chosen answer.
                    int answerId = choicesGroup.getCheckedRadioButtonId();
                    RadioButton answerRadioButton = rootView.findViewById(answerId);

                    // check answer
                    if (!ViewHelpers.matchesAnswer(currentQuestion, HtmlCompat.FROM_HTML_MODE_COMPACT, answerRadioButton.getText().toString())) {
                        answerRadioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        answerRadioButton.setTextColor(Color.WHITE);
                    } else {
                        correctCount++;
                        scoreView.setText("Score: " + correctCount);
                    }

                    // highlight correct answer
                    for (int i = 0; i < currentQuestion.getChoices().size(); i++) {
                        RadioButton choiceAt = (RadioButton) choicesGroup.getChildAt(i);

                        if (ViewHelpers.matchesAnswer(currentQuestion, HtmlCompat.FROM_HTML_MODE_COMPACT, choiceAt.getText().toString())) {
                            choiceAt.setBackgroundResource(R.drawable.radio_flat_selected);
                        }
                    }

                    // enable next button
                    nextButton.setEnabled(true);

                    // question is finished
                    questionIndex++;
                    // After the last question, for example the tenth of ten, questionIndex becomes
                    // 10, which equals the size, so finished is set and the next Next press goes
                    // to the summary.
                    if (questionIndex >= questions.size()) {
                        // update next and quit button
                        nextButton.setText("Finish");
                        nextButton.setTextColor(Color.WHITE);
                        nextButton.setBackgroundColor(Color.RED);
                        finished = true;
                        quitButton.setEnabled(false);
                    }
                }
            }
        };

        // set on click listener to all the radio buttons in the radio group
        for (int i = 0; i < choicesGroup.getChildCount(); i++) {
            ((RadioButton) choicesGroup.getChildAt(i)).setOnClickListener(onClickListener);
        }

        // Starts empty so that a failed load still leaves a usable, empty list.
        questions = new ArrayList<>();

        String mcqFileName = "";
        if (getArguments() != null) {
            // A missing category_id reads as 0, which keeps the Next access check from applying.
            categoryId = getArguments().getInt("category_id");

            mcqFileName = getArguments().getString("mcq_chapter_file_name");
        }

        // The bare chapter name is kept for naming the preferences file before the folder prefix
        // is added.
        chapterFileName = mcqFileName;

        // read questions from assets file
        mcqFileName = "mcqs_2/" + mcqFileName;
        List<McqQuestion> decryptedQuestions = new ArrayList<>();
        try {
            AssetManager am = getContext().getAssets();
            InputStream is = am.open(mcqFileName);
            ObjectInputStream objectInputStream = new ObjectInputStream(is);

            // The asset holds one serialized list of SealedObject; each entry is unsealed with a
            // cipher set up for decryption using the key from CipherKeyProvider.
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            McqQuestion decryptedObject;
            for (SealedObject sealedObject : sealedObjects) {
                // Unsealing deserializes McqQuestion, so that class must stay
                // serialization-compatible with the objects written to the asset.
                decryptedObject = (McqQuestion) sealedObject.getObject(cipher);

                decryptedQuestions.add(decryptedObject);
            }
            // questions is replaced only after every entry has been decrypted, so an exception
            // part way through leaves the empty list rather than a partial one.
            questions = decryptedQuestions;
            // close input stream
            objectInputStream.close();
            is.close();
        } catch (Exception ex) {
            // Any failure while opening, reading or decrypting is only printed, and the fragment
            // carries on with whatever questions holds.
            ex.printStackTrace();
        }

        // initialize shared preferences
        preferences = getActivity().getSharedPreferences(chapterFileName, Context.MODE_PRIVATE);

        // The observer is tied to the view lifecycle, so it stops receiving updates when this view
        // is destroyed; viewModel must already exist from onCreate.
        viewModel.getFavoritesByCategory(categoryId).observe(getViewLifecycleOwner(), new PracticeFavoritesObserver(this));

        return rootView;
    }

    /**
     * Only asks for confirmation; the YES and NO handlers receive this fragment and act on it.
     */
    private void resetQuiz() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Quit!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Are you sure, you want to quit!");
        builder.setCancelable(false);

        builder.setPositiveButton("YES", new ResetQuizClickListener(this));
        builder.setNegativeButton("NO", new CancelDialogClickListener(this));

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Release the orientation lock while this screen is in the background
    @Override
    public void onPause() {
        super.onPause();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    // Keep the practice screen in portrait
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the activity's own preferences, shared across chapters, unlike the per-chapter file
        // opened in onCreateView.
        final SharedPreferences sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);

        // The notice shows only when the key already exists and holds 2 or less; a stored 0 shows
        // it on three visits, reaching 3 and stopping, while an absent key never shows it.
        if (sharedPreferences.contains("dialog_shown") &&
                sharedPreferences.getInt("dialog_shown", 3) <= 2) {

            int timesShown = sharedPreferences.getInt("dialog_shown", 3);
            // The count is saved before the dialog opens, so it advances even if the user leaves
            // without pressing OK.
            timesShown++;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("dialog_shown", timesShown);
            editor.apply();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Random MCQs & Options");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Note: All of the MCQs and their appropriate options will be presented randomly!");
            builder.setCancelable(false);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Requires currentQuestion to be set and the group to hold at least as many radio buttons as
     * the question has choices, since extra choices would index past the group's children.
     */
    public final void showQuestion() {
        // The counter is one-based, so questionIndex 0 of 10 questions reads "Question: 1/10".
        questionCounterView.setText("Question: " + (questionIndex + 1) + "/" + questions.size());

        // The first question skips the reset because the buttons still have their layout styling;
        // later ones must undo the wrong and correct highlights from the last answer.
        if (questionIndex > 0) {
            // reset radio colors
            choicesGroup.clearCheck();
            for (int i = 0; i < choicesGroup.getChildCount(); i++) {
                ((RadioButton) choicesGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
                ((RadioButton) choicesGroup.getChildAt(i)).setTextColor(Color.BLACK);
            }
        }

        // The favorite flag stored on the question decides the icon, so a toggle made earlier in
        // this quiz is kept when the same question object is shown.
        if (currentQuestion.getFavorite() == 1) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }

        // question
        questionView.setText(
                HtmlCompat.fromHtml(
                        currentQuestion.getQuestionText(),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        );

        // choices
        Collections.shuffle(currentQuestion.getChoices());
        // getChoices returns the question's own list, so the shuffle reorders the stored choices
        // and every showing gets a new order.
        int choiceCount = currentQuestion.getChoices().size();
        int index = 0;
        for (index = 0; index < choiceCount; index++) {
            choicesGroup.getChildAt(index).setVisibility(View.VISIBLE);
            ((RadioButton) choicesGroup.getChildAt(index)).setText(
                    HtmlCompat.fromHtml(
                            currentQuestion.getChoices().get(index),
                            HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        // Buttons beyond the question's choice count are hidden, so a three-choice question leaves
        // the remaining buttons gone.
        for (int i = index; i < choicesGroup.getChildCount(); i++) {
            choicesGroup.getChildAt(i).setVisibility(View.GONE);
        }

        // The explanation button is hidden until the question is answered.
        solutionFab.setVisibility(View.GONE);

        if (currentQuestion.getMcqImage() != null) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment and must exist before onCreateView uses it for
        // favorites.
        viewModel = new ViewModelProvider(this).get(FavoriteMcqsViewModel.class);
    }
}
