/*
 * Shows the MCQ hub for one scope: arguments read in onCreate decide whether the screen is
 * subject-wise, class-wise, both or neither, and those values are passed on when the user opens
 * the practice, solved or quiz lists. onCreateView binds six cards by hand and may set the toolbar
 * title. onViewCreated then wires each card to a navigation action and calls
 * MainActivity.onNavigated afterwards. The favorite quiz first checks, through the view model's
 * favorite list, that enough favorites exist.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.guide.core.databinding.McqsBinding;
import app.guide.core.ui.home.FavoriteQuizDialogListener;
import app.mcqs.adapter.FavoriteMcqsViewModel;
import app.mcqs.data.entity.FavoriteMcqEntity;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.List;
import java.util.Objects;

public class McqsFragment extends Fragment {

    public McqsBinding binding;
    public FavoriteMcqsViewModel viewModel;
    /**
     * These scope values are filled in onCreate and read by the click handlers; subjectType and
     * classNumber stay 0 unless their flag was true, and 0 means they are not forwarded.
     */
    public boolean classWise;
    public boolean subjectWise;
    public int subjectType;
    public int classNumber;

    public McqsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model outlives view recreation while the fragment
        // exists.
        viewModel = new ViewModelProvider(this).get(FavoriteMcqsViewModel.class);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // subject_type is read only when is_subject_wise is present and true; in any other
            // case subjectWise is false and subjectType keeps its current value.
            if (bundle.containsKey("is_subject_wise") && this.getArguments().getBoolean("is_subject_wise")) {
                subjectWise = this.getArguments().getBoolean("is_subject_wise");
                subjectType = this.getArguments().getInt("subject_type");
            } else {
                subjectWise = false;
            }

            // Class scope follows the same rule on its own, so both scopes can be true at once.
            if (this.getArguments().containsKey("is_class_wise") && this.getArguments().getBoolean("is_class_wise")) {
                classWise = this.getArguments().getBoolean("is_class_wise");
                classNumber = this.getArguments().getInt("class_number");
            } else {
                classWise = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // i tracks the ID checked next, so the exception below names the first missing view.
        int i = R.id.cardViewFavorite;

        //View binding
        View view = inflater.inflate(R.layout.fragment_mcqs, container, false);
        CardView cardViewFavorite = view.findViewById(R.id.cardViewFavorite);
        if (cardViewFavorite != null) {
            i = R.id.cardViewPractice;
            CardView cardViewPractice = view.findViewById(R.id.cardViewPractice);
            if (cardViewPractice != null) {
                i = R.id.cardViewQuiz;
                CardView cardViewQuiz = view.findViewById(R.id.cardViewQuiz);
                if (cardViewQuiz != null) {
                    i = R.id.cardViewQuizFavoriteMcqs;
                    CardView cardViewQuizFavoriteMcqs = view.findViewById(R.id.cardViewQuizFavoriteMcqs);
                    if (cardViewQuizFavoriteMcqs != null) {
                        i = R.id.cardViewQuizScores;
                        CardView cardViewQuizScores = view.findViewById(R.id.cardViewQuizScores);
                        if (cardViewQuizScores != null) {
                            i = R.id.cardViewSovled;
                            CardView cardViewSovled = view.findViewById(R.id.cardViewSovled);
                            if (cardViewSovled != null) {
                                // The inflated root must be a NestedScrollView, or the cast
                                // throws.
                                NestedScrollView nestedScrollView = (NestedScrollView) view;
                                binding = new McqsBinding(nestedScrollView, cardViewFavorite, cardViewPractice, cardViewQuiz, cardViewQuizFavoriteMcqs, cardViewQuizScores, cardViewSovled);


                                // An optional toolbar_title argument replaces the MainActivity
                                // toolbar title; the practice, solved and quiz handlers forward
                                // the same title.
                                if (getArguments() != null && getArguments().containsKey("toolbar_title")) {
                                    MainActivity activity = (MainActivity) getActivity();
                                    String title = getArguments().getString("toolbar_title");
                                    activity.toolbar.setTitle(title);
                                }
                                return nestedScrollView;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        binding.cardViewQuizFavoriteMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The favorite list arrives asynchronously, so the choice between dialog and quiz
                // is made when a value is delivered, not at click time. An earlier tap's observer
                // is removed first, so only the latest tap acts on later values.
                viewModel.getFavoriteMcqs().removeObservers(getViewLifecycleOwner());
                viewModel.getFavoriteMcqs().observe(getViewLifecycleOwner(), new Observer<List<FavoriteMcqEntity>>() {
                    @Override
                    public void onChanged(List<FavoriteMcqEntity> favoriteMcqs) {
                        // When there is no list or it holds fewer than 10 favorites, a dialog is
                        // shown instead: 9 favorites gives the dialog, while 10 or more opens quiz
                        // settings.
                        if (favoriteMcqs == null || favoriteMcqs.size() < 10) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.app_name);

                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setMessage("In order to start the Quiz for Favorite MCQs, you must have at least 10 questions set as favorite!");
                            // Not cancelable, so the dialog can only be closed with its OK button.
                            builder.setCancelable(false);
                            // Inside onChanged, this is the anonymous Observer, which is what the
                            // dialog listener receives.
                            final FavoriteQuizDialogListener onClickListener = new FavoriteQuizDialogListener(this);


                            builder.setPositiveButton("OK", onClickListener);
                            builder.create().show();

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_quiz_for_favorite_mcqs", true);
                            // Popping back to mcqsFragment, which is kept on the stack, before
                            // opening quiz settings makes Back return to this screen.
                            NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, false).build();
                            // v is the tapped card, declared final so this later callback can
                            // still find the nav controller from it.
                            Navigation.findNavController(v).navigate(R.id.quizSettingsFragment, bundle, navOptions);
                            // requireNonNull throws here if the fragment is no longer attached,
                            // before the cast to MainActivity.
                            Objects.requireNonNull(getActivity());
                            ((MainActivity) getActivity()).onNavigated();
                        }
                    }
                });
            }
        });

        binding.cardViewQuizScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller is found from the binding's root view instead of the tapped card;
                // both sit in this fragment's view hierarchy.
                Navigation.findNavController(binding.rootView).navigate(R.id.quizTopLevelDetailsFragment, null, null);
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();
            }
        });

        binding.cardViewPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Practice, solved and quiz all open the category screen with the same scope: both
                // flags always, subject_type and class_number only when positive, and the toolbar
                // title when one was given.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_subject_wise", subjectWise);
                bundle.putBoolean("is_class_wise", classWise);
                if (subjectType > 0) {
                    bundle.putInt("subject_type", subjectType);
                }

                if (classNumber > 0) {
                    bundle.putInt("class_number", classNumber);
                }

                if (getArguments() != null && getArguments().containsKey("toolbar_title")) {
                    bundle.putString("toolbar_title", getArguments().getString("toolbar_title"));
                }
                Navigation.findNavController(v).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();
            }
        });

        binding.cardViewSovled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // is_solved_mcqs is the one key that separates this request from practice.
                bundle.putBoolean("is_solved_mcqs", true);
                bundle.putBoolean("is_subject_wise", subjectWise);
                bundle.putBoolean("is_class_wise", classWise);
                if (subjectType > 0) {
                    bundle.putInt("subject_type", subjectType);
                }

                if (classNumber > 0) {
                    bundle.putInt("class_number", classNumber);
                }


                if (getArguments() != null && getArguments().containsKey("toolbar_title")) {
                    bundle.putString("toolbar_title", getArguments().getString("toolbar_title"));
                }
                Navigation.findNavController(v).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();

            }
        });

        binding.cardViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorites opens its own list without arguments.
                Navigation.findNavController(v).navigate(R.id.action_mcqsFragment_to_favoriteMcqsFragment, null, null);
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();
            }
        });

        binding.cardViewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // is_quiz_mcqs marks this as the quiz variant of the category request.
                bundle.putBoolean("is_quiz_mcqs", true);
                bundle.putBoolean("is_subject_wise", subjectWise);
                bundle.putBoolean("is_class_wise", classWise);
                if (subjectType > 0) {
                    bundle.putInt("subject_type", subjectType);
                }

                if (classNumber > 0) {
                    bundle.putInt("class_number", classNumber);
                }

                if (getArguments() != null && getArguments().containsKey("toolbar_title")) {
                    bundle.putString("toolbar_title", getArguments().getString("toolbar_title"));
                }
                Navigation.findNavController(v).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                Objects.requireNonNull(getActivity());
                ((MainActivity) getActivity()).onNavigated();
            }
        });

    }
}
